package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.R;

/**
 * Row of a credit (MultiTypeAdapter type 4): title, amounts, date and the date or text of its
 * description.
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
    }
}
