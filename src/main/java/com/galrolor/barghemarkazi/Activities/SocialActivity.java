/*
 * Loads social entries through GetAllSocial into a one-column vertical grid. onCreate binds the
 * RecyclerView, loading dialog and pull-to-refresh layout into a GridHolder, then calls
 * loadSocial. SocialCallback handles both the network reply and pull-to-refresh and takes this
 * activity to reach socialViews. The menu shows items one and three only.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import ui.SocialCallback;
import app.shop.ui.GridHolder;

import app.shop.dialog.LoadingDialog;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SocialActivity extends ParentActivity {
    /**
     * View holder filled in onCreate and read by loadSocial and SocialCallback.
     */
    public GridHolder socialViews;


    /**
     * Builds the request body, shows the dialog, then builds the Retrofit client and enqueues
     * GetAllSocial in one chain. Any exception ends the call quietly, with nothing sent.
     */
    public final void loadSocial() {
        try {

            final PassViewModel pvm = new PassViewModel();
            pvm.setPass("API_PASSWORD_PLACEHOLDER");
            pvm.setToken(AppUtils.getToken(getApplicationContext()));
            // socialViews.loadingDialog must be assigned before this call.
            socialViews.loadingDialog.show();

            // Asynchronous; SocialCallback gets the reply after this method returns.
            new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/")
                    .addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class).GetAllSocial(pvm).enqueue(new SocialCallback(this));

        } catch (Exception ex) {
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {


            // Inflated into the shared dialogFrame, so findViewById below finds these views only
            // if that container is in this activity's window.
            getLayoutInflater().inflate(R.layout.favorite_activity_layout, CallbackHandler.dialogFrame);
            socialViews = new GridHolder();

            socialViews.recyclerView = findViewById(R.id.list_product);

            // A span count of 1 gives a single column.
            socialViews.layoutManager = new GridLayoutManager(getApplicationContext(), 1);
            socialViews.layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            socialViews.recyclerView.setLayoutManager(socialViews.layoutManager);


            socialViews.loadingDialog = new LoadingDialog(this);
            socialViews.refreshLayout = findViewById(R.id.product_refresh_view);
            socialViews.refreshLayout.setLastUpdateTimeRelateObject(this);

            // The same callback class serves as the pull-to-refresh handler and as the reply
            // callback.
            socialViews.refreshLayout.setPtrHandler(new SocialCallback(this));


            // Called last, once the dialog and refresh layout exist.
            loadSocial();

        } catch (Exception ex) {

        }
    }

    /**
     * The three running-pressure levels clear Glide's memory cache; every other level is passed to
     * Glide's trimMemory.
     */
    @Override
    public final void onTrimMemory(int level) {
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
        }
    }

    /**
     * Stores the menu and items in the static CallbackHandler fields, shows only items one and
     * three, then updates the basket badge; returns false if anything throws.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {

            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_main, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = CallbackHandler.optionsMenu.findItem(R.id.action_four);
            CallbackHandler.menuItemThree = CallbackHandler.optionsMenu.findItem(R.id.action_three);
            CallbackHandler.menuItemOne = CallbackHandler.optionsMenu.findItem(R.id.action_one);
            CallbackHandler.menuItemTwo = CallbackHandler.optionsMenu.findItem(R.id.action_two);
            CallbackHandler.menuItemFive = CallbackHandler.optionsMenu.findItem(R.id.action_five);

            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);
            showBasketBadge(this);

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Item one goes back and item three opens search; the superclass result is returned for every
     * item.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            final int id = item.getItemId();
            if (id == R.id.action_one) {
                super.onBackPressed();
            } else if (id == R.id.action_three) {
                startActivity(new Intent(SocialActivity.this, SearchViewActivity.class));
            }
            return super.onOptionsItemSelected(item);
        } catch (Exception ex) {
            return false;
        }


    }

}
