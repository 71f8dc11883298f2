/*
 * Shows payment details for one order, given by the int extra IdOrder, in a vertical RecyclerView
 * with pull-to-refresh. It also has methods for wallet payment and an info refresh. onCreate fills
 * a ListHolder, sets FaktorPaymentHandler mode 0 as the refresh handler, and calls
 * reportFaktorPay, which sends the order id through ReportFaktorPay with mode 1. payByWallet
 * enqueues PayFaktorByWallet with mode 2 and refreshInfo enqueues RefreshInfo with mode 3, so one
 * handler class covers four roles chosen by mode. The menu goes into static CallbackHandler fields
 * shared with other screens.
 */
package com.galrolor.barghemarkazi.Activities;

import app.action.ClickDispatcher;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import ui.FaktorPaymentHandler;
import app.shop.ui.ListHolder;

import app.shop.dialog.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FaktorPaymentActivity extends ParentActivity {
    /**
     * Holder for the list, title and refresh frame. Its adapter field holds the LoadingDialog that
     * the requests show.
     */
    public ListHolder listViews;
    /**
     * Set once in onCreate and read by reportFaktorPay.
     */
    public int orderId;
    public int pageIndex = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            getLayoutInflater().inflate(R.layout.activity_faktor_payment, CallbackHandler.dialogFrame);
            this.listViews = new ListHolder();
            // The intent must carry an extras bundle, or this call throws and the catch ends
            // onCreate before any view is bound. If only the key is absent, getInt gives 0.
            this.orderId = getIntent().getExtras().getInt("IdOrder");
            this.listViews.recyclerView = findViewById(R.id.recycler);
            this.listViews.titleView = findViewById(R.id.txt_title);
            // 1 = vertical orientation
            this.listViews.layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            this.listViews.recyclerView.setLayoutManager(this.listViews.layoutManager);
            // The adapter field holds the loading dialog, not a list adapter. reportFaktorPay and
            // payByWallet show it.
            this.listViews.adapter = new LoadingDialog(this);
            this.listViews.refreshLayout = findViewById(R.id.prt_content_frame);
            // Keys the frame's last-refresh time to this activity.
            this.listViews.refreshLayout.setLastUpdateTimeRelateObject(this);
            this.listViews.refreshLayout.setPtrHandler(new FaktorPaymentHandler(this, 0));
            // The report is enqueued before the title click listener is attached. Its reply
            // arrives on the main thread after onCreate returns.
            reportFaktorPay();
            // Index 9 selects this screen's action inside ClickDispatcher, which also gets this
            // activity.
            this.listViews.titleView.setOnClickListener(new ClickDispatcher(9, this));
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onTrimMemory(int i) {
        // The level goes to the superclass first. Then 5, 10 and 15 clear Glide's cache, and any
        // other level goes to trimMemory.
        super.onTrimMemory(i);
        if (i == 5 || i == 10 || i == 15) {
            Glide.get(this).clearMemory();
        } else if (i != 20) {
            if (i == 40 || i == 60 || i == 80) {
                Glide.get(this).trimMemory(i);
            } else {
                Glide.get(this).trimMemory(i);
            }
        } else {
            Glide.get(this).trimMemory(i);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_overflow, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.home_menu);
            CallbackHandler.menuItemThree = menu.findItem(R.id.action_search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.action_back);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.action_forward);
            CallbackHandler.menuItemFive = menu.findItem(R.id.action_edit);
            // Back and search are visible, while forward, edit and home are hidden on this screen.
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);
            ParentActivity.showBasketBadge(this);
            return true;
        } catch (Exception unused) {
            // False on failure tells Android not to display the menu.
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        try {
            int itemId = menuItem.getItemId();
            // Back uses the framework's back handling and search opens SearchViewActivity. The
            // superclass supplies the return value for every item.
            if (itemId == R.id.action_back) {
                super.onBackPressed();
            } else if (itemId == R.id.action_search) {
                startActivity(new Intent(this, SearchViewActivity.class));
            }
            return super.onOptionsItemSelected(menuItem);
        } catch (Exception unused) {
            return false;
        }
    }

    public final void refreshInfo() {
        try {
            Retrofit build = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiService/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            // Sends id_cat as "1" whatever orderId is. Unlike the other two requests, this one
            // shows no loading dialog.
            passViewModel.setId_cat(String.valueOf(1));
            build.create(RegisterAndLoginInterface.class).RefreshInfo(passViewModel).enqueue(new FaktorPaymentHandler(this, 3));
        } catch (Exception unused) {
        }
    }

    public final void payByWallet() {
        try {
            Retrofit build = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiService/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            // Only the pass string and token go into this request, with no order id or amount.
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            this.listViews.adapter.show();
            // Mode 2 of FaktorPaymentHandler receives the wallet payment reply.
            build.create(RegisterAndLoginInterface.class).PayFaktorByWallet(passViewModel).enqueue(new FaktorPaymentHandler(this, 2));
        } catch (Exception unused) {
        }
    }

    public final void reportFaktorPay() {
        try {
            Retrofit build = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiService/").addConverterFactory(GsonConverterFactory.create()).build();
            // The dialog is shown before the request body is built.
            this.listViews.adapter.show();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            // The order id is sent as text, so 42 becomes "42", and an absent IdOrder key gives
            // "0".
            passViewModel.setId_cat(String.valueOf(this.orderId));
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            // Mode 1 of FaktorPaymentHandler handles this report reply.
            build.create(RegisterAndLoginInterface.class).ReportFaktorPay(passViewModel).enqueue(new FaktorPaymentHandler(this, 1));
        } catch (Exception unused) {
        }
    }
}
