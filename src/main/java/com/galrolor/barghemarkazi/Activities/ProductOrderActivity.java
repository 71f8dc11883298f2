/*
 * Lists the products of an order given by id, loaded from the shop API, with pull-to-refresh, a
 * sort label and a notice dialog. onCreate reads the order id from the intent and wires the views
 * kept in an OptionViewState. It then starts loadProducts with the current category code, shows
 * the notice and attaches a click dispatcher to the action area. loadProducts sends the pass,
 * token, order id and category code, and ProductOrderCallback, which is also the refresh handler,
 * receives the response. The toolbar menu goes into the shared static CallbackHandler fields.
 */
package com.galrolor.barghemarkazi.Activities;

import app.action.ClickDispatcher;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.CancelDialogListener;
import app.shop.ui.OptionViewState;
import app.shop.ui.ProductOrderCallback;

import androidx.appcompat.app.AlertDialog;


import app.shop.dialog.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProductOrderActivity extends ParentActivity {

    /**
     * Holds the list, the action area, the sort label, the loading dialog and the refresh layout.
     */
    public OptionViewState views;
    /**
     * Order id from the intent; it stays 0 when the intent has no extras or no IdOrder key, and 0
     * is then sent as is.
     */
    public int orderId;
    /**
     * Category code sent with each load; it starts as "A1" and is passed to loadProducts
     * explicitly.
     */
    public String categoryId = "A1";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getLayoutInflater().inflate(2131558498, CallbackHandler.dialogFrame);

            views = new OptionViewState();

            // The extras are null-checked here, so a launch without extras still goes on to load,
            // with orderId at 0.
            Bundle intent = getIntent().getExtras();

            if (intent != null) {
                orderId = intent.getInt("IdOrder");
            }
            views.recyclerView = findViewById(R.id.recyclerView);
            views.actionLayout = findViewById(R.id.actionLayout);
            views.layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            views.recyclerView.setLayoutManager(views.layoutManager);
            views.sortLabel = findViewById(R.id.sortLabel);
            views.loadingDialog = new LoadingDialog(this);
            views.refreshLayout = findViewById(R.id.refreshLayout);
            views.refreshLayout.setLastUpdateTimeRelateObject(this);
            views.refreshLayout.setPtrHandler(new ProductOrderCallback(this));
            // The request is enqueued before the notice dialog is built, so it runs while the
            // notice is on screen.
            loadProducts(categoryId);

            // Notice that only products from the earlier purchase that are still in stock are
            // listed, with a single acknowledge button.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("تمامی محصولاتی از خرید قبلی شما نمایش داده میشوند که در حال حاضر در فروشگاه موجود باشد");
            alertDialogBuilder.setIcon(2131755008);
            alertDialogBuilder.setPositiveButton("متوجه شدم", new CancelDialogListener(5));
            alertDialogBuilder.create().show();

            // Sets the label to the newest-first caption; this comes after the dialog, so an
            // exception in the dialog code leaves the label and the action click unset.
            views.sortLabel.setText("جدید ترین ها");
            // Clicks on the action area go through ClickDispatcher with code 15 and this activity.
            views.actionLayout.setOnClickListener(new ClickDispatcher(15, this));

        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a Retrofit client on each call, shows the loading dialog and enqueues OrderProduct
     * with the order id and the given category code; ProductOrderCallback receives the result.
     */
    public final void loadProducts(String categoryId) {
        try {
            // Reads a static field so AppUtils is initialized; the value is unused.
            JSONArray jsonArray = AppUtils.jsonArray;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/Apishop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            views.loadingDialog.show();
            PassViewModel shippingViewModel = new PassViewModel();
            shippingViewModel.setPass("YOUR_API_PASS");
            shippingViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            // The order id goes in the cod field and the category code in id_cat.
            shippingViewModel.setCod(orderId);
            shippingViewModel.setId_cat(categoryId);
            RegisterAndLoginInterface registerAndLoginInterface =
                    retrofit.create(RegisterAndLoginInterface.class);
            registerAndLoginInterface.OrderProduct(shippingViewModel)
                    .enqueue(new ProductOrderCallback(this));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Replaces the shared static menu references; back, search and basket are shown, while
            // the menu button and favorites are hidden.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(2131689477, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = CallbackHandler.optionsMenu.findItem(R.id.basket);
            CallbackHandler.menuItemThree = CallbackHandler.optionsMenu.findItem(R.id.search);
            CallbackHandler.menuItemOne = CallbackHandler.optionsMenu.findItem(R.id.backButton);
            CallbackHandler.menuItemTwo = CallbackHandler.optionsMenu.findItem(R.id.menuButton);
            CallbackHandler.menuItemFive = CallbackHandler.optionsMenu.findItem(R.id.favorites);
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);
            ParentActivity.showBasketBadge(this);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Back and search are handled here; every item still reaches the superclass for the
            // return value.
            if (item.getItemId() == R.id.backButton) {
                super.onBackPressed();
            } else if (item.getItemId() == R.id.search) {
                startActivity(new Intent(ProductOrderActivity.this,
                        SearchViewActivity.class));
            }
            return super.onOptionsItemSelected(item);
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        // Running-level warnings clear Glide's memory cache; all other levels go to
        // Glide.trimMemory. The superclass is not called.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(ProductOrderActivity.this).clearMemory();
                break;
            case TRIM_MEMORY_UI_HIDDEN:
                Glide.get(ProductOrderActivity.this).trimMemory(level);
                break;
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                Glide.get(ProductOrderActivity.this).trimMemory(level);
                break;
            default:
                Glide.get(ProductOrderActivity.this).trimMemory(level);
        }
    }
}
