/*
 * Shows one blog post whose id arrives in the "IdBlog" intent extra. It colours the status bar,
 * binds a WebView and progress bar into a BlogViews holder, and requests the post through
 * GetSingleBlog, with CallbackHandler code 12 receiving the response. Setup sets one WebView
 * client, starts loadBlog, and then replaces that client with a BlogPageClient. Retrofit on
 * Android delivers enqueued results on the main thread after onCreate returns, so the response
 * meets the second client. Menu and memory handling follow the other screens.
 */
package com.galrolor.barghemarkazi.Activities;

import containers.BlogViews;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.BlogWebViewClient;
import app.shop.ui.BlogPageClient;

import app.shop.dialog.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SingleBlogActivity extends ParentActivity {

    public BlogViews blogViews;

    //Post data
    public int blogId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            /* Setup layout. */
            getLayoutInflater().inflate(R.layout.activity_singleblog, CallbackHandler.dialogFrame);

            // Built with arguments 16 and false before its fields are filled in below.
            this.blogViews = new BlogViews(16, false);

            // Has its own try, so a missing extras bundle leaves blogId at 0 while setup
            // continues. loadBlog then requests id 0.
            try { blogId = getIntent().getExtras().getInt("IdBlog"); }
            catch (Exception e) { }

            Window window = getWindow();
            // This flag must be set for setStatusBarColor to have an effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.statusBarColor));

            /* Init loading dialog. */
            this.blogViews.loadingDialog = new LoadingDialog(SingleBlogActivity.this);

            /* Init web view. */
            this.blogViews.webView = findViewById(R.id.webView);
            // Stored beside the WebView so the page clients reached through this activity can use
            // it.
            this.blogViews.progressBar = findViewById(R.id.progressBar);

            ((WebView) this.blogViews.webView).setWebViewClient(new BlogWebViewClient(this, 1));

            // The call must come before the next line only in code order. Because the request is
            // asynchronous, the BlogPageClient set next is the client in place when the content
            // loads.
            loadBlog(blogId);
            ((WebView) this.blogViews.webView).setWebViewClient(new BlogPageClient(this, 1));

        } catch (Exception e) { }
    }

    /* Loads the blog post with the given id;
     * the response is handled by CallbackHandler. */
    public final void loadBlog(int blogId){
        // Any exception is swallowed. If it happens after show(), the dialog stays visible.
        try {
            /* Init retrofit. */
            JSONArray jsonArray = AppUtils.jsonArray;
            // A fresh Retrofit client is built per load, with Gson converting the model.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/ApiService/")
                    .addConverterFactory(GsonConverterFactory.create()).build();

            final RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);


            // The blog id is sent as a string in id_cat, together with the stored token.
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASSWORD");
            passViewModel.setId_cat(String.valueOf(blogId));
            passViewModel.setToken(AppUtils.getToken(SingleBlogActivity.this.getApplicationContext()));
            ((LoadingDialog) this.blogViews.loadingDialog).show();

            // Enqueued asynchronously; CallbackHandler receives the response together with this
            // activity.
            registerAndLoginInterface.GetSingleBlog(passViewModel).enqueue(new CallbackHandler(12, this));

        } catch (Exception e) { }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            CallbackHandler.optionsMenu = menu;

            getMenuInflater().inflate(R.menu.custom_menu, CallbackHandler.optionsMenu);

            CallbackHandler.menuItemFour = menu.findItem(R.id.action_basket);
            CallbackHandler.menuItemThree = menu.findItem(R.id.search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.home);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.payment);
            CallbackHandler.menuItemFive = menu.findItem(R.id.login);

            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            // Basket hidden, home and search visible.
            CallbackHandler.menuItemFour.setVisible(false);

            showBasketBadge(SingleBlogActivity.this);

            return true;
        } catch (Exception e) { return false; }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == R.id.home) {
                super.onBackPressed();
            } else if (id == R.id.search) {
                // The search item opens SearchViewActivity.
                startActivity(new Intent(SingleBlogActivity.this, SearchViewActivity.class));
            }

            return super.onOptionsItemSelected(item);
        } catch (Exception e) { return false; }
    }

    @Override
    public final void onTrimMemory(int level) {
        // Foreground pressure levels clear Glide's memory cache; all other levels trim it by
        // level.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE: case TRIM_MEMORY_RUNNING_LOW: case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case TRIM_MEMORY_BACKGROUND: case TRIM_MEMORY_MODERATE: case TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
                break;
        }
    }
}
