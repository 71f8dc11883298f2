/*
 * Drives one progress bar from the web view's page events. onPageStarted shows it and
 * onPageFinished hides it, each after the default WebViewClient handling. Kind picks which
 * activity type is cast and which view holder's progressBar is used.
 */
package app.shop.ui;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrolor.barghemarkazi.Activities.ChatActivity;
import com.galrolor.barghemarkazi.Activities.SingleBlogActivity;

/**
 * Web view client of the chat page (kind 0, ChatActivity) and of a blog post (kind 1,
 * SingleBlogActivity): the screen's progress bar shows while a page loads and hides when it has
 * loaded.
 */
public class BlogWebViewClient extends WebViewClient {
    public final Activity activity;
    public final int kind;

    public BlogWebViewClient(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        showProgress(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        showProgress(View.GONE);
    }

    /**
     * The cast must match kind. A wrong activity type, a missing holder or a null bar throws, and
     * the catch swallows it, so the bar keeps its current visibility.
     */
    private void showProgress(int visibility) {
        try {
            if (kind == 0) {
                ((View) ((ChatActivity) activity).chatUi.progressBar).setVisibility(visibility);
            } else {
                ((View) ((SingleBlogActivity) activity).blogViews.progressBar).setVisibility(visibility);
            }
        } catch (Exception ignored) {
        }
    }
}
