/*
 * Holder for an invoice row with a title, a description and a radio button; InvoiceAdapter fills
 * the fields after construction.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import androidx.recyclerview.widget.RecyclerView;

public final class InvoiceHolder extends RecyclerView.ViewHolder {
    public TextView description;
    public TextView title;
    public AppCompatRadioButton radio;
    public InvoiceHolder(View itemView) {
        super(itemView);
    }
}
