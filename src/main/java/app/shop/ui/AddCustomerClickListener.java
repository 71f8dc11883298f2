/*
 * Handles clicks on the add-customer screen according to mode. Mode 0 checks the two required
 * fields, a non-empty address text and a chosen zone (zoneIndex not -1), and calls requestLocation
 * only when both pass. If either fails, it recolours each label to show which field is missing and
 * shows a toast. Any other mode hides the soft keyboard for the focused view.
 */
package app.shop.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.addcustomerBazaryabiActivity;

public final class AddCustomerClickListener implements View.OnClickListener {

    public final addcustomerBazaryabiActivity activity;
    public final int mode;

    public AddCustomerClickListener(addcustomerBazaryabiActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        addcustomerBazaryabiActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    // Both conditions must hold. For example, address "x" with zoneIndex -1 fails,
                    // and only the zone label gets the missing colour.
                    if (!activity.viewHolder.addressInput.getText().toString().equals("") && activity.zoneIndex != -1) {
                        activity.requestLocation();
                        break;
                    } else {
                        // Each label is recoloured on every failed attempt, so a field filled in
                        // since the last try goes back to the normal colour.
                        if (activity.zoneIndex == -1) {
                            activity.viewHolder.zoneLabel.setTextColor(activity.getApplicationContext().getColor(2131099741));
                        } else {
                            activity.viewHolder.zoneLabel.setTextColor(activity.getApplicationContext().getResources().getColorStateList(2131100561));
                        }
                        if (activity.viewHolder.addressInput.getText().toString().equals("")) {
                            activity.viewHolder.addressLabel.setTextColor(activity.getApplicationContext().getColor(2131099741));
                        } else {
                            activity.viewHolder.addressLabel.setTextColor(activity.getApplicationContext().getResources().getColorStateList(2131100561));
                        }
                        Toast.makeText(activity.getApplicationContext(), "لطفا آیتم های اجباری را پرکنید", 1).show();
                        break;
                    }
                } catch (Exception unused) {
                    break;
                }
            default:
                // When no view has focus, getCurrentFocus returns null, and the resulting
                // exception is caught, so nothing is hidden.
                try {
                    // Reads the activity's static state; the value is not used
                    int state = addcustomerBazaryabiActivity.defaultId;
                    ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    break;
                } catch (Exception unused2) {
                    break;
                }
        }
    }
}
