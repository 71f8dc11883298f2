/*
 * Lists the payment options for a chosen shipping method in a vertical list loaded from the shop
 * API. onCreate reads the shipping id from the launching intent, wires the views in a ListViews
 * holder and calls loadPayments. loadPayments sends that id together with the user's token and
 * hands the response to PaymentCallback, which is also the pull-to-refresh handler. The toolbar
 * menu is built into the shared static CallbackHandler fields, with the basket hidden on this
 * screen.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.ListViews;
import app.shop.ui.PaymentCallback;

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

public class PaymentActivity extends ParentActivity {


    /**
     * View holder for the list, its layout manager, the loading dialog and the refresh layout.
     */
    public ListViews views;

    /**
     * Shipping method id taken from the intent, kept in a field so that it outlives onCreate.
     */
    public int shippingId;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getLayoutInflater().inflate(2131558439, CallbackHandler.dialogFrame);
            views = new ListViews();
            views.recyclerView = findViewById(R.id.recyclerView);
            views.layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            views.recyclerView.setLayoutManager(views.layoutManager);
            // If the intent has no extras, getExtras returns null and the exception is caught, so
            // none of the remaining setup runs, the first load included.
            shippingId = getIntent().getExtras().getInt("IdShipping");
            views.loadingDialog = new LoadingDialog(this);
            views.refreshLayout = findViewById(R.id.refreshLayout);
            views.refreshLayout.setLastUpdateTimeRelateObject(this);
            // The same callback type serves both pull-to-refresh and the network response.
            views.refreshLayout.setPtrHandler(new PaymentCallback(this));
            loadPayments(shippingId);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a new Retrofit client on each call, shows the loading dialog, then enqueues
     * GetAllPayments; the result arrives on PaymentCallback.
     */
    public final void loadPayments(int shippingId) {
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
            // The shipping id travels in the id_cat field as a string; for example, 7 becomes "7".
            shippingViewModel.setId_cat(String.valueOf(shippingId));
            // The user token comes from AppUtils for the application context.
            shippingViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface registerAndLoginInterface =
                    retrofit.create(RegisterAndLoginInterface.class);
            registerAndLoginInterface.GetAllPayments(shippingViewModel)
                    .enqueue(new PaymentCallback( this));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Overwrites the shared static menu references left by whichever screen built its menu
            // last.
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
            // The basket is hidden on this screen, whereas the category and order screens show it.
            CallbackHandler.menuItemFour.setVisible(false);
            ParentActivity.showBasketBadge(this);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Both handled items still fall through to the superclass call, which supplies the
            // return value.
            if (item.getItemId() == R.id.backButton) {
                super.onBackPressed();
            } else if (item.getItemId() == R.id.search) {
                startActivity(new Intent(PaymentActivity.this,
                        SearchViewActivity.class));
            }
            return super.onOptionsItemSelected(item);
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        // Calls the superclass first, then trims Glide: running-level warnings clear the whole
        // memory cache, and every other level goes to Glide.trimMemory.
        super.onTrimMemory(level);
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(PaymentActivity.this).clearMemory();
                break;
            case TRIM_MEMORY_UI_HIDDEN:
                Glide.get(PaymentActivity.this).trimMemory(level);
                break;
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                Glide.get(PaymentActivity.this).trimMemory(level);
                break;
            default:
                Glide.get(PaymentActivity.this).trimMemory(level);
        }
    }
}
