/*
 * ViewHolder that, on creation, checks which screen hosts the row and hides the price row on the
 * status history screen, using FactorHolder.hide.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Activities.InfoStatusActivity;
import com.galrolor.barghemarkazi.R;

/**
 * Row of an order with its status (MultiTypeAdapter type 6); MultiTypeAdapter finds the views. An
 * order's status history (InfoStatusActivity) has no amount, so its rows hide the price.
 */
public final class FactorDetailHolder extends RecyclerView.ViewHolder {
    public TextView dateView;
    public TextView idView;
    public TextView priceView;
    public TextView statusView;

    public FactorDetailHolder(View itemView) {
        super(itemView);
        // The check uses the view's context, so it holds only while rows are inflated with the
        // activity itself as context.
        if (itemView.getContext() instanceof InfoStatusActivity) {
            FactorHolder.hide(itemView, R.id.row_price_row);
        }
    }
}
