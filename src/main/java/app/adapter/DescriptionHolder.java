/*
 * Bare ViewHolder; the constructor leaves the title and description TextViews null, and the
 * adapter that creates it fills them in.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a description (MultiTypeAdapter type 10); MultiTypeAdapter finds the views.
 */
public final class DescriptionHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView descriptionView;

    public DescriptionHolder(View itemView) {
        super(itemView);
    }
}
