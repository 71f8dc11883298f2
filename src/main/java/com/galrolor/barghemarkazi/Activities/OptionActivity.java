/*
 * Shows a vertical list fed by the basket request. onCreate adds its layout to the shared
 * CallbackHandler.dialogFrame and sets up the list, title, loading dialog and pull-to-refresh
 * before calling loadProductBasket. The three request methods differ only in endpoint, dialog use
 * and the tag they pass to OptionResponseCallback: ProductBasket uses 1, CheckBasket 2 and
 * GetAllBestCategory 3. Tag 0 marks the instance that serves as the refresh handler. Taps on the
 * title go to a ClickDispatcher, and the menu shows items one, three and four.
 */
package com.galrolor.barghemarkazi.Activities;

import app.action.ClickDispatcher;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.OptionResponseCallback;
import app.shop.ui.OptionViewState;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import app.shop.dialog.LoadingDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OptionActivity extends ParentActivity {


    /**
     * Null until onCreate assigns it, so a request method called earlier throws inside its try and
     * sends nothing.
     */
    public OptionViewState viewState;
    public int basketItemCount;

    /**
     * Shows the loading dialog and posts the pass and token to CheckBasket. The reply is handled
     * by OptionResponseCallback with tag 2.
     */
    public final void checkBasket() {
        try {
            JSONArray cachedArray = AppUtils.cachedArray;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/Service/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            viewState.loadingDialog.show();
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface serviceMethods = retrofit.create(RegisterAndLoginInterface.class);
            serviceMethods.CheckBasket(passViewModel).enqueue(new OptionResponseCallback(this, 2));
        }
        catch (Exception e) {

        }
    }


    /**
     * Called from onCreate. It shows the dialog before queuing ProductBasket with tag 1.
     */
    public final void loadProductBasket() {
        try {
            JSONArray cachedArray = AppUtils.cachedArray;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/Service/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            viewState.loadingDialog.show();

            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface serviceMethods = retrofit.create(RegisterAndLoginInterface.class);
            serviceMethods.ProductBasket(passViewModel).enqueue(new OptionResponseCallback(this, 1));
        }
        catch (Exception ignored) {

        }

    }

    /**
     * Queues GetAllBestCategory with tag 3. Unlike the other two requests, it shows no loading
     * dialog.
     */
    public final void loadBestCategories() {
        try {
            JSONArray cachedArray = AppUtils.cachedArray;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/Service/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface serviceMethods = retrofit.create(RegisterAndLoginInterface.class);
            serviceMethods.GetAllBestCategory(passViewModel).enqueue(new OptionResponseCallback(this, 3));
        }
        catch (Exception ignored) {

        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getLayoutInflater().inflate(R.layout.activity_option, CallbackHandler.dialogFrame);
            viewState = new OptionViewState();
            viewState.headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
            viewState.recyclerView = (RecyclerView) findViewById(R.id.listView);
            viewState.titleText = (TextView) findViewById(R.id.categoryTitle);
            viewState.layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
            viewState.recyclerView.setLayoutManager(viewState.layoutManager);
            // The dialog and the refresh layout are both set before loadProductBasket, so they
            // exist when the request starts and when its response arrives.
            viewState.loadingDialog = new LoadingDialog(OptionActivity.this);
            viewState.refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refresh_layout);
            viewState.refreshLayout.setLastUpdateTimeRelateObject(this);
            // Tag 0 distinguishes the instance used as the pull-to-refresh handler from the tags 1
            // to 3 used for responses.
            viewState.refreshLayout.setPtrHandler(new OptionResponseCallback(this, 0));
            loadProductBasket();
            // Title taps go to a ClickDispatcher built with 12 and this activity.
            viewState.titleText.setOnClickListener(
                    new ClickDispatcher(12,this));


        }
        catch (Exception e) {
        }

    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            CallbackHandler.optionsMenu = menu;

            // Items one, three and four are visible; the message and basket-form screens hide item
            // four. A missing id makes setVisible throw, and the method then returns false.
            getMenuInflater().inflate(R.menu.main, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.menu_four);
            CallbackHandler.menuItemThree = menu.findItem(R.id.menu_three);
            CallbackHandler.menuItemOne = menu.findItem(R.id.menu_one);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.menu_two);
            CallbackHandler.menuItemFive = menu.findItem(R.id.menu_five);
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);

            showBasketBadge(this);


            return true;
        }
        catch (Exception e) {
            return false;
        }
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {


            // Item one acts as back and item three opens search. The superclass still sees every
            // id.
            switch (item.getItemId()) {
                case R.id.menu_one:
                    super.onBackPressed();
                    break;

                case R.id.menu_three:
                    startActivity(new Intent(OptionActivity.this, SearchViewActivity.class));
                    break;


            }
            return super.onOptionsItemSelected(item);
        }
        catch (Exception e) {
            return false;
        }


    }

    @Override
    public final void onTrimMemory(int level) {

        // Running-state pressure clears Glide's memory cache fully, and other levels go to
        // trimMemory.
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
        }
    }
}
