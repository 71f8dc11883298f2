/*
 * TitleRowAdapter subclass for blog posts: bind fills the title, text and date views of a row from
 * a FaktorViewModel and makes the row open the post.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.SingleBlogActivity;
import com.galrolor.barghemarkazi.Model.FaktorViewModel;
import com.galrolor.barghemarkazi.R;

import java.util.List;

/**
 * The blog posts (GetAllBlog rows): title, summary and date; a row opens the post.
 */
public final class BlogAdapter extends TitleRowAdapter<FaktorViewModel> {

    public BlogAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    void bind(View row, FaktorViewModel post, int position) {
        showText(row, R.id.row_title, post.getTitle());
        showText(row, R.id.row_text, post.getDescription());
        showText(row, R.id.row_date, post.getDate());
        // The post id goes out under the IdBlog extra, so this key must match the one
        // SingleBlogActivity reads.
        opens(row, SingleBlogActivity.class, "IdBlog", post.getId());
    }
}
