/*
 * Holds the radio button, title and description of a payment row; all three stay null after
 * construction until the binding code assigns them.
 */
package app.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Radio row of a payment method (MultiTypeAdapter type 11); MultiTypeAdapter finds the views.
 */
public final class RadioFactorHolder extends RecyclerView.ViewHolder {
    public CompoundButton radioButton;
    public TextView titleView;
    public TextView descriptionView;

    public RadioFactorHolder(View itemView) {
        super(itemView);
    }
}
