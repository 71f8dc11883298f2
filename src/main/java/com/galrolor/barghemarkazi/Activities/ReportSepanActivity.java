/*
 * Shows a pull-to-refresh list for the Sepan report, requested with only the API password and the
 * user's token. onCreate inflates the sepan list layout into CallbackHandler.dialogFrame, builds a
 * ListViews holder, attaches a vertical RecyclerView and a SepanListener refresh handler, and then
 * calls loadSepan. loadSepan shows the loading dialog and enqueues ReportSepan with a new
 * SepanListener as callback. Menu creation writes into the static CallbackHandler fields that the
 * other list screens share.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.ListViews;
import ui.SepanListener;

import app.shop.dialog.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReportSepanActivity extends ParentActivity {

    /**
     * Holds the recycler view, layout manager, loading dialog and refresh layout. It is filled in
     * onCreate, and loadSepan depends on its loadingDialog being set.
     */
    public ListViews views;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Inflated into the shared frame rather than set as the content view. The findViewById
            // calls below rely on the inflated views being reachable from this activity.
            getLayoutInflater().inflate(R.layout.activity_sepanlist, CallbackHandler.dialogFrame);
            views = new ListViews();
            views.recyclerView = findViewById(R.id.recyclerView);
            views.layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
            views.recyclerView.setLayoutManager(views.layoutManager);
            // Created before loadSepan is called two lines later, because that method calls show
            // on it.
            views.loadingDialog = new LoadingDialog(ReportSepanActivity.this);
            views.refreshLayout = findViewById(R.id.refresh_list);
            views.refreshLayout.setLastUpdateTimeRelateObject(this);
            // The refresh handler and the request callback are separate SepanListener instances,
            // each given this activity.
            views.refreshLayout.setPtrHandler(new SepanListener(this));
            // Runs the first load as soon as the views are wired. Pulling to refresh goes through
            // SepanListener instead.
            loadSepan();
        } catch (Exception ignore) {
        }
    }

    public final void loadSepan() {
        try {
            // reading the field makes sure AppUtils is initialised
            JSONArray items = AppUtils.items;
            // Each call builds its own Retrofit client and service proxy.
            final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASSWORD");
            // Shown before the token is read, so an exception from getToken or later steps is
            // swallowed below after the dialog is already visible.
            views.loadingDialog.show();
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            final RegisterAndLoginInterface service = retrofit.create(RegisterAndLoginInterface.class);
            // No id is set on the request; the server receives only the password and the token.
            // The result arrives asynchronously in SepanListener.
            service.ReportSepan(passViewModel).enqueue(new SepanListener(this));

        } catch (Exception ignore) {

        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Each statically stored menu item replaces the one set by whichever screen created
            // its menu before.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.home_menu, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.action_shop);
            CallbackHandler.menuItemThree = menu.findItem(R.id.action_search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.action_back);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.action_home);
            CallbackHandler.menuItemFive = menu.findItem(R.id.action_first);
            // A null item from findItem makes this throw, so the method returns false and the menu
            // is not shown.
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);
            ParentActivity.showBasketBadge(this);
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();

            // After onBackPressed the call still continues to super.onOptionsItemSelected, whose
            // result is returned.
            if (id == R.id.action_back) {
                super.onBackPressed();
            }
            if (id == R.id.action_search) {
                // Opens SearchViewActivity on top of this screen without finishing it.
                Intent intent = new Intent(this, SearchViewActivity.class);
                startActivity(intent);
            }

            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void onTrimMemory(int i) {
        // Running-state levels clear the whole Glide memory cache; all remaining levels are
        // forwarded to Glide.trimMemory.
        switch (i) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_COMPLETE:
            case TRIM_MEMORY_MODERATE:
                Glide.get(this).trimMemory(i);
                break;
            default:
                Glide.get(this).trimMemory(i);
                break;
        }
    }
}
