/*
 * Reuses ListCallback with BlogActivity's recycler and loading dialog, loadBlogs as the reload
 * action, and a factory that wraps the reply rows in BlogAdapter.
 */
package ui;

import com.galrolor.barghemarkazi.Activities.BlogActivity;

import app.adapter.BlogAdapter;
import app.shop.ui.ListCallback;

/**
 * Pull-to-refresh handler and GetAllBlog reply of BlogActivity: the blog posts, whose rows open
 * SingleBlogActivity.
 */
public final class BlogListCallback extends ListCallback<BlogActivity> {

    public BlogListCallback(BlogActivity activity) {
        super(activity, activity.blogUi.recyclerView, activity.blogUi.loadingDialog,
                () -> activity.loadBlogs(), rows -> new BlogAdapter(activity, rows));
    }
}
