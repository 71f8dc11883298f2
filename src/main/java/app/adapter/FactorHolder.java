/*
 * ViewHolder that finds its five TextViews once, then shapes its layout to the hosting screen,
 * judged from the item view's context. The basket payment report and invoice payment screens hide
 * the second amount, date and description rows. The sepan report hides both amount rows and
 * relabels the description. Other screens show every row. The static hide helper is shared with
 * FactorDetailHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Activities.FaktorPaymentActivity;
import com.galrolor.barghemarkazi.Activities.ReportBasketPaymentActivity;
import com.galrolor.barghemarkazi.Activities.ReportSepanActivity;
import com.galrolor.barghemarkazi.R;

/**
 * Row of a credit (MultiTypeAdapter type 4): title, amounts, date and the date or text of its
 * description. The order summary and invoice rows (an item with its count, shipping, discounts,
 * the total) show their title and amount only; the sepan rows their reason, date and points (the
 * description).
 */
public final class FactorHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView priceView;
    public TextView price2View;
    public TextView dateView;
    public TextView descriptionDateView;

    public FactorHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.factor_title);
        priceView = itemView.findViewById(R.id.factor_price);
        price2View = itemView.findViewById(R.id.factor_price2);
        dateView = itemView.findViewById(R.id.factor_date);
        descriptionDateView = itemView.findViewById(R.id.factor_description_date);
        // The instanceof checks expect rows inflated with the activity itself; a wrapped context
        // matches no branch and every row stays visible.
        Context screen = itemView.getContext();
        if (screen instanceof ReportBasketPaymentActivity || screen instanceof FaktorPaymentActivity) {
            hide(itemView, R.id.factor_price2_row, R.id.factor_date_row, R.id.factor_description_row);
        } else if (screen instanceof ReportSepanActivity) {
            hide(itemView, R.id.factor_price_row, R.id.factor_price2_row);
            ((TextView) itemView.findViewById(R.id.factor_description_label)).setText(R.string.sepan_points);
        }
    }

    /** Hides the rows (a label and its value) that a screen's rows leave empty. */
    static void hide(View itemView, int... rows) {
        // Every id passed in must exist in the row layout; findViewById returns null for a missing
        // one, and setVisibility then throws.
        for (int row : rows) {
            itemView.findViewById(row).setVisibility(View.GONE);
        }
    }
}
