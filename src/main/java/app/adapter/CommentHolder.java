/*
 * Bare ViewHolder for a comment row. The author, text and date views and the rating bar start
 * null, and the binding adapter assigns them before use.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a comment (MultiTypeAdapter type 3); MultiTypeAdapter finds the views.
 */
public final class CommentHolder extends RecyclerView.ViewHolder {
    public TextView authorView;
    public TextView textView;
    public TextView dateView;
    public RatingBar ratingBar;

    public CommentHolder(View itemView) {
        super(itemView);
    }
}
