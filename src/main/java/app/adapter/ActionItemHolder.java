/*
 * View holder for a list row showing a name, description, price, count and stock label plus a
 * floating action button, all looked up once from the row view when the holder is built.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrolor.barghemarkazi.R;

public final class ActionItemHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView subtitleText;
    public TextView priceText;
    public FloatingActionButton fab;
    public TextView stockText;
    public TextView countText;

    public ActionItemHolder(View itemView) {
        super(itemView);
        // A failed cast stops the lookups at that point, so that field and every one assigned
        // after it stay null.
        try {
            this.fab = (FloatingActionButton) itemView.findViewById(R.id.fab);
            this.titleText = (TextView) itemView.findViewById(R.id.name);
            this.subtitleText = (TextView) itemView.findViewById(R.id.desc);
            this.priceText = (TextView) itemView.findViewById(R.id.price);
            this.countText = (TextView) itemView.findViewById(R.id.count);
            this.stockText = (TextView) itemView.findViewById(R.id.instock);
        } catch (Exception ignored) {
        }
    }
}
