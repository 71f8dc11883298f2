/*
 * Shows shipping methods in a vertical RecyclerView inside a pull-to-refresh layout, with views
 * held in a ListViews object. onCreate builds the views and then calls loadShipping directly.
 * loadShipping shows the loading dialog and enqueues GetAllShipping, whose response goes to a
 * ShippingCallback created with state 2. The refresh layout and loading dialog are set up twice.
 * The second pass replaces the dialog in its field, and its handler with state 1 replaces the one
 * with state 0.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.ShippingCallback;
import app.shop.ui.ListViews;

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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.shop.dialog.LoadingDialog;

public class ShippingActivity extends ParentActivity {

    //views
    public ListViews views;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            /* Setup layout. */
            getLayoutInflater().inflate(R.layout.activity_orders, CallbackHandler.dialogFrame);

            /*Init views*/
            this.views = new ListViews();

            /* Init recycler view. */
            this.views.recyclerView = findViewById(R.id.recyclerView);
            // A vertical manager with reverseLayout false, so shipping rows run top to bottom.
            this.views.layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            ((RecyclerView) this.views.recyclerView).setLayoutManager(this.views.layoutManager);

            /* Init loading dialog */
            this.views.loadingDialog = new LoadingDialog(ShippingActivity.this);

            /* Init refresh layout. */
            this.views.refreshLayout = findViewById(R.id.refreshBtn);
            ((PtrClassicFrameLayout) this.views.refreshLayout).setLastUpdateTimeRelateObject(this);
            ((PtrClassicFrameLayout) this.views.refreshLayout).setPtrHandler(new ShippingCallback(this, 0));

            /* Init loading dialog. */
            this.views.loadingDialog = new LoadingDialog(ShippingActivity.this);

            /* Init refresh layout. */
            this.views.refreshLayout = findViewById(R.id.refreshBtn);
            ((PtrClassicFrameLayout) this.views.refreshLayout).setLastUpdateTimeRelateObject(this);
            ((PtrClassicFrameLayout) this.views.refreshLayout).setPtrHandler(new ShippingCallback(this, 1));

            /* Load all shipping methods*/
            loadShipping();

        } catch (Exception e) { }
    }

    /* Loads all shipping methods and their costs;
     * the response is handled by ShippingCallback. */
    public final void loadShipping(){

        // Exceptions are swallowed here without any UI change.
        try{
            /* Init retrofit. */
            JSONArray jsonArray = AppUtils.jsonArray;
            // A new Retrofit client is built for every load, with Gson as the body converter.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/ApiService/")
                    .addConverterFactory(GsonConverterFactory.create()).build();

            // Uses whichever LoadingDialog was assigned last in onCreate.
            this.views.loadingDialog.show();

            final RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);

            // The request carries id_cat and name from static fields of m0_2, with lat and lang
            // both set to 0.0.
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASSWORD");
            passViewModel.setId_cat(m0_2.t);
            passViewModel.setLat(0.0);
            passViewModel.setLang(0.0);
            passViewModel.setName(m0_2.r);
            passViewModel.setToken(AppUtils.getToken(ShippingActivity.this.getApplicationContext()));

            // Enqueued asynchronously, so the result arrives in ShippingCallback after this method
            // returns.
            registerAndLoginInterface.GetAllShipping(passViewModel).enqueue(new ShippingCallback(this, 2));

        } catch (Exception e) { }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            CallbackHandler.optionsMenu = menu;

            getMenuInflater().inflate(R.menu.custom_menu, CallbackHandler.optionsMenu);

            CallbackHandler.menuItemFour = menu.findItem(R.id.action_basket);
            CallbackHandler.menuItemThree = menu.findItem(R.id.search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.home);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.payment);
            CallbackHandler.menuItemFive = menu.findItem(R.id.login);

            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            // Basket hidden, home and search shown.
            CallbackHandler.menuItemFour.setVisible(false);

            showBasketBadge(ShippingActivity.this);

            return true;
        } catch (Exception e) { return false; }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == R.id.home) {
                super.onBackPressed();
            } else if (id == R.id.search) {
                // The search item starts SearchViewActivity.
                startActivity(new Intent(ShippingActivity.this, SearchViewActivity.class));
            }

            return super.onOptionsItemSelected(item);
        } catch (Exception e) { return false; }
    }

    @Override
    public final void onTrimMemory(int level) {
        // Under foreground pressure Glide's memory cache is cleared entirely; other levels are
        // handed to Glide's trimMemory.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE: case TRIM_MEMORY_RUNNING_LOW: case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case TRIM_MEMORY_BACKGROUND: case TRIM_MEMORY_MODERATE: case TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
                break;
        }
    }
}
