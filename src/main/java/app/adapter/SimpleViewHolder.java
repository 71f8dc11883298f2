/*
 * Wraps a row view and declares three text fields that its constructor leaves null.
 */
package app.adapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView priceView;

    public SimpleViewHolder(View view) {
        super(view);
    }
}
