/*
 * Holder for image category rows; CatalogAdapter assigns title and image after construction, so
 * both start null.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryImageHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView image;
    public CategoryImageHolder(View itemView) {
        super(itemView);
    }
}
