package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.BaseViewHolder;

/**
 * Row with a title and an image; CatalogAdapter fills both fields after inflating the layout.
 */
public final class CategoryImageHolder extends BaseViewHolder {
    public TextView title;
    public ImageView image;
    public CategoryImageHolder(View itemView) {
        super(itemView);
    }
}
