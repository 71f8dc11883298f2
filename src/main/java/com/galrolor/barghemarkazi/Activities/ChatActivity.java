/*
 * Shows a chat web page in a WebView placed inside the shared CallbackHandler.dialogFrame, with
 * the view and a progress bar kept in a LayoutCallback holder. onCreate colours the status bar,
 * sets a BlogWebViewClient, starts the page through loadChatPage, and then replaces that client
 * with a BlogPageClient. The menu code matches the other screens: it fills static CallbackHandler
 * fields and shows only home and search.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.LayoutCallback;

import app.callbacks.CallbackHandler;

import app.shop.ui.BlogWebViewClient;
import app.shop.ui.BlogPageClient;

import app.shop.dialog.LoadingDialog;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.R;

public class ChatActivity extends ParentActivity {


    public LayoutCallback chatUi;

    /**
     * The settings are applied before loadUrl so the page load starts with JavaScript and
     * automatic image loading enabled. chatUi.webView must already be set; if it is not, the call
     * throws and the exception is dropped.
     */
    public final void loadChatPage() {
        try {
            ((WebView) chatUi.webView).getSettings().setLoadsImagesAutomatically(true);
            ((WebView) chatUi.webView).getSettings().setJavaScriptEnabled(true);
            ((WebView) chatUi.webView).setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            ((WebView) chatUi.webView).getSettings().setBuiltInZoomControls(false);
            ((WebView) chatUi.webView).loadUrl("https://shop.example/chat.html");
        } catch (Exception e) {

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {
            getLayoutInflater().inflate(R.layout.chat_screen, CallbackHandler.dialogFrame);

            chatUi = new LayoutCallback(17, false);

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.statusBar_chat));

            // The loading dialog is created but not kept
            new LoadingDialog(this);

            // The view IDs are looked up only after chat_screen has been inflated into dialogFrame
            // above.
            chatUi.webView = findViewById(R.id.webView6);
            chatUi.progressBar = findViewById(R.id.progressBar5);
            ((WebView) chatUi.webView).setWebViewClient(new BlogWebViewClient(this,0));
            // loadUrl returns at once and the page loads asynchronously. The setWebViewClient call
            // after it replaces BlogWebViewClient, so the page's later WebViewClient callbacks go
            // to BlogPageClient.
            loadChatPage();

            ((WebView) chatUi.webView).setWebViewClient(new BlogPageClient(this,0));

        } catch (Exception ex) {

        }


    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        try {

            // Menu items are stored in static CallbackHandler fields and only home and search stay
            // visible; any exception returns false, so no menu is shown.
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


            // Home calls the parent class's onBackPressed directly and search opens
            // SearchViewActivity; every item still reaches the superclass handler.
            if (id == R.id.home_action)
                ChatActivity.super.onBackPressed();
            else if (id == R.id.search_action)
                startActivity(new Intent(ChatActivity.this, SearchViewActivity.class));
            return super.onOptionsItemSelected(item);

        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void onTrimMemory(int level) {

        // Running-pressure levels empty Glide's memory cache; every other level goes to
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
