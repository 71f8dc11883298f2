/*
 * Shows the shopping basket screen, built from a three-tab header, a vertical main list, a
 * horizontal footer list, a sum text and pull-to-refresh, all kept in a BasketScreenViews holder.
 * onCreate builds the views and then requests the basket products. Each of the four load methods
 * builds a Retrofit client and sends a PassViewModel carrying the fixed pass string and the stored
 * token. Each hands the asynchronous reply to BasketBuyCallback with its own code from 1 to 4,
 * while the refresh handler gets the same class with code 0. Tab changes go to TabSelectedListener
 * and title taps to ClickDispatcher, and the options menu is written into static CallbackHandler
 * fields shared with the other screens.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.BasketBuyCallback;
import app.shop.ui.BasketScreenViews;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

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

import app.shop.dialog.LoadingDialog;

import app.action.ClickDispatcher;

import app.shop.ui.TabSelectedListener;

public class BasketBuyActivity extends ParentActivity {
    public int currentPage = 0;
    /**
     * Null until onCreate assigns it, so the three load methods that call
     * basketUi.progressDialog.show() must run after onCreate.
     */
    public BasketScreenViews basketUi;

    public int tabIndex;


    /**
     * Queues the basket check request and tags its reply with callback code 4. The loading dialog
     * is shown before the token is read; if any step throws, the exception is dropped and nothing
     * is queued.
     */
    public final void checkBasket() {
        try {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            PassViewModel No = new PassViewModel();
            No.setPass("YOUR_API_PASS");

            basketUi.progressDialog.show();
            No.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface reglog = retrofit.create(RegisterAndLoginInterface.class);
            reglog.CheckBasket(No).enqueue(new BasketBuyCallback(this, 4));

        } catch (Exception e) {

        }
    }

    /**
     * Queues the basket product request with callback code 3; onCreate calls this once the loading
     * dialog exists.
     */
    public final void loadProductBasket() {
        try {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            basketUi.progressDialog.show();
            PassViewModel No = new PassViewModel();
            No.setPass("YOUR_API_PASS");
            No.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface reglog = retrofit.create(RegisterAndLoginInterface.class);
            reglog.ProductBasket(No).enqueue(new BasketBuyCallback(this, 3));

        } catch (Exception e) {

        }
    }


    /**
     * Unlike the other three loaders this shows no loading dialog, so it does not touch basketUi;
     * its reply goes to callback code 2.
     */
    public final void loadRelatedBasketProducts() {
        try {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            PassViewModel No = new PassViewModel();
            No.setPass("YOUR_API_PASS");
            No.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface reglog = retrofit.create(RegisterAndLoginInterface.class);
            reglog.GetProductrelatedbasket(No).enqueue(new BasketBuyCallback(this, 2));

        } catch (Exception e) {

        }
    }


    /**
     * Queues the favorites request with callback code 1, showing the loading dialog first like
     * checkBasket and loadProductBasket.
     */
    public final void loadFavorites() {
        try {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            basketUi.progressDialog.show();
            PassViewModel No = new PassViewModel();
            No.setPass("YOUR_API_PASS");
            No.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface reglog = retrofit.create(RegisterAndLoginInterface.class);
            reglog.GetProductFavorites(No).enqueue(new BasketBuyCallback(this, 1));

        } catch (Exception e) {

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            getLayoutInflater().inflate(R.layout.activity_basket_buy, CallbackHandler.dialogFrame);
            // Resets the inherited basketCount before addToBasketCount is called with 0 further
            // down.
            basketCount = 0;
            basketUi = new BasketScreenViews();


            // rootLayout holds the TabLayout; the three tabs are added in this order, so they get
            // positions 0, 1 and 2.
            basketUi.rootLayout = findViewById(R.id.tabLayout);
            ((TabLayout) basketUi.rootLayout).addTab(((TabLayout) basketUi.rootLayout).newTab().setText("سبد خرید"));

            ((TabLayout) basketUi.rootLayout).addTab(((TabLayout) basketUi.rootLayout).newTab().setText("محصولات پیشنهادی"));

            ((TabLayout) basketUi.rootLayout).addTab(((TabLayout) basketUi.rootLayout).newTab().setText("لیست خرید بعدی"));

            ((TabLayout) basketUi.rootLayout).setTabGravity(TabLayout.GRAVITY_FILL);

            basketUi.contentLayout = findViewById(R.id.contentLayout);

            basketUi.recyclerView = findViewById(R.id.recyclerView);

            basketUi.titleText = findViewById(R.id.pageTitleText);

            basketUi.sumText = findViewById(R.id.sumPrice);

            // refreshLayout holds the vertical LinearLayoutManager for the main list and
            // emptyState the horizontal one for footerView; each RecyclerView needs its own
            // manager instance, because one manager cannot be attached to two RecyclerViews.
            basketUi.refreshLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            ((RecyclerView) basketUi.recyclerView).setLayoutManager((RecyclerView.LayoutManager) basketUi.refreshLayout);

            basketUi.footerView = findViewById(R.id.footerrecyclerView);

            basketUi.emptyState = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            ((RecyclerView) basketUi.footerView).setLayoutManager((RecyclerView.LayoutManager) basketUi.emptyState);

            // Must be created before loadProductBasket below, because that method shows it first;
            // a null dialog would throw inside loadProductBasket and its catch would drop the
            // request.
            basketUi.progressDialog = new LoadingDialog(this);

            // The pull header's last-update time is keyed to this activity, and the pull handler
            // is a BasketBuyCallback with code 0, the same class that receives the network
            // replies.
            basketUi.refreshContainer = (in.srain.cube.views.ptr.PtrClassicFrameLayout) findViewById(R.id.refresh_container);
            ((PtrClassicFrameLayout) basketUi.refreshContainer).setLastUpdateTimeRelateObject(this);


            ((PtrClassicFrameLayout) basketUi.refreshContainer).setPtrHandler(new BasketBuyCallback(this,0));

            // Runs the inherited basket counter update with 0, then sends the first basket
            // request, whose reply arrives later under code 3.
            addToBasketCount(BasketBuyActivity.this,0);
            loadProductBasket();

            basketUi.titleText.setOnClickListener(new ClickDispatcher(4, this));


            ((TabLayout)basketUi.rootLayout).addOnTabSelectedListener(new TabSelectedListener(this,0));
        } catch (Exception e) {

        }


    }







    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {

            // The menu and its five items are stored in static CallbackHandler fields, so they
            // refer to whichever screen built its menu last; only home and search are shown here.
            // A missing item makes findItem return null and setVisible throw, and returning false
            // then keeps the menu from being shown.
            CallbackHandler.optionsMenu = menu;
            this.getMenuInflater().inflate(R.menu.top_app_bar_menu, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.favorites_action);
            CallbackHandler.menuItemThree = menu.findItem(R.id.search_action);
            CallbackHandler.menuItemOne = menu.findItem(R.id.home_action);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.settings_action);
            CallbackHandler.menuItemFive = menu.findItem(R.id.add_filter_action);
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);
            showBasketBadge(this);
            return true;
        } catch (Exception e) {
            return false;
        }


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        try {
            int id = item.getItemId();


            // Home calls the parent class's onBackPressed directly, skipping any override in this
            // class, and search opens SearchViewActivity; every item, handled or not, still goes
            // on to the superclass handler.
            if (id == R.id.home_action)
                BasketBuyActivity.super.onBackPressed();
            else if (id == R.id.search_action)
                startActivity(new Intent(BasketBuyActivity.this, SearchViewActivity.class));
            return super.onOptionsItemSelected(item);

        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void onResume() {
        // optionsMenu stays null until some onCreateOptionsMenu has run, so the badge is only
        // redrawn on resume once a menu exists.
        if (CallbackHandler.optionsMenu != null)
            showBasketBadge(this);
        super.onResume();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // The three running-pressure levels empty Glide's memory cache completely; every other
        // level, including any not listed, is passed unchanged to Glide.trimMemory, which decides
        // how much to release.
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
