/*
 * Runs an address form with a spinner and city, postal code and address fields. onCreate reads an
 * IdAddress extra, where 0 (NO_ID) means a new address, starts loadZones and, when editing,
 * prefills the text fields and calls loadInfoBuy. The spinner clicks and every server response go
 * to InfoBuyBasketCallback, told apart by a number: 0 spinner, 1 GetInfoBuy, 2 GetZone, 3
 * AddAddress. submitAddress collects the fields with stateName, catId and addressId and posts
 * them.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.dialog.LoadingDialog;

import ui.BasketClickListener;
import app.shop.ui.InfoBuyBasketCallback;
import app.shop.ui.InfoBuyBasketViews;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.m0_2;

import com.bumptech.glide.Glide;
import com.isapanah.awesomespinner.AwesomeSpinner;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * InfoBuyBasketActivity class
 * Extends ParentActivity
 */
public class InfoBuyBasketActivity extends ParentActivity {

    /* Objects */
    public InfoBuyBasketViews views;

    /* Variables */
    public String stateName;
    /**
     * stateName and catId are not assigned in this class; submitAddress sends whatever they hold,
     * null if nothing has set them.
     */
    public String catId;
    /**
     * Stays NO_ID unless the IdAddress extra is present; a nonzero value switches the screen to
     * editing: prefill, loadInfoBuy, and the id sent back by submitAddress.
     */
    public int addressId = NO_ID;
    public static final int NO_ID = 0;
    public List<com.galrolor.barghemarkazi.Model.FaktorViewModel> items;
    public int selectedIndex = -1;

    /**
     * onCreate method of InfoBuyBasketActivity
     * @param savedInstanceState
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception here is swallowed, leaving the rest of setup undone; views that would have
        // been looked up after the failure stay null.
        try {
            // Add layout to main layout
            getLayoutInflater().inflate(R.layout.activity_info_buy_basket , CallbackHandler.dialogFrame);

            // Definitions
            views = new InfoBuyBasketViews();

            // Address id from extras
            Bundle bundle = getIntent().getExtras();
            // Without extras addressId keeps NO_ID; Bundle.getInt also returns 0 for a missing
            // IdAddress key, so both cases mean a new address.
            if (bundle != null) {
                try {
                    addressId = bundle.getInt("IdAddress");
                } catch (Exception ignored) {
                    addressId = NO_ID;
                }
            }

            // Objects
            views.topEdge = findViewById(2131362078);
            views.bottomLeftSize = findViewById(2131362869);
            views.bottomRightSize = findViewById(2131362564);
            views.topLeftCorner = new LoadingDialog(this);
            items = new ArrayList();

            // Load Zones
            ((ScrollView) views.bottomLeftSize).fullScroll(View.FOCUS_UP);
            // loadZones is fired before the remaining views and listeners are found, which works
            // because its response is delivered on the main thread only after onCreate finishes.
            loadZones();

            views.rightEdge = findViewById(2131361813);
            views.bottomEdge = findViewById(2131361794);
            // Fill in the stored address when editing one
            try {
                // The three fields filled here are the ones submitAddress reads back as city,
                // postal code and address, so rightEdge and bottomEdge must be looked up before
                // this block.
                if (addressId != 0) {
                    ((EditText) views.topEdge).setText(m0_2.r);
                    ((EditText) views.rightEdge).setText(m0_2.v_3);
                    ((EditText) views.bottomEdge).setText(m0_2.w);
                }
            } catch (Exception ignored) {

            }

            // Buttons and state spinner
            views.topRightCorner = findViewById(2131362034);
            views.bottomRightCorner = findViewById(2131362079);
            views.bottomLeftCorner = findViewById(2131362683);
            views.topRightSize = findViewById(2131362976);
            views.topLeftSize = findViewById(2131361941);
            ((TextView) views.topRightCorner).setOnClickListener(new BasketClickListener(this , 0));
            ((AwesomeSpinner) views.bottomRightSize).setOnSpinnerItemClickListener(new InfoBuyBasketCallback(this , 0));

            // leftEdge gets BasketClickListener with 1 and topRightCorner above gets it with 0;
            // the spinner uses InfoBuyBasketCallback with 0, the same class that takes the
            // responses with 1 to 3.
            views.leftEdge = findViewById(2131362855);
            ((RelativeLayout) views.leftEdge).setOnClickListener(new BasketClickListener(this , 1));

            // Load Info
            if (addressId != 0) {
                // Editing only: fetches the saved details for this address id after the prefill
                // above.
                loadInfoBuy(addressId);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * onCreateOptionsMenu method of InfoBuyBasketActivity
     * @param menu
     * @return
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The menu and its items are stored in CallbackHandler's static fields, replacing
            // those of any screen that built a menu before; any failure returns false, which keeps
            // the menu from showing.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_options, CallbackHandler.optionsMenu);

            // Menu items
            CallbackHandler.menuItemFour = menu.findItem(2131361980);
            CallbackHandler.menuItemThree = menu.findItem(R.id.menuSearch);
            CallbackHandler.menuItemOne = menu.findItem(R.id.menu_back);
            CallbackHandler.menuItemTwo = menu.findItem(2131362195);
            CallbackHandler.menuItemFive = menu.findItem(2131361938);

            // Config option items
            CallbackHandler.menuItemOne.setVisible(true);
            // Unlike the help and invite screens, menuItemTwo is shown here.
            CallbackHandler.menuItemTwo.setVisible(true);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);
            showBasketBadge(this);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Handle action bar item clicks here. The action bar will
     * automatically handle clicks on the Home/Up button, so long
     * as you specify a parent activity in AndroidManifest.xml.
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     *          proceed, true to consume it here.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();

            // Both checks run but an id can match only one; the event is still passed on to the
            // superclass, whose result is returned.
            if (id == R.id.menu_back) {
                super.onBackPressed();
            }

            if (id == R.id.menuSearch) {
                startActivity(new Intent(this, SearchViewActivity.class));
            }

            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * onTrimMemory method of InfoBuyBasketActivity
     * @param level
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Running-state pressure clears Glide's memory cache; all other levels go to trimMemory as
        // given.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:{
                // Clear glide memory cache
                Glide.get(this).clearMemory();
                break;
            }

            case TRIM_MEMORY_UI_HIDDEN:{
                // Trim glide memory to the given level
                Glide.get(this).trimMemory(level);
                break;
            }

            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_COMPLETE:
            case TRIM_MEMORY_MODERATE:{
                // Trim glide memory to the given level
                Glide.get(this).trimMemory(level);
                break;
            }

            default:{
                // Trim glide memory to the given level
                Glide.get(this).trimMemory(level);
                break;
            }
        }
    }

    /**
     * loadInfoBuy method of InfoBuyBasketActivity
     * @param addressId
     */
    public final void loadInfoBuy(int addressId) {
        try {
            // Initial retrofit
            JSONArray sharedArray = AppUtils.sharedArray;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiService/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // Objects
            PassViewModel modelClass = new PassViewModel();
            modelClass.setPass("YOUR_API_PASS");
            // The parameter hides the field of the same name; the id travels as text in id_cat,
            // e.g. 12 becomes "12", alongside the saved token.
            modelClass.setId_cat(String.valueOf(addressId));
            modelClass.setToken(AppUtils.loadToken(getApplicationContext()));

            ((LoadingDialog) views.topLeftCorner).show();

            // The dialog shown just before is not dismissed anywhere in this class.
            retrofit.create(RegisterAndLoginInterface.class).GetInfoBuy(modelClass)
                    .enqueue(new InfoBuyBasketCallback(this , 1));
        } catch (Exception ignored) {

        }
    }

    /**
     * loadZones method of InfoBuyBasketActivity
     */
    public final void loadZones() {
        // Unlike loadInfoBuy, no loading dialog is shown while zones load, and the request carries
        // only pass and token.
        try {
            // Initial retrofit
            JSONArray sharedArray = AppUtils.sharedArray;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiService/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // Objects
            PassViewModel modelClass = new PassViewModel();
            modelClass.setPass("YOUR_API_PASS");
            modelClass.setToken(AppUtils.loadToken(getApplicationContext()));

            // Get Zone from server
            retrofit.create(RegisterAndLoginInterface.class).GetZone(modelClass)
                    .enqueue(new InfoBuyBasketCallback(this , 2));
        } catch (Exception ignored) {

        }
    }

    /**
     * submitAddress method of InfoBuyBasketActivity
     */
    public final void submitAddress() {
        // Initial retrofit
        JSONArray sharedArray = AppUtils.sharedArray;
        // There is no try block here, so an exception while building the request, such as a null
        // view field, reaches the caller.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example/Api/ApiService/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Objects
        PassViewModel modelClass = new PassViewModel();
        modelClass.setPass("YOUR_API_PASS");
        modelClass.setToken(AppUtils.loadToken(getApplicationContext()));
        modelClass.setState(stateName);
        // The city is lowercased with the default locale, e.g. "Tabriz" becomes "tabriz"; postal
        // code and address go as typed.
        modelClass.setCity(((EditText) views.topEdge).getText().toString().toLowerCase());
        modelClass.setPost_code(((EditText) views.rightEdge).getText().toString());
        modelClass.setAddress(((EditText) views.bottomEdge).getText().toString());
        ((LoadingDialog) views.topLeftCorner).show();
        ((LoadingDialog) views.topLeftCorner).setCancelable(false);
        // The dialog above is shown and made non-cancelable before sending, so the user cannot
        // dismiss it while the request runs.
        modelClass.setId_cat(catId);
        // addressId is NO_ID for a form opened without IdAddress and the extra's value otherwise.
        modelClass.setIdAddress(addressId);

        // Connect to server
        retrofit.create(RegisterAndLoginInterface.class).AddAddress(modelClass)
                .enqueue(new InfoBuyBasketCallback(this , 3));
    }

}
