/*
 * ViewHolder for a customer row that looks up its five TextViews once in the constructor, so
 * binding only sets text.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.R;

/**
 * Row of a customer (MultiTypeAdapter type 0): phone, zone, name, address and family name.
 */
public final class AddressHolder extends RecyclerView.ViewHolder {
    public TextView telephoneView;
    public TextView stateView;
    public TextView nameView;
    public TextView addressView;
    public TextView familyView;

    public AddressHolder(View itemView) {
        super(itemView);
        // Each id must exist in the inflated row layout; a missing one leaves its field null, and
        // the first setText on it throws.
        telephoneView = itemView.findViewById(R.id.address_telephone);
        stateView = itemView.findViewById(R.id.address_state);
        nameView = itemView.findViewById(R.id.address_name);
        addressView = itemView.findViewById(R.id.address_text);
        familyView = itemView.findViewById(R.id.address_family);
    }
}
