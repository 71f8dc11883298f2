/*
 * A bare holder for a category row's description text and picture; the constructor leaves both
 * fields null, so the binding code must assign them first.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a parent category (MultiTypeAdapter type 1): text and picture; MultiTypeAdapter finds the views.
 */
public final class ParentCategoryHolder extends RecyclerView.ViewHolder {
    public TextView descriptionView;
    public ImageView imageView;

    public ParentCategoryHolder(View itemView) {
        super(itemView);
    }
}
