/*
 * Looks up the seven TextViews of an address row once, when the holder is created, so
 * AddressAdapter can fill text and attach listeners without searching the view tree on every bind.
 */
package app.adapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.galrolor.barghemarkazi.R;

public final class AddressViewHolder extends RecyclerView.ViewHolder {
    public TextView stateText;
    public TextView postalCodeText;
    public TextView cityText;
    public TextView addressText;
    public TextView editButton;
    public TextView deleteButton;
    public TextView infoButton;

    public AddressViewHolder(View itemView) {
        super(itemView);
        // Ids are resolved in this order; a ClassCastException stops the sequence and leaves the
        // later fields null, which then fails inside AddressAdapter's guarded bind.
        try {
            stateText = (TextView) itemView.findViewById(R.id.txtState);
            cityText = (TextView) itemView.findViewById(R.id.txtCity);
            postalCodeText = (TextView) itemView.findViewById(R.id.txtCodPosti);
            addressText = (TextView) itemView.findViewById(R.id.txtAddress);
            editButton = (TextView) itemView.findViewById(R.id.BtnModify);
            deleteButton = (TextView) itemView.findViewById(R.id.BtnDelet);
            infoButton = (TextView) itemView.findViewById(R.id.BtnInformation);
        } catch (Exception e) {
        }
    }
}
