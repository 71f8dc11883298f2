/*
 * Shows a list screen that makes the same ReportBasket request as ReportBasketActivity but handles
 * it with ReportBasketSecondCallback. onCreate binds the views, sets a different title, and
 * creates the LoadingDialog before the first load. It also makes the same callback class the
 * pull-to-refresh handler. A title tap goes to ClickDispatcher with code 17.
 */
package com.galrolor.barghemarkazi.Activities;

import app.action.ClickDispatcher;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.ListHolder;
import ui.ReportBasketSecondCallback;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import app.shop.dialog.LoadingDialog;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReportBasketActivity2 extends ParentActivity {
    /**
     * Holds this screen's list views, refresh layout and LoadingDialog.
     */
    public ListHolder listHolder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The setup below runs in a try block; an exception stops it without any report.
        super.onCreate(savedInstanceState);

        try {
            LayoutInflater inflater = getLayoutInflater();
            // The findViewById calls below depend on list_page_layout being attached here under
            // CallbackHandler.dialogFrame.
            inflater.inflate(R.layout.list_page_layout, CallbackHandler.dialogFrame);

            listHolder = new ListHolder();
            listHolder.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            listHolder.titleView = (TextView) findViewById(R.id.title_view);

            listHolder.layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
            listHolder.recyclerView.setLayoutManager(listHolder.layoutManager);

            listHolder.titleView.setText("ثبت پیش سفارش ");

            // Created before loadReportBasket, which shows this dialog first. A null value would
            // throw inside the try block and skip the request.
            listHolder.adapter = new LoadingDialog(this);

            listHolder.refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.refresh_layout);
            listHolder.refreshLayout.setLastUpdateTimeRelateObject(this);

            // ReportBasketSecondCallback handles the pull gesture and, in loadReportBasket, also
            // receives the response.
            listHolder.refreshLayout.setPtrHandler(new ReportBasketSecondCallback(this));

            loadReportBasket();

            // ClickDispatcher code 17 tells this title tap apart from code 16 in
            // ReportBasketActivity.
            listHolder.titleView.setOnClickListener(
                    new ClickDispatcher(17, this)
            );
        } catch (Exception ex) {
        }
    }

    public final void loadReportBasket() {
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit is rebuilt on every load. The base URL ends in a slash, as Retrofit
            // requires.
            Retrofit retrofit = builder.baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();

            // Here the dialog is shown before the API interface is created; in
            // ReportBasketActivity it is shown after the body is built.
            listHolder.adapter.show();

            final RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);

            PassViewModel passViewModel = new PassViewModel();
            // The body holds only the pass and the token; no category id is set.
            passViewModel.setPass("YOUR_API_PASS");

            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            // The call is asynchronous, and its result goes to a new ReportBasketSecondCallback
            // bound to this activity.
            registerAndLoginInterface.ReportBasket(passViewModel).enqueue(new ReportBasketSecondCallback(this));
        } catch (Exception ex) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Replaces the static menu fields shared across activities. Back and search are
            // visible; filter, submit and basket are hidden.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_layout, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.action_basket);
            CallbackHandler.menuItemThree = menu.findItem(R.id.action_search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.action_back);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.action_filter);
            CallbackHandler.menuItemFive = menu.findItem(R.id.action_submit);
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);
            showBasketBadge(this);
            return true;
        } catch (Exception ex) {
            // A null item from findItem throws here, and returning false keeps the menu hidden.
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Handle item selection
            switch (item.getItemId()) {
                case R.id.action_search:
                    startActivity(new Intent(this, SearchViewActivity.class));
                    break;
                case R.id.action_back:
                    super.onBackPressed();
                    break;
            }
            // Each item is passed on to the parent after the search and back cases.
            return super.onOptionsItemSelected(item);
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        // Running-pressure levels clear Glide's memory cache. Any other level is handed to
        // Glide.trimMemory as it is.
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                Glide.get(this).trimMemory(level);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
                break;
        }
    }

}
