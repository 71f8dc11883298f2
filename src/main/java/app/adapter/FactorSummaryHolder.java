/*
 * ViewHolder for an order row that looks up its amount, number, description, date and status
 * TextViews once at creation, so binding never repeats findViewById.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.R;

/**
 * Row of an order (MultiTypeAdapter type 5): amount, number, description, date and status.
 */
public final class FactorSummaryHolder extends RecyclerView.ViewHolder {
    public TextView priceView;
    public TextView idView;
    public TextView descriptionView;
    public TextView dateView;
    public TextView statusView;

    public FactorSummaryHolder(View itemView) {
        super(itemView);
        // An id missing from the inflated layout leaves its field null, and the first setText on
        // it throws during binding.
        priceView = itemView.findViewById(R.id.factor_price);
        idView = itemView.findViewById(R.id.factor_id);
        descriptionView = itemView.findViewById(R.id.factor_description);
        dateView = itemView.findViewById(R.id.factor_date);
        statusView = itemView.findViewById(R.id.factor_status);
    }
}
