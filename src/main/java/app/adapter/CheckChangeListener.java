/*
 * Radio listener that stores the checked row's id in a shared checkout static and redraws the
 * adapter. The owner is cast according to kind, so the kind must match the adapter passed in: kind
 * 1 reads MultiTypeAdapter.items, any other kind reads InvoiceAdapter.invoices.
 */
package app.adapter;

import android.widget.CompoundButton;

import androidx.datastore.preferences.protobuf.m0_2;

import com.galrolor.barghemarkazi.Model.FaktorViewModel;

/**
 * Radio of a checkout row, picked by kind: 1 payment method (MultiTypeAdapter, kept in
 * m0_2.E), 2 shipping method (InvoiceAdapter, kept in m0_2.D; rebinding loads its payment
 * methods). Checking a row redraws the list so only that row stays checked.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final int position;
    public final int kind;

    public CheckChangeListener(Object owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only a check counts; the uncheck fired on the old row needs no action because the stored
        // id has already moved.
        if (!isChecked) {
            return;
        }
        if (kind == 1) {
            MultiTypeAdapter adapter = (MultiTypeAdapter) owner;
            int id = ((FaktorViewModel) adapter.items.get(position)).getId();
            // Comparing ids first means an already stored id causes no new notifyDataSetChanged,
            // so rebinding the checked row does not redraw the list again.
            if (m0_2.E != id) {
                m0_2.E = id;
                adapter.notifyDataSetChanged();
            }
        } else {
            InvoiceAdapter adapter = (InvoiceAdapter) owner;
            int id = ((FaktorViewModel) adapter.invoices.get(position)).getId();
            if (m0_2.D != id) {
                m0_2.D = id;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
