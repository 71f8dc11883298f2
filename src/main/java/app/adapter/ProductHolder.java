package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.recycler.BaseViewHolder;

/**
 * Product row views. CatalogAdapter sets all three fields after inflating, so they are null until
 * then.
 */
public final class ProductHolder extends BaseViewHolder {
    public TextView description;
    public TextView title;
    public TextView code;
    public ProductHolder(View itemView) {
        super(itemView);
    }
}
