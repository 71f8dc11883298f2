/*
 * A plain holder whose two text fields stay null after the constructor, so they must be set before
 * a bind uses them.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a message (MultiTypeAdapter type 9); MultiTypeAdapter finds the views.
 */
public final class MessageHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView textView;

    public MessageHolder(View itemView) {
        super(itemView);
    }
}
