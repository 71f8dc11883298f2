/*
 * Binds a list of AddressViewModel objects to rows of item_list_addressinformation_basket_buy.
 * Each bind fills four text views and wires the row's edit, delete and info buttons to
 * AddressActionListener with modes 0, 2 and 1. There is no constructor, so the caller must assign
 * the public context and addresses fields before the list is shown. The listeners read both fields
 * again at click time.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Model.AddressViewModel;
import com.galrolor.barghemarkazi.R;

import java.util.List;

public final class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public View itemView;
    public List<AddressViewModel> addresses;
    public RecyclerView recyclerView;

    @Override
    public final int getItemCount() {
        // A null addresses list throws inside the try, so the count falls back to 0 instead of
        // crashing the RecyclerView.
        try {
            return this.addresses.size();
        } catch (Exception e) {
            return 0;
        }
    }

    // every position gets its own view type
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) viewHolder;
        List list = this.addresses;
        // Any failure while binding, such as a null view from the holder, is swallowed and leaves
        // the row partly filled.
        try {
            addressViewHolder.cityText.setText(((AddressViewModel) list.get(position)).getCity());
            addressViewHolder.stateText.setText(((AddressViewModel) list.get(position)).getState());
            addressViewHolder.postalCodeText.setText(((AddressViewModel) list.get(position)).getCodPosti());
            addressViewHolder.addressText.setText(((AddressViewModel) list.get(position)).getAddress());
            addressViewHolder.editButton.setOnClickListener(new AddressActionListener(this, position, 0));
            addressViewHolder.deleteButton.setOnClickListener(new AddressActionListener(this, position, 2));
            addressViewHolder.infoButton.setOnClickListener(new AddressActionListener(this, position, 1));
        } catch (Exception e) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_addressinformation_basket_buy, viewGroup, false);
            // itemView is overwritten on every inflation, so it only holds the most recently
            // created row.
            this.itemView = view;
            try {
                // Because view types are unique per position, a holder is created for each new
                // position and the slide-in plays the first time that position appears; a failed
                // animation is ignored so the holder is still returned.
                view.startAnimation(AnimationUtils.loadAnimation(this.context, android.R.anim.slide_in_left));
            } catch (Exception e) {
            }
            return new AddressViewHolder(this.itemView);
        } catch (Exception e) {
            // If inflation fails, RecyclerView receives null.
            return null;
        }
    }
}
