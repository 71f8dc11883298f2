package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.FavoritesCallback;
import app.shop.ui.ListViews;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.shop.dialog.LoadingDialog;

/**
 * View controller class that is responsible for
 * creating favorite page of our UI.
 */
public class FavoritesActivity extends ParentActivity {
    /**
     * Filled in onCreate. loadFavorites reads loadingDialog from it, so it must only run after
     * onCreate has set these views.
     */
    public ListViews favoritesViews;

    /**
     * A method that is responsible for loading
     * favorite products list.
     */
    public final void loadFavorites() {
        try {
            JSONArray jsonArray = AppUtils.jsonArray;
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build();
            // The dialog is shown before the request is queued. FavoritesCallback is given this
            // activity, so any handling of the reply happens there.
            favoritesViews.loadingDialog.show();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            Call getFavoritesList = retrofit.create(RegisterAndLoginInterface.class).GetProductFavorites(passViewModel);
            // enqueue returns at once and the reply arrives later on the callback, so no code
            // after this line sees the favorites list.
            getFavoritesList.enqueue(new FavoritesCallback(this));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The page layout is inflated into the shared CallbackHandler.dialogFrame instead of
            // being set as the content view. The findViewById calls below only find views once
            // this inflation has attached them.
            getLayoutInflater().inflate(R.layout.activity_favourites, CallbackHandler.dialogFrame);
            // Init class
            favoritesViews = new ListViews();
            // Recycler view sections
            favoritesViews.recyclerView = findViewById(R.id.rv_slider);
            favoritesViews.layoutManager = new LinearLayoutManager(getApplicationContext());
            favoritesViews.recyclerView.setLayoutManager(favoritesViews.layoutManager);
            // Loading sections
            favoritesViews.loadingDialog = new LoadingDialog(this);
            // Init swipe to refresh
            favoritesViews.refreshLayout = findViewById(R.id.refreshLayout);
            favoritesViews.refreshLayout.setLastUpdateTimeRelateObject(this);
            // A second FavoritesCallback handles pull-to-refresh. Like the one queued in
            // loadFavorites, it holds this activity.
            favoritesViews.refreshLayout.setPtrHandler(new FavoritesCallback(this));
            // Calling Functions
            loadFavorites();
        } catch (Exception ignored) {
        }
    }

    /**
     * Overriding onCreateOptionsMenu methods for custom toolbar menu.
     * Sets which menu elements are visible on this page.
     *
     * @param menu The menu which has been passed to this method.
     * @return true when the menu has been set up, false otherwise
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try{
            // The menu and its items are kept in static CallbackHandler fields. They keep pointing
            // at this screen's menu until another screen's onCreateOptionsMenu replaces them.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_basket_options, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.viewCart);
            CallbackHandler.menuItemThree= menu.findItem(R.id.viewFav);
            //Back Menu Item
            CallbackHandler.menuItemOne = menu.findItem(R.id.btnback);
            // Main toolbar title
            CallbackHandler.menuItemTwo = menu.findItem(R.id.barghemarkazi);
            // Login Button
            CallbackHandler.menuItemFive = menu.findItem(R.id.loginMenuItem);
            // Optional Menu Initializations
            CallbackHandler.menuItemOne.setVisible(true);
            // This page shows back, favorites and cart, and hides the title and login items.
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);
            // Loading cart badge
            ParentActivity.showBasketBadge(this);
            return true;
        } catch(Exception e) {
            // Any failure here, such as a missing item id leaving a field null, returns false, so
            // no menu is shown.
            return false;
        }
    }

    /**
     * This method is responsible for handling our menu click events.
     *
     * @param item Clicked menu item
     * @return boolean
     */
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        try{
            switch(item.getItemId()) {
                case R.id.btnback:
                    super.onBackPressed();
                    break;
                case R.id.viewFav:
                    startActivity(new Intent(this, SearchViewActivity.class));
                    break;
                default:
                    break;
            }
            // Every item id, handled or not, is still passed to the parent. Only an exception
            // returns false.
            return super.onOptionsItemSelected(item);
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * This callback is called when the memory on the device is low.
     * We would like to limit our usage of resources as much as possible.
     */
    @Override
    public final void onTrimMemory(int level) {
        // The three RUNNING levels share one call. Every other level, including UI_HIDDEN and any
        // unlisted value, passes the level itself on.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case TRIM_MEMORY_UI_HIDDEN: // = 20, The process had been showing a user interface, and is no longer doing so.
                Glide.get(this).trimMemory(level);
                break;
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
                break;
        }
    }
}
