/*
 * Shows a pull-to-refresh list filled from a basket payment report fetched from the shop server.
 * onCreate inflates the list layout into CallbackHandler.dialogFrame, reads the shipping and
 * payment ids from the launching intent, wires a vertical RecyclerView and then calls
 * loadBasketPayment. loadBasketPayment shows the loading dialog and enqueues the
 * ReportBasketPayment request. BasketPaymentListener is used twice: built with 0 as the refresh
 * handler and with 3 as the request callback. The options menu writes its items into static
 * CallbackHandler fields, so the activity that built its menu last owns them.
 */
package com.galrolor.barghemarkazi.Activities;

import app.action.ClickDispatcher;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import ui.BasketPaymentListener;
import app.shop.ui.ListHolder;

import app.shop.dialog.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.datastore.preferences.protobuf.m0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReportBasketPaymentActivity extends ParentActivity {

    /**
     * Filled in onCreate. loadBasketPayment calls show on its adapter field, which holds a
     * LoadingDialog, so it can run only after onCreate has set that field.
     */
    public ListHolder views;
    /**
     * Read from the IdShipping and IdPayment extras, where a missing key yields 0. idShipping is
     * sent to the server as id_cat text.
     */
    public int idShipping, idPayment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getLayoutInflater().inflate(R.layout.activity_srlist, CallbackHandler.dialogFrame);
            views = new ListHolder();
            // getExtras returns null when the intent carries no extras. getInt then throws, the
            // catch below swallows the exception, and the screen is left without list setup or a
            // request.
            Bundle bundle = getIntent().getExtras();
            idShipping = bundle.getInt("IdShipping");
            idPayment = bundle.getInt("IdPayment");
            views.recyclerView = findViewById(R.id.recyclerView);
            views.titleView = findViewById(R.id.titleView);
            views.layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
            views.recyclerView.setLayoutManager(views.layoutManager);
            // Reads the bundle again instead of idPayment, getting the same value. Only 2 selects
            // the second title; every other value, including 0 from a missing extra, selects the
            // first.
            if (bundle.getInt("IdPayment") != 2) {
                views.titleView.setText("ثبت پیش سفارش ");
            } else {
                views.titleView.setText("پرداخت اینترنتی");
            }
            // Must be assigned before loadBasketPayment runs at the end of this block, because
            // that method calls show on it.
            views.adapter = new LoadingDialog(ReportBasketPaymentActivity.this);
            views.refreshLayout = findViewById(R.id.refresh_list);
            views.refreshLayout.setLastUpdateTimeRelateObject(this);
            // The int goes to the listener's constructor: 0 here for the refresh handler, 3 for
            // the request callback in loadBasketPayment.
            views.refreshLayout.setPtrHandler(new BasketPaymentListener(this, 0));
            loadBasketPayment();
            // Registered only after the first load has been enqueued. ReportOrderActivity passes
            // 19 to the same dispatcher.
            views.titleView.setOnClickListener(new ClickDispatcher(18, this));
        } catch (Exception ignore) {
        }
    }

    public final void loadBasketPayment() {
        try {
            // reading the field makes sure AppUtils is initialised
            JSONArray items = AppUtils.items;
            // A new Retrofit instance and service are built on every call, including every
            // refresh.
            final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
            views.adapter.show();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASSWORD");
            // Four request fields are copied from static fields of m0_2 as they stand at the
            // moment this call runs.
            passViewModel.setSepan(m0_2.F);
            passViewModel.setGif(m0_2.C);
            passViewModel.setHelp(m0_2.G);
            passViewModel.setCoupon(m0_2.A);
            // The numeric id is sent as text, so idShipping 7 becomes "7".
            passViewModel.setId_cat(String.valueOf(idShipping));
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            final RegisterAndLoginInterface service = retrofit.create(RegisterAndLoginInterface.class);
            // enqueue returns at once and the response or failure reaches BasketPaymentListener
            // later. Any exception thrown while the request is being built is swallowed below.
            service.ReportBasketPayment(passViewModel).enqueue(new BasketPaymentListener(this, 3));

        } catch (Exception ignore) {

        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The menu and each of its items are kept in static fields, replacing whatever an
            // earlier activity stored there.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.home_menu, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.action_shop);
            CallbackHandler.menuItemThree = menu.findItem(R.id.action_search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.action_back);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.action_home);
            CallbackHandler.menuItemFive = menu.findItem(R.id.action_first);
            // Back and search are shown; home, first and shop are hidden. If an item is missing,
            // setVisible throws and the method returns false.
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);
            ParentActivity.showBasketBadge(this);
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();

            // Back is handled by super.onBackPressed but still falls through to the superclass
            // handler below. Search opens SearchViewActivity on top of this screen.
            if (id == R.id.action_back) {
                super.onBackPressed();
            }
            if (id == R.id.action_search) {
                Intent intent = new Intent(this, SearchViewActivity.class);
                startActivity(intent);
            }

            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void onTrimMemory(int i) {
        super.onTrimMemory(i);
        // Running levels clear Glide's whole memory cache. Background, complete, moderate and
        // every other level pass the same level to Glide.trimMemory, so the last two branches
        // behave the same.
        switch (i) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_COMPLETE:
            case TRIM_MEMORY_MODERATE:
                Glide.get(this).trimMemory(i);
                break;
            default:
                Glide.get(this).trimMemory(i);
                break;
        }
    }
}
