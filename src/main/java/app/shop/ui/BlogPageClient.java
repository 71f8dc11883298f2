/*
 * Passes activity and kind straight to BlogWebViewClient and overrides nothing, so it behaves
 * exactly as its parent.
 */
package app.shop.ui;

import android.app.Activity;

/**
 * The web view client the chat page and a blog post keep: as BlogWebViewClient it shows the
 * progress bar while a page loads; the page's links open inside the same web view.
 */
public final class BlogPageClient extends BlogWebViewClient {

    public BlogPageClient(Activity activity, int kind) {
        super(activity, kind);
    }
}
