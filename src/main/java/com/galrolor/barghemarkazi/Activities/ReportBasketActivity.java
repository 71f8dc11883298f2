/*
 * Shows a list screen whose data comes from the ReportBasket endpoint. onCreate binds a
 * ListHolder, sets the title and creates the LoadingDialog. It then makes ReportBasketCallback the
 * pull-to-refresh handler and calls loadReportBasket. That method shows the dialog and enqueues
 * the request, whose response goes to a new ReportBasketCallback.
 */
package com.galrolor.barghemarkazi.Activities;

import app.action.ClickDispatcher;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.ListHolder;
import ui.ReportBasketCallback;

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

public class ReportBasketActivity extends ParentActivity {
    /**
     * Holds the list views, the refresh layout, and a LoadingDialog stored in its adapter field.
     */
    public ListHolder listHolder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The rest of the setup is in a try block, so an exception skips the remaining steps with
        // no report.
        super.onCreate(savedInstanceState);

        try {
            LayoutInflater inflater = getLayoutInflater();
            // Attaches list_page_layout under the shared CallbackHandler.dialogFrame so that the
            // findViewById calls below can find its views.
            inflater.inflate(R.layout.list_page_layout, CallbackHandler.dialogFrame);

            listHolder = new ListHolder();
            listHolder.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            listHolder.titleView = (TextView) findViewById(R.id.title_view);

            listHolder.layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
            listHolder.recyclerView.setLayoutManager(listHolder.layoutManager);

            listHolder.titleView.setText("تائید پیش فاکتور");

            // The dialog must be assigned before loadReportBasket runs, because that method calls
            // show() on it. If it were still null, the exception would be caught and no request
            // would be sent.
            listHolder.adapter = new LoadingDialog(this);

            listHolder.refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.refresh_layout);
            listHolder.refreshLayout.setLastUpdateTimeRelateObject(this);

            // ReportBasketCallback serves both as the pull handler and, in loadReportBasket, as
            // the Retrofit callback.
            listHolder.refreshLayout.setPtrHandler(new ReportBasketCallback(this));

            loadReportBasket();

            // A title tap goes to ClickDispatcher with code 16.
            listHolder.titleView.setOnClickListener(
                    new ClickDispatcher(16, this)
            );
        } catch (Exception ex) {
        }
    }

    public final void loadReportBasket() {
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            // A new Retrofit instance is built on each call. The base URL ends in the slash that
            // Retrofit requires.
            Retrofit retrofit = builder.baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();

            final RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);

            // Unlike the product requests, this body carries only the pass and the token, with no
            // category id.
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");

            // The dialog appears before the token is read and the call is enqueued; it stays up
            // until some other code closes it.
            listHolder.adapter.show();

            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            // The token is read through the application context. The response arrives
            // asynchronously in a new ReportBasketCallback.
            registerAndLoginInterface.ReportBasket(passViewModel).enqueue(new ReportBasketCallback(this));
        } catch (Exception ex) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Overwrites the static menu fields shared with the other activities. Only back and
            // search are left visible.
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
            // A missing item makes setVisible throw, and returning false keeps the menu from being
            // shown.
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
            // Search and back are handled first, and then every item still goes to the parent
            // implementation.
            return super.onOptionsItemSelected(item);
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        // Running-pressure levels empty Glide's memory cache. Every other level is passed to
        // Glide.trimMemory unchanged.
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
