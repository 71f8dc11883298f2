/*
 * Shows the orders of the user's customers inside the ParentActivity frame, in the same way as
 * OrderrActivity but through GetAllorderCustomer and OrderCustomerCallback. onCreate inflates the
 * list layout into CallbackHandler.dialogFrame and collects the recycler view, title, loading
 * dialog and pull-to-refresh layout into one OptionViewState. It then starts loadCustomerOrders
 * with the default category. The request carries the API pass, category id and saved token, and
 * its reply goes to a new OrderCustomerCallback, the same type that handles pulls to refresh. The
 * menu is stored in the static CallbackHandler slots and the cart badge is redrawn from
 * ParentActivity.basketCount.
 */
package com.galrolor.barghemarkazi.Activities;

import app.action.ClickDispatcher;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.OptionViewState;
import app.shop.ui.OrderCustomerCallback;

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

public class OrderrCustomerActivity extends ParentActivity {

    /**
     * View bundle for this screen. loadCustomerOrders shows loadingDialog from it, so onCreate has
     * to build it before the first request.
     */
    public OptionViewState orderViews;
    /**
     * Category id used for the first load; onCreate passes it on as is.
     */
    public String defaultCategoryId = "A4";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Has to come first: the parent sets activity_parent as the content view and stores the
        // frame that the next line inflates into. Every exception below is swallowed, leaving the
        // remaining views unset.
        super.onCreate(savedInstanceState);
        try {
            getLayoutInflater().inflate(R.layout.order_list_container, CallbackHandler.dialogFrame);
            orderViews = new OptionViewState();
            orderViews.container = (LinearLayout)findViewById(R.id.container_shadow);
            orderViews.recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
            orderViews.titleView = (TextView)findViewById(R.id.mark_view);
            // Vertical, not reversed, so the first customer order is at the top.
            orderViews.layoutManager = new LinearLayoutManager(getApplicationContext(),RecyclerView.VERTICAL,false);
            orderViews.recyclerView.setLayoutManager(orderViews.layoutManager);
            orderViews.titleView.setText("تمام سفارشات");
            orderViews.loadingDialog = new LoadingDialog(OrderrCustomerActivity.this);
            orderViews.refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refresh_layout);
            orderViews. refreshLayout.setLastUpdateTimeRelateObject(OrderrCustomerActivity.this);
            // Used for pull gestures only; each request in loadCustomerOrders gets its own
            // OrderCustomerCallback.
            orderViews.refreshLayout.setPtrHandler(new OrderCustomerCallback(this));
            // loadCustomerOrders catches its own exceptions, so a failing request setup never
            // skips the click listener on the next line.
            loadCustomerOrders(defaultCategoryId);
            orderViews.container.setOnClickListener(new ClickDispatcher(14,this));

        }
        catch (Exception e){

        }

    }
    public final void loadCustomerOrders(String categoryId) {
        try {
            // Each call builds a fresh Retrofit client, with Gson as the converter.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            orderViews.loadingDialog.show();
            // Same body fields as OrderrActivity's request: the fixed pass, the category id and
            // the token AppUtils returns for this context.
            PassViewModel modelling = new PassViewModel();
            modelling.setPass("YOUR_API_PASS");
            modelling.setId_cat(categoryId);
            modelling.setToken(AppUtils.getToken(getApplicationContext()));

            RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);
            // Asynchronous: enqueue returns immediately and OrderCustomerCallback receives the
            // response or failure later.
            registerAndLoginInterface.GetAllorderCustomer(modelling).enqueue(new OrderCustomerCallback(this));
        }
        catch(Exception ignored){

        }

    }



    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Overrides ParentActivity's menu setup without calling super. cartSlot() reads
            // CallbackHandler.optionsMenu, so the menu must be stored there before showBasketBadge
            // runs.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.main_search_basket_menu, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.cart_basket);
            CallbackHandler.menuItemThree = menu.findItem(R.id.searchViewee);
            CallbackHandler.menuItemOne = menu.findItem(R.id.home_app);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.slide);
            CallbackHandler.menuItemFive = menu.findItem(R.id.info);

            // Visible: home, search, cart; hidden: slide, info. A null from any findItem above
            // makes a call here throw, and returning false keeps the menu from being shown.
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);

            // Redraws the badge with the count already held in basketCount; no GetNumberBasket
            // request is made here.
            ParentActivity.showBasketBadge(OrderrCustomerActivity.this);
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
            if (id == R.id.home_app) {
                // Calls ParentActivity.onBackPressed: an open END drawer closes first, and at the
                // task root a confirm dialog appears.
                super.onBackPressed();

            }
            if (id == R.id.searchViewee){
                startActivity(new Intent(OrderrCustomerActivity.this, SearchViewActivity.class));

            }

            // Every item reaches the parent, so a cart slot id still opens the basket screen.
            return super.onOptionsItemSelected(item);
        }
        catch (Exception e){
            return false;
        }
    }


    @Override
    public final void onTrimMemory(int level) {
        // Matches ParentActivity.onTrimMemory without calling it. The three running levels clear
        // Glide's memory cache outright; all others are passed to Glide.trimMemory.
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
