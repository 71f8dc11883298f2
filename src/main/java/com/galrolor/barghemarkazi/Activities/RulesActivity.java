/*
 * Shows the rules as a pull-to-refresh list fetched with the GetAllRoles request. onCreate
 * inflates the rules layout into CallbackHandler.dialogFrame, wires a vertical RecyclerView, a
 * loading dialog and a RulesListener refresh handler, and then calls loadRules. loadRules shows
 * the dialog and enqueues the request with another RulesListener as callback. The options menu
 * reuses the shared static CallbackHandler slots, showing back and search and hiding the rest.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.ListViews;
import ui.RulesListener;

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

public class RulesActivity extends ParentActivity {
    /**
     * Holder for the rules list views. loadRules needs its loadingDialog to have been assigned in
     * onCreate.
     */
    public ListViews views;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Uses activity_rules but looks up the same recyclerView and refresh_list ids as the
            // other list screens.
            getLayoutInflater().inflate(R.layout.activity_rules, CallbackHandler.dialogFrame);
            views = new ListViews();
            views.recyclerView = findViewById(R.id.recyclerView);
            views.layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
            views.recyclerView.setLayoutManager(views.layoutManager);
            // Must be set before loadRules runs at the end of onCreate, because that method calls
            // show on it.
            views.loadingDialog = new LoadingDialog(RulesActivity.this);
            views.refreshLayout = findViewById(R.id.refresh_list);
            views.refreshLayout.setLastUpdateTimeRelateObject(this);
            // RulesListener handles pull-to-refresh here and, as a separate instance, the response
            // to each request.
            views.refreshLayout.setPtrHandler(new RulesListener(this));
            loadRules();
        } catch (Exception ignore) {
        }
    }

    public final void loadRules() {
        try {
            // Each call, including each refresh, creates a new Retrofit client and service proxy.
            final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            // reading the field makes sure AppUtils is initialised
            JSONArray items = AppUtils.items;
            passViewModel.setPass("YOUR_API_PASSWORD");
            // The dialog appears before the token is fetched and stays up if a later step throws,
            // because the catch below does nothing.
            views.loadingDialog.show();
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            final RegisterAndLoginInterface service = retrofit.create(RegisterAndLoginInterface.class);
            // Sends only the password and token. enqueue returns immediately and RulesListener
            // gets the result or failure later.
            service.GetAllRoles(passViewModel).enqueue(new RulesListener(this));

        } catch (Exception ignore) {

        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Stores the menu in a static field, so a later screen's menu will replace this
            // reference.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.home_menu, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.action_shop);
            CallbackHandler.menuItemThree = menu.findItem(R.id.action_search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.action_back);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.action_home);
            CallbackHandler.menuItemFive = menu.findItem(R.id.action_first);
            // Visibility pattern: back and search shown, home, first and shop hidden. The badge is
            // then refreshed.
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

            // The two checks are independent ifs; each id matches at most one of them, and both
            // paths end in the superclass handler.
            if (id == R.id.action_back) {
                super.onBackPressed();
            }
            if (id == R.id.action_search) {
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
        // Running levels trigger a full Glide memory clear; the listed background levels and the
        // default both forward the level to Glide.trimMemory.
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
