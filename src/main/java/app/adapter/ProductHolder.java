/*
 * Holder for catalog product rows; CatalogAdapter type 0 fills title, code and description after
 * creating it.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductHolder extends RecyclerView.ViewHolder {
    public TextView description;
    public TextView title;
    public TextView code;
    public ProductHolder(View itemView) {
        super(itemView);
    }
}
