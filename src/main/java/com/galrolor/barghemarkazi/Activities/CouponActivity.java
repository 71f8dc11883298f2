/*
 * Lists the user's coupons and the total still available to spend. onCreate inflates the coupon
 * layout into the shared dialog frame and puts the RecyclerView, title text, loading dialog and
 * refresh layout into a ListHolder. It then sends two independent requests: GetAllCoupon for the
 * list and GetSumCoupon for the total. Both replies and the pull gesture go to CouponCallback,
 * told apart by the integer passed with this activity: 1 for the list, 2 for the sum, 0 for the
 * refresh handler. Both calls are asynchronous, so their replies may arrive in either order.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.CouponCallback;
import app.shop.ui.ListHolder;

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
import app.shop.dialog.LoadingDialog;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CouponActivity extends ParentActivity {

    /**
     * Holds this screen's views and dialog. Its adapter field carries a LoadingDialog, not a list
     * adapter, and must be set before loadSumCoupon runs because that method calls show() on it.
     */
    public ListHolder couponState;

    /**
     * Same menu setup as the other screens except that the direction item is visible. The static
     * CallbackHandler item fields are overwritten with this menu's items, and any exception
     * returns false so no menu is shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_main, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = CallbackHandler.optionsMenu.findItem(R.id.direction);
            CallbackHandler.menuItemThree = CallbackHandler.optionsMenu.findItem(R.id.search);
            CallbackHandler.menuItemOne = CallbackHandler.optionsMenu.findItem(R.id.back);
            CallbackHandler.menuItemTwo = CallbackHandler.optionsMenu.findItem(R.id.basket);
            CallbackHandler.menuItemFive = CallbackHandler.optionsMenu.findItem(R.id.filter);
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);
            showBasketBadge(this);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Back goes through the superclass back handling and search opens SearchViewActivity. The item
     * is then passed to super.onOptionsItemSelected, whose result is returned, and any exception
     * yields false.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {

            switch (item.getItemId()) {
                case R.id.back:

                    super.onBackPressed();
                    break;
                case R.id.search:
                    startActivity(new Intent(this, SearchViewActivity.class));

                    break;

            }
            return super.onOptionsItemSelected(item);

        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * The whole setup is one try with an empty catch. A failure part way, such as a missing view
     * id, skips the remaining steps, including both requests, without any message.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getLayoutInflater().inflate(R.layout.activity_coupon, CallbackHandler.dialogFrame);
            couponState = new ListHolder();
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.sum_coupon);
            couponState.recyclerView = (RecyclerView) findViewById(R.id.recuclerCustomer);
            couponState.titleView = (TextView) findViewById(R.id.namesc);


            couponState.layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            couponState.recyclerView.setLayoutManager(couponState.layoutManager);

            // The total's label is fixed text set here, not taken from a server reply.
            couponState.titleView.setText("جمع مبلغ قابل استفاده ");
            // Must come before the loads below. If it ran after loadSumCoupon, show() would hit a
            // null field, that method's catch would swallow the error, and the sum request would
            // never be sent.
            couponState.adapter = new LoadingDialog(CouponActivity.this);

            couponState.refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.scrollUpDownCustomer);
            couponState.refreshLayout.setLastUpdateTimeRelateObject(CouponActivity.this);
            couponState.refreshLayout.setPtrHandler(new CouponCallback(this, 0));

            // The list request goes first without showing the dialog; only the sum request shows
            // it.
            loadAllCoupons();
            loadSumCoupon();


        } catch (Exception ex) {
        }
    }

    /**
     * Shows the loading dialog, then queues GetSumCoupon with a body holding just the pass value
     * and the token from AppUtils. The reply goes to the CouponCallback built with 2. A new
     * Retrofit client is built on every call.
     */
    public final void loadSumCoupon() {

        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();


            couponState.adapter.show();
            PassViewModel p = new PassViewModel();
            p.setPass("YOUR_API_PASSWORD");
            p.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface apiInterface = retrofit.create(RegisterAndLoginInterface.class);
            apiInterface.GetSumCoupon(p).enqueue(new CouponCallback(this, 2));

        } catch (Exception ex) {


        }
    }

    /**
     * Queues GetAllCoupon with the same pass-and-token body as the sum request and no id. The
     * reply goes to the CouponCallback built with 1. Unlike loadSumCoupon, it does not show the
     * loading dialog.
     */
    public final void loadAllCoupons() {

        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            PassViewModel p = new PassViewModel();
            p.setPass("YOUR_API_PASSWORD");
            p.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface apiInterface = retrofit.create(RegisterAndLoginInterface.class);
            apiInterface.GetAllCoupon(p).enqueue(new CouponCallback(this, 1));

        } catch (Exception ex) {


        }

    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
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
