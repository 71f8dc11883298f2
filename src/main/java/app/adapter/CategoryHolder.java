/*
 * Bare ViewHolder shared by two adapters. Its fields start null, and each adapter assigns only the
 * views its own layout has, so some fields may stay null.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a category: name and picture (MultiTypeAdapter type 2), or title (CatalogAdapter type 1); the adapters find the views.
 */
public final class CategoryHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public ImageView imageView;
    public TextView title;

    public CategoryHolder(View itemView) {
        super(itemView);
    }
}
