/*
 * Shows the order list inside the shared ParentActivity frame. onCreate inflates the list layout
 * into CallbackHandler.dialogFrame, gathers the recycler view, title, loading dialog and
 * pull-to-refresh layout into one OptionViewState, then calls loadOrders with the default
 * category. loadOrders sends a PassViewModel (pass, category id, saved token) through Retrofit's
 * GetAllorder and hands the reply to a new OrdersResponseCallback, the same type that is set as
 * the pull-to-refresh handler. The options menu is rebuilt into the static CallbackHandler slots
 * and the cart badge is redrawn from ParentActivity.basketCount. Menu clicks end in
 * ParentActivity, so its cart handling still applies.
 */
package com.galrolor.barghemarkazi.Activities;

import app.action.ClickDispatcher;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.OptionViewState;
import app.shop.ui.OrdersResponseCallback;

import app.shop.dialog.LoadingDialog;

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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OrderrActivity extends ParentActivity {

    /**
     * Groups the views this screen needs. loadOrders reads loadingDialog from it, so onCreate must
     * fill it before the first load.
     */
    public OptionViewState orderViews;
    /**
     * Category id sent with the first request; onCreate passes it to loadOrders unchanged.
     */
    public String defaultCategoryId = "A4";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run first: ParentActivity.onCreate sets the content view and fills
        // CallbackHandler.dialogFrame, which the next line inflates into. An exception anywhere in
        // the block below is swallowed, so setup stops at the failing step and the later fields
        // stay unset.
        super.onCreate(savedInstanceState);
        try {
            getLayoutInflater().inflate(R.layout.order_list_container, CallbackHandler.dialogFrame);
            orderViews = new OptionViewState();
            orderViews.container = (LinearLayout)findViewById(R.id.container_shadow);
            orderViews.recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
            orderViews.titleView = (TextView)findViewById(R.id.mark_view);
            // Vertical and not reversed, so orders run top to bottom with the first item at the
            // top.
            orderViews.layoutManager = new LinearLayoutManager(getApplicationContext(),RecyclerView.VERTICAL,false);
            orderViews.recyclerView.setLayoutManager(orderViews.layoutManager);
            orderViews.titleView.setText("تمام سفارشات");
            orderViews.loadingDialog = new LoadingDialog(OrderrActivity.this);
            orderViews.refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refresh_layout);
            orderViews. refreshLayout.setLastUpdateTimeRelateObject(OrderrActivity.this);
            // This handler instance serves only pulls; loadOrders makes its own
            // OrdersResponseCallback for each request.
            orderViews.refreshLayout.setPtrHandler(new OrdersResponseCallback(this));
            // If the request setup throws, loadOrders catches it itself, so the click listener on
            // the next line is still attached.
            loadOrders(defaultCategoryId);
            orderViews.container.setOnClickListener(new ClickDispatcher(13,this));

        }
        catch (Exception e){

        }

    }
    public final void loadOrders(String categoryId) {
        try {
            // A new Retrofit client is built on each call, with Gson as the converter.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            orderViews.loadingDialog.show();
            // Request body: the fixed API pass, the category to list and the token that AppUtils
            // returns for this context.
            PassViewModel modelling = new PassViewModel();
            modelling.setPass("YOUR_API_PASS");
            modelling.setId_cat(categoryId);
            modelling.setToken(AppUtils.getToken(getApplicationContext()));

            RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);
            // enqueue returns at once and the reply arrives later on OrdersResponseCallback, so
            // this method never waits for the network.
            registerAndLoginInterface.GetAllorder(modelling).enqueue(new OrdersResponseCallback(this));
        }
        catch(Exception ignored){

        }

    }



    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Replaces ParentActivity.onCreateOptionsMenu without calling it. The menu goes into
            // the static CallbackHandler.optionsMenu because cartSlot() searches that menu, so
            // this assignment must come before showBasketBadge.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.main_search_basket_menu, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.cart_basket);
            CallbackHandler.menuItemThree = menu.findItem(R.id.searchViewee);
            CallbackHandler.menuItemOne = menu.findItem(R.id.home_app);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.slide);
            CallbackHandler.menuItemFive = menu.findItem(R.id.info);

            // Home, search and cart are shown; slide and info are hidden. If any findItem above
            // returned null, a call here throws and the method returns false, so the menu is not
            // shown.
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);

            // Only redraws the badge from the current basketCount. Unlike the parent version, no
            // server count is requested here.
            ParentActivity.showBasketBadge(OrderrActivity.this);
            return true;

        }
        catch (Exception e){
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // Goes through ParentActivity.onBackPressed, so an open END drawer closes first and,
            // at the task root, the exit dialog appears.
            if (id == R.id.home_app) {
                super.onBackPressed();

            }
            if (id == R.id.searchViewee){
                startActivity(new Intent(OrderrActivity.this, SearchViewActivity.class));

            }

            // Reached for every item, including home and search, so ParentActivity still opens the
            // basket for cart slot ids.
            return super.onOptionsItemSelected(item);
        }
        catch (Exception e){
            return false;
        }
    }


    @Override
    public final void onTrimMemory(int level) {
        // Same branches as ParentActivity.onTrimMemory, which is not called. Running-pressure
        // levels empty Glide's memory cache; every other level goes to Glide's own trimMemory.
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
