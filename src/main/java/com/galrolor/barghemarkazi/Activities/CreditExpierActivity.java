/*
 * Shows a list and a total on the coupon layout, wired like the coupon screen but answered by
 * CreditExpireCallback. onCreate puts the RecyclerView, title text, loading dialog and refresh
 * layout into a ListHolder. It then sends GetAllCoupon for the list and GetSumCoupon for the
 * total, telling the callback 1 or 2 respectively, with 0 for pull-to-refresh. The request bodies
 * match the coupon screen's, pass value and token only; the callback class is the only difference.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.ListHolder;
import app.shop.ui.CreditExpireCallback;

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

public class CreditExpierActivity extends ParentActivity {
    /**
     * Holds views and dialog. The adapter field is the LoadingDialog that both load methods show,
     * so it must exist before either runs.
     */
    public ListHolder creditState;

    /**
     * Fills the shared static CallbackHandler menu fields from this menu and shows back, search
     * and direction. Any exception returns false, so no menu is shown.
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
     * Back goes through superclass back handling and search opens SearchViewActivity. The item is
     * then passed to super.onOptionsItemSelected for the returned result, and exceptions give
     * false.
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
     * All setup sits in one try with an empty catch, so the first failing step silently cancels
     * the rest, including both requests.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Reuses the coupon screen's layout, so the same view ids are looked up below.
            getLayoutInflater().inflate(R.layout.activity_coupon, CallbackHandler.dialogFrame);
            creditState = new ListHolder();
            LinearLayout lay = (LinearLayout) findViewById(R.id.sum_coupon);
            creditState.recyclerView = (RecyclerView) findViewById(R.id.recuclerCustomer);
            creditState.titleView = (TextView) findViewById(R.id.namesc);
            creditState.layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            creditState.recyclerView.setLayoutManager(creditState.layoutManager);
            creditState.titleView.setText("جمع مبلغ قابل استفاده ");
            creditState.adapter = new LoadingDialog(this);
            creditState.refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.scrollUpDownCustomer);
            creditState.refreshLayout.setLastUpdateTimeRelateObject(this);
            creditState.refreshLayout.setPtrHandler(new CreditExpireCallback(this, 0));
            // Both requests are in flight at once and each calls show() on the same dialog before
            // queueing, so their replies can return in either order.
            loadAllCredits();
            loadSumCredit();
        } catch (Exception ex) {
        }
    }

    /**
     * Builds a new client, shows the dialog, and sends GetSumCoupon with the pass value and token.
     * The reply goes to CreditExpireCallback with 2.
     */
    public final void loadSumCredit() {
        try {
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
            creditState.adapter.show();
            PassViewModel p = new PassViewModel();
            p.setPass("YOUR_API_PASSWORD");
            p.setToken(AppUtils.getToken(getApplicationContext()));
            retrofit.create(RegisterAndLoginInterface.class).GetSumCoupon(p).enqueue(new CreditExpireCallback(this, 2));
        } catch (Exception ex) {
        }
    }

    /**
     * Same as loadSumCredit but sends GetAllCoupon with the callback told 1. Here the dialog is
     * shown after the body object is created but before the token is read.
     */
    public final void loadAllCredits() {
        try {
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel p = new PassViewModel();
            p.setPass("YOUR_API_PASSWORD");
            creditState.adapter.show();
            p.setToken(AppUtils.getToken(getApplicationContext()));
            retrofit.create(RegisterAndLoginInterface.class).GetAllCoupon(p).enqueue(new CreditExpireCallback(this, 1));
        } catch (Exception ex) {
        }
    }

    /**
     * Levels 5, 10 and 15 clear Glide's memory cache outright. Levels 20, 40, 60, 80 and any other
     * value go to Glide.trimMemory, so the second group and default act alike. Each branch returns
     * rather than breaks, which has the same effect since nothing follows the switch.
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        switch (level) {
            case 5:
            case 10:
            case 15:
                Glide.get(this).clearMemory();
                return;
            case 20:
            case 40:
            case 60:
            case 80:
                Glide.get(this).trimMemory(level);
                return;
            default:
                Glide.get(this).trimMemory(level);
                return;
        }
    }
}
