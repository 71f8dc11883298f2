/*
 * Lists the products of one earlier invoice so they can be bought again, loading them with a
 * ReportOrder request keyed by the order id from the intent. onCreate inflates the list layout
 * into CallbackHandler.dialogFrame, sets a fixed title, reads IdOrder and then calls loadOrder.
 * loadOrder shows the loading dialog and enqueues the request. One OrderListener type serves both
 * as the pull-to-refresh handler and as the request callback. Menu items are stored in the shared
 * static CallbackHandler fields, just as the other list screens do.
 */
package com.galrolor.barghemarkazi.Activities;

import app.action.ClickDispatcher;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.ListHolder;
import ui.OrderListener;

import app.shop.dialog.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReportOrderActivity extends ParentActivity {

    public ListHolder views;
    /**
     * Starts at 0 and is overwritten from the IdOrder extra in onCreate. A missing key also gives
     * 0, which is then sent as the order id.
     */
    public int orderId = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getLayoutInflater().inflate(R.layout.activity_srlist, CallbackHandler.dialogFrame);
            views = new ListHolder();
            views.recyclerView = findViewById(R.id.recyclerView);
            views.titleView = findViewById(R.id.titleView);
            views.layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
            views.recyclerView.setLayoutManager(views.layoutManager);
            // The title is set before the extras are read, so it is in place even if the extras
            // lookup below throws.
            views.titleView.setText("محصولات این فاکتور برای خرید مجدد");
            // With no extras at all, bundle is null and getInt throws. The catch then skips the
            // loading dialog, the refresh handler and the first load.
            Bundle bundle = getIntent().getExtras();
            orderId = bundle.getInt("IdOrder");
            // Must be assigned before loadOrder, which calls show on it.
            views.adapter = new LoadingDialog(ReportOrderActivity.this);
            views.refreshLayout = findViewById(R.id.refresh_list);
            views.refreshLayout.setLastUpdateTimeRelateObject(this);
            // Unlike BasketPaymentListener, OrderListener takes no mode number; a separate
            // instance is built for refresh and for each request.
            views.refreshLayout.setPtrHandler(new OrderListener(this));
            loadOrder();
            // Code 19 selects this screen's title click behaviour in ClickDispatcher.
            views.titleView.setOnClickListener(new ClickDispatcher(19, this));
        } catch (Exception ignore) {
        }
    }

    public final void loadOrder() {
        try {
            // reading the field makes sure AppUtils is initialised
            JSONArray items = AppUtils.items;
            // A Retrofit instance is built on each load, so a refresh repeats the whole setup.
            final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
            views.adapter.show();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASSWORD");
            // The order id travels in the id_cat field as text, so order 42 is sent as "42".
            passViewModel.setId_cat(String.valueOf(orderId));
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            final RegisterAndLoginInterface service = retrofit.create(RegisterAndLoginInterface.class);
            // The call returns immediately and OrderListener receives the result later. A failure
            // while building the request is swallowed by the catch below.
            service.ReportOrder(passViewModel).enqueue(new OrderListener(this));

        } catch (Exception ignore) {

        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            CallbackHandler.optionsMenu = menu;
            // Inflating into CallbackHandler.optionsMenu, which was assigned just above, is the
            // same as inflating into menu.
            getMenuInflater().inflate(R.menu.home_menu, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.action_shop);
            CallbackHandler.menuItemThree = menu.findItem(R.id.action_search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.action_back);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.action_home);
            CallbackHandler.menuItemFive = menu.findItem(R.id.action_first);
            // Leaves only back and search visible, then updates the basket badge after the static
            // items are set.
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

            // Back pops this screen through the superclass and then still reaches
            // super.onOptionsItemSelected below.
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
        // The three running levels drop Glide's entire memory cache. Every other level, listed or
        // not, is passed on unchanged to Glide.trimMemory.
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
