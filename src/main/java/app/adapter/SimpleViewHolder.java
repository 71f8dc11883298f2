package app.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Only the base constructor runs, so the three TextView fields start null.
 */
public final class SimpleViewHolder extends t1.X_2 {
    public TextView titleView;
    public TextView subtitleView;
    public TextView priceView;

    public SimpleViewHolder(View view) {
        super(view);
    }
}
