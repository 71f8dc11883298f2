/*
 * Shows the list of blog posts in a vertical RecyclerView with pull-to-refresh and a loading
 * dialog, all kept in a ListViews holder. onCreate inflates the layout into the shared
 * CallbackHandler.dialogFrame, wires the views, then calls loadBlogs. loadBlogs sends a
 * PassViewModel with the fixed pass string and the stored token to GetAllBlog and hands the reply
 * to BlogListCallback, which also serves as the pull-to-refresh handler. The menu code stores the
 * menu in static CallbackHandler fields, shows home and search and hides the rest.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.ListViews;
import ui.BlogListCallback;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.shop.dialog.LoadingDialog;

public class BlogActivity extends ParentActivity {

    public ListViews blogUi;

    /**
     * Shows the loading dialog before the Retrofit client is built, and BlogListCallback handles
     * the asynchronous reply. It needs blogUi.loadingDialog from onCreate; any exception before
     * enqueue is dropped and no request is sent.
     */
    public final void loadBlogs() {
        try {

            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            blogUi.loadingDialog.show();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RegisterAndLoginInterface getData = retrofit.create(RegisterAndLoginInterface.class);
            getData.GetAllBlog(passViewModel).enqueue(new BlogListCallback(this));

        } catch (Exception e) {

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {
            getLayoutInflater().inflate(R.layout.blog_screen_get_all, CallbackHandler.dialogFrame);

            blogUi = new ListViews();

            blogUi.recyclerView = findViewById(R.id.recyclerView);
            blogUi.layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            blogUi.recyclerView.setLayoutManager(blogUi.layoutManager);


            // Must exist before loadBlogs below, which shows it as its first UI step.
            blogUi.loadingDialog = new LoadingDialog(this);

            blogUi.refreshLayout = findViewById(R.id.refresh_container);
            blogUi.refreshLayout.setLastUpdateTimeRelateObject(this);

            // A separate BlogListCallback instance from the one loadBlogs creates for each
            // request.
            blogUi.refreshLayout.setPtrHandler(new BlogListCallback(this));


            loadBlogs();


        } catch (Exception ex) {

        }


    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        try {

            // Returning false on any exception, for example a missing item that makes setVisible
            // throw, keeps the menu from being shown.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.top_app_bar_menu, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.favorites_action);
            CallbackHandler.menuItemThree = menu.findItem(R.id.search_action);
            CallbackHandler.menuItemOne = menu.findItem(R.id.home_action);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.settings_action);
            CallbackHandler.menuItemFive = menu.findItem(R.id.add_filter_action);
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);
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


            // Home goes straight to the parent class's onBackPressed and search opens
            // SearchViewActivity; all items then pass on to the superclass handler.
            if (id == R.id.home_action)
                BlogActivity.super.onBackPressed();
            else if (id == R.id.search_action)
                startActivity(new Intent(BlogActivity.this, SearchViewActivity.class));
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
