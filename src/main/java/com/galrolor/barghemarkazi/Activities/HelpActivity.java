package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.dialog.LoadingDialog;

import ui.HelpListener;
import app.shop.ui.ListViews;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * HelpActivity class
 * Extends ParentActivity
 */
public class HelpActivity extends ParentActivity {

    /* Objects */
    public ListViews views;

    /**
     * onCreate method of HelpActivity
     * @param savedInstanceState
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The parent setup runs before the try, so it still happens if anything below throws.
        super.onCreate(savedInstanceState);

        // Any failure here is swallowed. The screen keeps only the views assigned before the
        // exception, and loadHelp may never run.
        try {
            // Add layout to main layout
            getLayoutInflater().inflate(R.layout.activity_help , CallbackHandler.dialogFrame);

            // Definitions
            views = new ListViews();
            views.recyclerView = findViewById(R.id.recyclerView);

            // The list needs a layout manager before it can show rows. This one is vertical and
            // not reversed.
            views.layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL , false);
            views.recyclerView.setLayoutManager(views.layoutManager);

            views.loadingDialog = new LoadingDialog(this);


            // Pull to refresh settings
            views.refreshLayout = findViewById(R.id.refreshLayout);
            views.refreshLayout.setLastUpdateTimeRelateObject(this);
            // HelpListener handles the pull gesture here, and loadHelp also hands a new
            // HelpListener to the request as its callback.
            views.refreshLayout.setPtrHandler(new HelpListener(this));

            // Load Help
            loadHelp();

        } catch (Exception ignored) {

        }
    }

    /**
     * onCreateOptionsMenu method of HelpActivity
     * @param menu
     * @return
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The menu and its items live in static fields on CallbackHandler, so each screen that
            // builds its menu overwrites what the previous screen stored.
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
            // On this screen items one and three are shown, and two, four and five are hidden.
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);
            showBasketBadge(this);
            return true;
        } catch (Exception e) {
            // findItem gives null for an id the menu lacks, so setVisible throws and the menu is
            // not shown.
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

            // The two checks are independent, and the item is still passed to the parent handler
            // afterward, whose result is returned.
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
     * onTrimMemory method of HelpActivity
     * @param level
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // The running-pressure levels empty Glide's whole memory cache. Every other level is
        // handed to Glide to trim as it sees fit.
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
     * loadHelp method of HelpActivity
     */
    public final void loadHelp() {
        try {
            // Objects
            PassViewModel modelClass = new PassViewModel();
            JSONArray sharedArray = AppUtils.sharedArray;
            modelClass.setPass("YOUR_API_PASS");
            modelClass.setToken(AppUtils.loadToken(getApplicationContext()));

            // Initial of retrofit
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiService/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // The dialog is shown before the request is queued, and nothing in this method hides
            // it.
            views.loadingDialog.show();

            // enqueue is asynchronous, so loadHelp returns before any result arrives.
            retrofit.create(RegisterAndLoginInterface.class)
                    .GetAllHelp(modelClass)
                    .enqueue(new HelpListener(this));

        } catch (Exception ignored) {

        }
    }

}
