/*
 * Shows parent product categories in a two-column grid loaded from the shop API, with
 * pull-to-refresh, two fixed cards and a toolbar menu. onCreate inflates the layout into the
 * shared CallbackHandler dialog frame and wires the views kept in a CategoryViews holder. It then
 * calls loadCategories, which shows a loading dialog and enqueues the request with a
 * ParentCategoryCallback. The same callback class is also the pull-to-refresh handler, so both the
 * first load and a refresh go through it. Menu items are stored in static CallbackHandler fields,
 * which each screen here overwrites when it builds its menu.
 */
package com.galrolor.barghemarkazi.Activities;

import app.views.CategoryViews;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.CategoryClickListener;
import app.shop.ui.ParentCategoryCallback;

import app.shop.dialog.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ParentCategoryActivity extends ParentActivity {

    /**
     * Holds the grid, its layout manager, the loading dialog, the refresh layout and both cards;
     * the casts below rely on the types assigned in onCreate.
     */
    public CategoryViews views;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The content goes into the static CallbackHandler.dialogFrame container instead of
            // setContentView, so the views looked up below must come from this inflated layout.
            getLayoutInflater().inflate(2131558469, CallbackHandler.dialogFrame);
            views = new CategoryViews(3);
            views.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            // Two spans per row, which with vertical orientation gives a two-column grid.
            views.layoutManager = new GridLayoutManager(getApplicationContext(), 2);
            ((GridLayoutManager) views.layoutManager).setOrientation(GridLayoutManager.VERTICAL);
            ((RecyclerView) views.recyclerView).setLayoutManager(
                    (GridLayoutManager) views.layoutManager);
            views.loadingDialog = new LoadingDialog(this);
            views.refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refreshLayout);
            ((PtrClassicFrameLayout) views.refreshLayout).setLastUpdateTimeRelateObject(this);
            views.cardOne = (CardView) findViewById(R.id.cv_one);
            ((CardView) views.cardOne).setOnClickListener(
                    new CategoryClickListener(this, 0));
            views.cardTwo = (CardView) findViewById(R.id.cv_two);
            ((CardView) views.cardTwo).setOnClickListener(
                    new CategoryClickListener(this, 1));
            ((PtrClassicFrameLayout) views.refreshLayout).setPtrHandler(
                    new ParentCategoryCallback(this));
            // The first load starts right away; because all setup shares one try block, an
            // exception in any earlier step skips it.
            loadCategories();
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a new Retrofit client on each call, shows the loading dialog and enqueues the
     * parent-category request; ParentCategoryCallback handles the response asynchronously.
     */
    public final void loadCategories() {
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/Apishop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            PassViewModel passViewModel = new PassViewModel();
            // Reads a static field so AppUtils is initialized; the value is unused.
            JSONArray jsonArray = AppUtils.jsonArray;
            // Only the pass is sent with this request; it carries no token and no id.
            passViewModel.setPass("YOUR_API_PASS");
            ((LoadingDialog) views.loadingDialog).show();
            RegisterAndLoginInterface registerAndLoginInterface =
                    retrofit.create(RegisterAndLoginInterface.class);
            registerAndLoginInterface.GetAllParentCategory(passViewModel)
                    .enqueue(new ParentCategoryCallback(this));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Kept in static fields so code outside this activity can reach the menu; each
            // screen's onCreateOptionsMenu replaces these references.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(2131689477, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour =
                    CallbackHandler.optionsMenu.findItem(R.id.basket);
            CallbackHandler.menuItemThree =
                    CallbackHandler.optionsMenu.findItem(R.id.search);
            CallbackHandler.menuItemOne =
                    CallbackHandler.optionsMenu.findItem(R.id.backButton);
            CallbackHandler.menuItemTwo =
                    CallbackHandler.optionsMenu.findItem(R.id.menuButton);
            CallbackHandler.menuItemFive =
                    CallbackHandler.optionsMenu.findItem(R.id.favorites);
            // Back, search and basket are shown; the menu button and favorites are hidden.
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);
            ParentActivity.showBasketBadge(this);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Back goes to the framework's back handling and search opens SearchViewActivity;
            // every item, handled or not, still reaches the superclass for the return value.
            if (item.getItemId() == R.id.backButton) {
                super.onBackPressed();
            } else if (item.getItemId() == R.id.search) {
                startActivity(new Intent(ParentCategoryActivity.this,
                        SearchViewActivity.class));
            }
            return super.onOptionsItemSelected(item);
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        // Running-level warnings clear Glide's whole memory cache; every other level, unknown ones
        // included, is passed to Glide.trimMemory, so the last three branches act alike. The
        // superclass is not called here.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide
                        .get(ParentCategoryActivity.this).clearMemory();
                break;
            case TRIM_MEMORY_UI_HIDDEN:
                Glide
                        .get(ParentCategoryActivity.this).trimMemory(level);
                break;
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                Glide
                        .get(ParentCategoryActivity.this).trimMemory(level);
                break;
            default:
                Glide
                        .get(ParentCategoryActivity.this).trimMemory(level);
        }
    }
}
