package app.shop.ui;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * The web view client the chat page and a blog post keep: as BlogWebViewClient it shows the
 * progress bar while a page loads, and it opens the links of the page inside the same web view.
 */
public final class BlogPageClient extends BlogWebViewClient {

    public BlogPageClient(Activity activity, int kind) {
        super(activity, kind);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
