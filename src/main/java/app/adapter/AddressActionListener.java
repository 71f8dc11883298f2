/*
 * Handles the three buttons of an address row. It reads the AddressViewModel at the position
 * captured at bind time from the adapter's list, then does one of three things: copies that
 * address's fields into static fields of m0_2 and opens ModifyBasketBuyActivity; opens
 * InfoBuyBasketActivity with the address id; or shows a confirmation dialog whose positive button
 * receives this listener. AddressAdapter creates one instance per button on each bind, so the
 * adapter's context and addresses list must already be set when a click arrives.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.datastore.preferences.protobuf.m0_2;

import com.galrolor.barghemarkazi.Activities.InfoBuyBasketActivity;
import com.galrolor.barghemarkazi.Activities.ModifyBasketBuyActivity;
import com.galrolor.barghemarkazi.Model.AddressViewModel;

import java.util.List;

import app.shop.ui.CancelDialogListener;
import app.shop.ui.MultiActionClickListener;
import androidx.appcompat.app.AlertDialog;

public final class AddressActionListener implements View.OnClickListener {
    public final AddressAdapter adapter;
    public final int mode;
    /**
     * Index into adapter.addresses fixed when the row was bound; if the list changes without a
     * rebind, it can point at another address or past the end.
     */
    public final int position;

    public AddressActionListener(AddressAdapter addressAdapter, int position, int mode) {
        this.mode = mode;
        this.adapter = addressAdapter;
        this.position = position;
    }

    // mode 0 uses the address for the purchase, mode 1 opens its form, any other mode asks to delete it
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AddressAdapter addressAdapter = this.adapter;
                List list = addressAdapter.addresses;
                int itemPosition = this.position;
                // Every value is read from the same list element, so mode 0 hands over one
                // consistent address; u is set to -1 both here and in mode 1.
                m0_2.r = ((AddressViewModel) list.get(itemPosition)).getCity();
                m0_2.s = ((AddressViewModel) addressAdapter.addresses.get(itemPosition)).getState();
                m0_2.t = ((AddressViewModel) addressAdapter.addresses.get(itemPosition)).getStateCode();
                m0_2.u = -1;
                m0_2.v_3 = ((AddressViewModel) addressAdapter.addresses.get(itemPosition)).getCodPosti();
                m0_2.w = ((AddressViewModel) addressAdapter.addresses.get(itemPosition)).getAddress();
                m0_2.z = ((AddressViewModel) addressAdapter.addresses.get(itemPosition)).getId();
                Intent modifyIntent = new Intent(addressAdapter.context, ModifyBasketBuyActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing ModifyBasketBuyActivity
                // in the task and finish the activities above it, instead of stacking a new copy.
                modifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                addressAdapter.context.startActivity(modifyIntent);
                return;
            case 1:
                m0_2.u = -1;
                AddressAdapter addressAdapter2 = this.adapter;
                Intent intent = new Intent(addressAdapter2.context, InfoBuyBasketActivity.class);
                // Only the id travels in the Intent, under the key IdAddress; unlike mode 0, no
                // other address field is copied.
                intent.putExtra("IdAddress", ((AddressViewModel) addressAdapter2.addresses.get(this.position)).getId());
                addressAdapter2.context.startActivity(intent);
                return;
            default:
                AddressAdapter addressAdapter3 = this.adapter;
                // Only the dialog branch is guarded: an exception while building or showing it is
                // swallowed and nothing appears, while an out-of-range position in modes 0 and 1
                // propagates.
                try {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(addressAdapter3.context, 2132017173);
                    alertDialogBuilder.setMessage("آیا می خواهید این آدرس را حذف کنید؟");
                    alertDialogBuilder.setIcon(2131755008);
                    // The positive listener receives this instance, which carries the adapter and
                    // the row position.
                    alertDialogBuilder.setPositiveButton("بله", new MultiActionClickListener(9, this));
                    alertDialogBuilder.setNegativeButton("تمایلی ندارم", new CancelDialogListener(14));
                    alertDialogBuilder.create().show();
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
