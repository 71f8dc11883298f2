/*
 * Shows the subcategories of one category in a two-column grid with pull-to-refresh, all kept in a
 * GridHolder. onCreate reads the category id from the launching Intent and passes it to
 * loadChildCategories. That method sends the id with the fixed pass string to
 * GetAllGetAllChildCategory and lets ListReplyCallback, given the id and code 3, handle the
 * asynchronous reply. Pull-to-refresh goes to a CallbackHandler built with 1 and this activity.
 * Unlike the other screens here, the menu also shows the favorites item.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.ui.GridHolder;

import handlers.ListReplyCallback;

import app.shop.dialog.LoadingDialog;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChildCategoryActivity extends ParentActivity {


    /**
     * Null until onCreate fills it; loadChildCategories shows its loadingDialog, so the holder
     * must be filled first.
     */
    public GridHolder childCategoryUi;

    /**
     * Stays 0 when the Intent has no extras or no IdCategory key, because getInt returns 0 by
     * default; that 0 is then sent as the id "0".
     */
    public int categoryId;


    /**
     * The request sends the pass and category id but no token. ListReplyCallback receives the id
     * and code 3 for the response.
     */
    public final void loadChildCategories(int categoryId) {
        try {

            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");
            // The id travels as text, so 12 becomes "12".
            passViewModel.setId_cat(String.valueOf(categoryId));
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            // The dialog is shown only after the client is built; if anything before enqueue
            // throws, the exception is dropped and no reply arrives.
            childCategoryUi.loadingDialog.show();
            RegisterAndLoginInterface getData = retrofit.create(RegisterAndLoginInterface.class);
            getData.GetAllGetAllChildCategory(passViewModel).enqueue(new ListReplyCallback(categoryId, 3, this));
        } catch (Exception e) {

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {
            getLayoutInflater().inflate(R.layout.category_grid_layout_manager, CallbackHandler.dialogFrame);

            childCategoryUi = new GridHolder();

            childCategoryUi.recyclerView = findViewById(R.id.recyclerView);
            // Two columns with vertical orientation fill rows top to bottom two items at a time,
            // so 5 categories take three rows and the last row holds one item.
            childCategoryUi.layoutManager = new GridLayoutManager(getApplicationContext(), 2);

            childCategoryUi.layoutManager.setOrientation(GridLayoutManager.VERTICAL);

            childCategoryUi.recyclerView.setLayoutManager(childCategoryUi.layoutManager);

            childCategoryUi.loadingDialog = new LoadingDialog(this);

            childCategoryUi.refreshLayout = findViewById(R.id.refresh_container);
            childCategoryUi.refreshLayout.setLastUpdateTimeRelateObject(this);


            childCategoryUi.refreshLayout.setPtrHandler(new CallbackHandler(1, this));


            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                categoryId = extras.getInt("IdCategory");
            }
            loadChildCategories(categoryId);


        } catch (Exception ex) {

        }


    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        try {

            // The same static CallbackHandler menu setup as the other screens, except that
            // favorites is visible here along with home and search.
            CallbackHandler.optionsMenu = menu;
            this.getMenuInflater().inflate(R.menu.top_app_bar_menu, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.favorites_action);
            CallbackHandler.menuItemThree = menu.findItem(R.id.search_action);
            CallbackHandler.menuItemOne = menu.findItem(R.id.home_action);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.settings_action);
            CallbackHandler.menuItemFive = menu.findItem(R.id.add_filter_action);
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);
            showBasketBadge(this);
            return true;

        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        try {
            int id = item.getItemId();


            // Home calls the parent class's onBackPressed directly and search opens
            // SearchViewActivity; all items then pass on to the superclass handler.
            if (id == R.id.home_action)
                ChildCategoryActivity.super.onBackPressed();
            else if (id == R.id.search_action)
                startActivity(new Intent(ChildCategoryActivity.this, SearchViewActivity.class));
            return super.onOptionsItemSelected(item);

        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Running-pressure levels empty Glide's memory cache; all other levels, listed or not, go
        // to Glide.trimMemory unchanged.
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
