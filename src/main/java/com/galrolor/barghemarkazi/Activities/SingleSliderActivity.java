/*
 * Shows a single slider entry. onCreate reads the slider id from the intent, binds the image,
 * title and add-to-basket button into a ParentCategoryHolder and requests the slider from the shop
 * API. The reply goes to CallbackHandler with code 14 and the button click to ClickDispatcher with
 * code 21, both holding this activity so they can reach sliderViews. Menu handling matches the
 * other detail screens, with item four hidden.
 */
package com.galrolor.barghemarkazi.Activities;

import holders.ParentCategoryHolder;

import app.action.ClickDispatcher;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.dialog.LoadingDialog;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SingleSliderActivity extends ParentActivity {
    /**
     * Read from the "IdSlider" extra; 0 when the extra or the whole bundle is missing.
     */
    public int sliderId;
    public String sliderCode;
    public ParentCategoryHolder sliderViews;



    /**
     * Sends the id as the id_cat string together with the token, shows the loading dialog, then
     * enqueues GetSingleSlider asynchronously. The dialog must already be built, so the method
     * only works once onCreate has set sliderViews.loadingDialog. A failure before the enqueue is
     * swallowed and no request goes out.
     */
    public final void loadSlider(final int sliderId) {
        try {
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/")
                    .addConverterFactory(GsonConverterFactory.create()).build();

            RegisterAndLoginInterface ll = retrofit.create(RegisterAndLoginInterface.class);
            PassViewModel pvm = new PassViewModel();
            pvm.setPass("API_PASSWORD_PLACEHOLDER");
            pvm.setId_cat(String.valueOf(sliderId));
            pvm.setToken(AppUtils.getToken(getApplicationContext()));
            ((LoadingDialog) sliderViews.loadingDialog).show();
            ll.GetSingleSlider(pvm).enqueue(new CallbackHandler(14, SingleSliderActivity.this));

        } catch (Exception ex) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {


            getLayoutInflater().inflate(R.layout.single_category_layout, CallbackHandler.dialogFrame);
            sliderViews = new ParentCategoryHolder();

            // The inner try lets a bad extras bundle leave sliderId at 0 while setup continues.
            try {
                Bundle extra = getIntent().getExtras();
                if (extra != null) {
                    sliderId = extra.getInt("IdSlider");
                }
            } catch (Exception ex) {
            }


            // Created before loadSlider, which shows it.
            sliderViews.loadingDialog = new LoadingDialog(this);

            sliderViews.imageView = findViewById(R.id.single_cat_img);
            sliderViews.button = findViewById(R.id.add_to_basket_button);
            sliderViews.titleView = (TextView) findViewById(R.id.single_cat_title);

            // Runs after the views are bound, since the request uses the loading dialog held in
            // sliderViews.
            loadSlider(sliderId);

            Button btn = (Button) sliderViews.button;
            // Code 21 tells ClickDispatcher which action to run for this activity.
            btn.setOnClickListener(new ClickDispatcher(21, SingleSliderActivity.this));


        } catch (Exception ex) {

        }
    }

    /**
     * Calls super first, then applies the same level-based Glide trimming as the other screens.
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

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
     * three, then updates the basket badge; returns false if any lookup or call throws.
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
                startActivity(new Intent(SingleSliderActivity.this, SearchViewActivity.class));
            }
            return super.onOptionsItemSelected(item);
        } catch (Exception ex) {
            return false;
        }
    }

}
