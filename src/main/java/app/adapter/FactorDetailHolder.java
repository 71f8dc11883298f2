package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of an order with its status (MultiTypeAdapter type 6); MultiTypeAdapter finds the views.
 */
public final class FactorDetailHolder extends RecyclerView.ViewHolder {
    public TextView dateView;
    public TextView idView;
    public TextView priceView;
    public TextView statusView;

    public FactorDetailHolder(View itemView) {
        super(itemView);
    }
}
