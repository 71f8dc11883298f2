/*
 * Shows a pull-to-refresh list filled from the GetAllGif endpoint. onCreate inflates
 * customer_layout into the shared dialog frame and stores the RecyclerView, loading dialog and
 * refresh layout in a ListViews holder. It then calls loadGifs, which shows the dialog and queues
 * the request. The reply and the pull gesture each go to a GifCallback built with this activity.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.ListViews;
import app.shop.ui.GifCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.shop.dialog.LoadingDialog;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CreditGifActivity extends ParentActivity {
    /**
     * Must be filled before loadGifs runs, since that method reads its loadingDialog. A null there
     * throws, the error is swallowed, and no request is sent.
     */
    public ListViews gifState;

    /**
     * Stores this menu's items in the static CallbackHandler fields, hides basket and filter, and
     * shows back, search and direction. Exceptions return false.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_main, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = CallbackHandler.optionsMenu.findItem(R.id.direction);
            CallbackHandler.menuItemThree = CallbackHandler.optionsMenu.findItem(R.id.search);
            CallbackHandler.menuItemOne = CallbackHandler.optionsMenu.findItem(R.id.back);
            CallbackHandler.menuItemTwo = CallbackHandler.optionsMenu.findItem(R.id.basket);
            CallbackHandler.menuItemFive = CallbackHandler.optionsMenu.findItem(R.id.filter);
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);
            showBasketBadge(this);

            return true;
        } catch (Exception ex) {

            return false;
        }

    }


    /**
     * Back goes through superclass back handling and search opens SearchViewActivity. The result
     * of super.onOptionsItemSelected is returned either way, or false on an exception.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.back:


                    super.onBackPressed();


                    break;
                case R.id.search:


                    startActivity(new Intent(this, SearchViewActivity.class));


                    break;
            }
            return super.onOptionsItemSelected(item);
        } catch (Exception ex) {

            return false;
        }

    }


    /**
     * Unlike the comment screen, the refresh layout is wired before the load and none of its pull
     * tuning is changed, so the library defaults apply. One empty catch covers every step.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getLayoutInflater().inflate(R.layout.customer_layout, CallbackHandler.dialogFrame);
            gifState = new ListViews();
            gifState.recyclerView = (RecyclerView) findViewById(R.id.recuclerCustomer);
            gifState.layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            gifState.recyclerView.setLayoutManager(gifState.layoutManager);
            // The dialog is given the activity itself as context, which a dialog window needs; the
            // layout manager above uses the application context instead.
            gifState.loadingDialog = new LoadingDialog(CreditGifActivity.this);
            gifState.refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.scrollUpDownCustomer);
            gifState.refreshLayout.setLastUpdateTimeRelateObject(this);
            gifState.refreshLayout.setPtrHandler(new GifCallback(this));
            loadGifs();
        } catch (Exception ex) {
        }
    }

    /**
     * Builds a new client and a body with the pass value and token, shows the dialog, then queues
     * GetAllGif. The reply goes to a new GifCallback. Any exception before the enqueue means no
     * request is sent.
     */
    public final void loadGifs() {
        try {
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel p = new PassViewModel();
            p.setPass("YOUR_API_PASSWORD");
            gifState.loadingDialog.show();
            p.setToken(AppUtils.getToken(getApplicationContext()));
            retrofit.create(RegisterAndLoginInterface.class).GetAllGif(p).enqueue(new GifCallback(this));
        } catch (Exception ex) {
        }
    }

    /**
     * Levels 5, 10 and 15 clear Glide's whole memory cache. Every other level, listed or default,
     * is passed to Glide.trimMemory unchanged.
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        switch (level) {
            case 5:
            case 10:
            case 15:
                Glide.get(this).clearMemory();
                return;
            case 20:
            case 40:
            case 60:
            case 80:
                Glide.get(this).trimMemory(level);
                return;
            default:
                Glide.get(this).trimMemory(level);
                return;
        }
    }
}
