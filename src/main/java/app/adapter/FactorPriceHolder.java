/*
 * ViewHolder for a gift credit row that looks up its title, amount, second amount and date
 * TextViews once, so binding only sets text.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.R;

/**
 * Row of a gift credit (MultiTypeAdapter type 7): amount, used, left and date.
 */
public final class FactorPriceHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView priceView;
    public TextView price2View;
    public TextView dateView;

    public FactorPriceHolder(View itemView) {
        super(itemView);
        // Unlike FactorHolder it hides no rows, whatever screen hosts it.
        titleView = itemView.findViewById(R.id.factor_title);
        priceView = itemView.findViewById(R.id.factor_price);
        price2View = itemView.findViewById(R.id.factor_price2);
        dateView = itemView.findViewById(R.id.factor_date);
    }
}
