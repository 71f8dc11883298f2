/*
 * Builds a product list screen with five right-to-left tabs, a vertical list and pull-to-refresh,
 * and fills the list from the shop API. onCreate binds the views into a ParentCategoryHolder and
 * starts the first request through loadSpecialProducts. Each load method sends the same request
 * body to a different endpoint and passes ProductCallback its own int tag. ProductCallback also
 * serves as the pull-to-refresh handler. The options menu items are stored in static
 * CallbackHandler fields that the other activities also write.
 */
package com.galrolor.barghemarkazi.Activities;

import holders.ParentCategoryHolder;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import ui.ProductCallback;
import app.shop.ui.TabSelectedListener;

import app.shop.dialog.LoadingDialog;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Tab changes are handled by a TabSelectedListener built with this activity, which can reach the
 * public holder and load methods.
 */
public class QickproductActivity extends ParentActivity {
    /**
     * Holds the views set up in onCreate. Every use casts them to TabLayout, RecyclerView,
     * LinearLayoutManager or PtrClassicFrameLayout, so each must be assigned a view of that type.
     */
    public ParentCategoryHolder categoryHolder;
    public int tabIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The framework requires super.onCreate to be called. Everything after it is inside a try
        // block, so an exception stops the remaining setup without any report.
        super.onCreate(savedInstanceState);

        try {
            LayoutInflater inflater = getLayoutInflater();
            // Attaches the page layout under CallbackHandler.dialogFrame; the findViewById calls
            // below resolve views from that layout.
            inflater.inflate(R.layout.category_page_layout, CallbackHandler.dialogFrame);
            // Resets the inherited basket count before addToBasketCount runs further down.
            basketCount = 0;

            categoryHolder = new ParentCategoryHolder();
            // Five titled tabs are added in right-to-left order and fill the width. The first tab
            // added becomes the selected one, and because the selection listener is attached only
            // at the end of onCreate, that initial selection fires no listener.
            categoryHolder.tabLayout = (TabLayout) findViewById(R.id.tab_layout);

            ((TabLayout) categoryHolder.tabLayout).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

            ((TabLayout) categoryHolder.tabLayout).setTextDirection(View.TEXT_DIRECTION_RTL);

            ((TabLayout) categoryHolder.tabLayout).addTab(((TabLayout) categoryHolder.tabLayout).newTab().setText("طرح های فروشگاه نمونه"));
            ((TabLayout) categoryHolder.tabLayout).addTab(((TabLayout) categoryHolder.tabLayout).newTab().setText("تخفیف خورده ها"));
            ((TabLayout) categoryHolder.tabLayout).addTab(((TabLayout) categoryHolder.tabLayout).newTab().setText("جدید ترین محصولات"));
            ((TabLayout) categoryHolder.tabLayout).addTab(((TabLayout) categoryHolder.tabLayout).newTab().setText("بروز شده ها"));
            ((TabLayout) categoryHolder.tabLayout).addTab(((TabLayout) categoryHolder.tabLayout).newTab().setText("پربازدید ترین ها"));

            ((TabLayout) categoryHolder.tabLayout).setTabGravity(TabLayout.GRAVITY_FILL);

            LinearLayout termsLayout = (LinearLayout) findViewById(R.id.terms_layout);

            categoryHolder.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            // A vertical, non-reversed list, so items appear top to bottom in the order the
            // adapter supplies them.
            categoryHolder.layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
            ((RecyclerView) categoryHolder.recyclerView).setLayoutManager((LinearLayoutManager) categoryHolder.layoutManager);

            // بارگذاری اولیه محصولات
            loadSpecialProducts();

            new LoadingDialog(this);

            // The refresh header keys its last update time to this activity. ProductCallback with
            // tag 1 handles the pull gesture.
            categoryHolder.refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refresh_layout);
            ((PtrClassicFrameLayout) categoryHolder.refreshLayout).setLastUpdateTimeRelateObject(this);

            ((PtrClassicFrameLayout) categoryHolder.refreshLayout).setPtrHandler(new ProductCallback(this, 1));

            // Runs with 0, right after basketCount was set to 0 at the start. The tab listener is
            // registered only after it, at the end of the setup.
            addToBasketCount(this, 0);

            // Listener برای TabLayout
            ((TabLayout) categoryHolder.tabLayout).addOnTabSelectedListener(new TabSelectedListener(this, 1));
        } catch (Exception ex) {
        }
    }

    // متدهای بارگذاری محصولات
    public final void loadVisitProducts() {
        // Each load method builds a new Retrofit instance with a Gson converter on every call,
        // because no client is kept between calls.
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit requires a base URL that ends in a slash, which this one does. Endpoint
            // paths from RegisterAndLoginInterface are resolved against it.
            Retrofit retrofit = builder.baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();

            final RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);

            // The request body is the same in every load method: the pass value, category id "1",
            // and the token read from AppUtils for this context.
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");
            passViewModel.setId_cat("1");
            passViewModel.setToken(AppUtils.getToken(this));

            // enqueue returns at once and the response arrives later in ProductCallback, here with
            // tag 0. Any exception thrown while building the call is ignored, and nothing is sent.
            registerAndLoginInterface.GetVisitProduct(passViewModel).enqueue(new ProductCallback(this, 0));
        } catch (Exception ex) {
        }
    }

    /**
     * Same request as the other load methods, sent to the TahDig endpoint; ProductCallback
     * receives tag 8.
     */
    public final void loadTahDigProducts() {
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            Retrofit retrofit = builder.baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();

            final RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);

            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");
            passViewModel.setId_cat("1");
            passViewModel.setToken(AppUtils.getToken(this));

            registerAndLoginInterface.TahDig(passViewModel).enqueue(new ProductCallback(this, 8));
        } catch (Exception ex) {
        }
    }

    /**
     * Sends the same body to GetAllBestCategory, with tag 2 for the callback.
     */
    public final void loadBestCategories() {
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            Retrofit retrofit = builder.baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();

            final RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);

            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");
            passViewModel.setId_cat("1");
            passViewModel.setToken(AppUtils.getToken(this));

            registerAndLoginInterface.GetAllBestCategory(passViewModel).enqueue(new ProductCallback(this, 2));
        } catch (Exception ex) {
        }
    }

    /**
     * The only load method called by onCreate, so it supplies the list's first contents, with tag
     * 4. Because enqueue is asynchronous, its response comes after onCreate has also set up the
     * refresh layout and tab listener.
     */
    public final void loadSpecialProducts() {
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            Retrofit retrofit = builder.baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();

            final RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);

            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");
            passViewModel.setId_cat("1");
            passViewModel.setToken(AppUtils.getToken(this));

            registerAndLoginInterface.GetSpecialProduct(passViewModel).enqueue(new ProductCallback(this, 4));
        } catch (Exception ex) {
        }
    }

    /**
     * Sends the same body to GetjaigozinProduct, with tag 7.
     */
    public final void loadJaigozinProducts() {
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            Retrofit retrofit = builder.baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();

            final RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);

            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");
            passViewModel.setId_cat("1");
            passViewModel.setToken(AppUtils.getToken(this));

            registerAndLoginInterface.GetjaigozinProduct(passViewModel).enqueue(new ProductCallback(this, 7));
        } catch (Exception ex) {
        }
    }

    /**
     * Sends the same body to GetOffProduct, with tag 3.
     */
    public final void loadOffProducts() {
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            Retrofit retrofit = builder.baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();

            final RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);

            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");
            passViewModel.setId_cat("1");
            passViewModel.setToken(AppUtils.getToken(this));

            registerAndLoginInterface.GetOffProduct(passViewModel).enqueue(new ProductCallback(this, 3));
        } catch (Exception ex) {
        }
    }

    /**
     * Sends the same body to GetNewProduct, with tag 5.
     */
    public final void loadNewProducts() {
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            Retrofit retrofit = builder.baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();

            final RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);

            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");
            passViewModel.setId_cat("1");
            passViewModel.setToken(AppUtils.getToken(this));

            registerAndLoginInterface.GetNewProduct(passViewModel).enqueue(new ProductCallback(this, 5));
        } catch (Exception ex) {
        }
    }

    /**
     * Sends the same body to GetHomeLastEdit, with tag 6.
     */
    public final void loadHomeLastEdit() {
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            Retrofit retrofit = builder.baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();

            final RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);

            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");
            passViewModel.setId_cat("1");
            passViewModel.setToken(AppUtils.getToken(this));

            registerAndLoginInterface.GetHomeLastEdit(passViewModel).enqueue(new ProductCallback(this, 6));
        } catch (Exception ex) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The menu and its items go into static CallbackHandler fields, so whichever activity
            // built its menu last owns them.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_layout, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.action_basket);
            CallbackHandler.menuItemThree = menu.findItem(R.id.action_search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.action_back);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.action_filter);
            CallbackHandler.menuItemFive = menu.findItem(R.id.action_submit);
            // Only back and search are visible; filter, submit and basket are hidden.
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);
            showBasketBadge(this);
            return true;
        } catch (Exception ex) {
            // If an item is missing, findItem returns null and setVisible throws. Returning false
            // then tells Android not to show the menu.
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Handle item selection
            switch (item.getItemId()) {
                case R.id.action_search:
                    // Search opens SearchViewActivity on top of this screen.
                    startActivity(new Intent(this, SearchViewActivity.class));
                    break;
                case R.id.action_back:
                    super.onBackPressed();
                    break;
            }
            // Every item, handled or not, is also passed to the parent implementation, and its
            // result is returned.
            return super.onOptionsItemSelected(item);
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public final void onResume() {
        // The badge is refreshed only when a menu has been stored. On the first resume,
        // onCreateOptionsMenu may not have run yet, and that method shows the badge itself.
        if (CallbackHandler.optionsMenu != null) {
            showBasketBadge(this);
        }
        super.onResume();

    }

    @Override
    public final void onTrimMemory(int level) {
        // The three running-pressure levels empty Glide's memory cache completely. Every other
        // level, including UI hidden, is passed to Glide.trimMemory, which scales the trim to the
        // level.
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                Glide.get(this).trimMemory(level);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
                break;
        }
    }
}
