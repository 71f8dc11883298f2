/*
 * Bare ViewHolder whose two TextView fields start null; the code that binds the row must assign
 * them before it sets any text.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a name and its text (MultiTypeAdapter type 8); MultiTypeAdapter finds the views.
 */
public final class CategoryDetailHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView descriptionView;

    public CategoryDetailHolder(View itemView) {
        super(itemView);
    }
}
