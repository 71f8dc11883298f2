/*
 * Shows a screen whose layout onCreate inflates into the static view CallbackHandler.dialogFrame.
 * It then sends two asynchronous requests through fresh Retrofit clients: a slider request
 * carrying only the pass, and the TrustSipas request carrying pass and token while the loading
 * dialog is up. Replies go to SliderCallback and CallbackHandler. The menu setup stores the menu
 * and its items in static CallbackHandler fields, shows back and search, and routes those two
 * items.
 */
package com.galrolor.barghemarkazi.Activities;

import app.measurement.SliderCallback;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import U4.LoadingHolder;

import app.shop.dialog.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

///////////////////////////////////////////// TrustSipas  ///////////////////////////////
public class TrustSipasActivity extends ParentActivity {

    /**
     * Pairs the loading dialog with the progress text view. The dialog must be set before
     * requestTrustSipas, which shows it.
     */
    public LoadingHolder progressDialog;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // With a non-null root, the layout is attached as children of that view; if the static
            // field is null, the view is created but not attached.
            getLayoutInflater().inflate(R.layout.activity_trustsipassp,CallbackHandler.dialogFrame);

            // Initialize progress dialog
            progressDialog = new LoadingHolder();

            progressDialog.dialog = new LoadingDialog(this);

            progressDialog.title = (TextView) findViewById(R.id.progress);

            // Both requests are enqueued without waiting, so their replies may arrive in either
            // order.
            loadSlider();

            requestTrustSipas();
        }
        catch (Exception ex)
        {
        }
    }

    public final void requestTrustSipas() {
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/ServiceApi/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            PassViewModel mainReqProductType = new PassViewModel();
            mainReqProductType.setPass("YOUR_API_PASSWORD");
            mainReqProductType.setToken(AppUtils.getToken(getApplicationContext()));

            // Shown before enqueue so it stays up for the whole request. An exception thrown
            // before this line leaves it hidden.
            progressDialog.dialog.show();

            RegisterAndLoginInterface api = retrofit.create(RegisterAndLoginInterface.class);

            api.TrustSipas(mainReqProductType).enqueue(new CallbackHandler(15, this));

        } catch (Exception ex) {
        }
    }


    @Override
    public final void onTrimMemory(int level) {

        // Running levels clear Glide's memory cache; all other levels are forwarded to Glide's own
        // trimming.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        try {


            // These static fields are overwritten each time one of these screens builds its menu,
            // so they refer to the last menu created.
            CallbackHandler.optionsMenu = menu;

            getMenuInflater().inflate(R.menu.menu_item, CallbackHandler.optionsMenu);

            CallbackHandler.menuItemFour = menu.findItem(R.id.MnBasket);
            CallbackHandler.menuItemThree = menu.findItem(R.id.MSearch);
            CallbackHandler.menuItemOne = menu.findItem(R.id.mBack);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.mSave);
            CallbackHandler.menuItemFive = menu.findItem(R.id.MReload);

            // Only back and search are visible here. If an item id is missing from the menu,
            // findItem returns null and setVisible throws; returning false then keeps the menu
            // from being shown.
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

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        try {

            int id = item.getItemId();

            // Both handled items still fall through to the superclass call, whose result is
            // returned.
            if (id == R.id.mBack) {
                super.onBackPressed();

            } else if (id == R.id.MSearch) {

                Intent intentPr = new Intent(this, SearchViewActivity.class);
                startActivity(intentPr);

            }

            return super.onOptionsItemSelected(item);
        } catch (Exception ex) {
            return false;
        }
    }


    /**
     * Sends only the pass, without the user token. SliderCallback is built without a reference to
     * this activity.
     */
    public final void loadSlider(){

        try {
            PassViewModel mainReqProductType = new PassViewModel();
            mainReqProductType.setPass("YOUR_API_PASSWORD");

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/ServiceApi/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RegisterAndLoginInterface api = retrofit.create(RegisterAndLoginInterface.class);

            api.Slider3(mainReqProductType).enqueue(new SliderCallback(24));

        }
        catch (Exception ex)
        {

        }
    }

}
