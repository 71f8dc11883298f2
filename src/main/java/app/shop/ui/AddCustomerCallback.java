/*
 * Drives the add-customer screen's zone and group spinners, with one instance per mode. As a
 * selection callback, mode 0 copies the chosen zone's title and description and its index onto the
 * activity, mode 1 stores the group index and any other mode stores the status index. As a
 * Retrofit callback, mode 3 replaces zoneList and rebuilds stateSpinner from its titles, and may
 * preselect a position. Any other mode does the same for groupList and citySpinner. A zone pick
 * reads zoneList, so it finds nothing before a mode-3 response has stored one, and the catch drops
 * the pick.
 */
package app.shop.ui;

import android.widget.ArrayAdapter;

import androidx.datastore.preferences.protobuf.m0_2;

import com.galrolor.barghemarkazi.Activities.addcustomerBazaryabiActivity;
import com.galrolor.barghemarkazi.Model.FaktorViewModel;

import java.util.ArrayList;
import java.util.List;

import app.action.SpinnerItemCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for addcustomerBazaryabiActivity's spinners and list requests.
 * Selections: mode 0 picks a zone, mode 1 a group, other modes a status.
 * Responses: mode 3 fills the zone spinner, other modes the group spinner.
 */
public final class AddCustomerCallback implements SpinnerItemCallback, Callback {

    public final addcustomerBazaryabiActivity activity;
    /**
     * Picks the branch in both onItemChosen and onResponse, and the same value means different
     * things in each. Mode 3 records a status index when an item is chosen, but loads the zone
     * list when a response arrives.
     */
    public final int mode;

    public AddCustomerCallback(addcustomerBazaryabiActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onItemChosen(int position, String item) {
        switch (mode) {
            case 0:
                try {
                    // The position indexes zoneList directly; this matches the spinner because its
                    // adapter strings were built from zoneList in the same order.
                    activity.selectedZone = ((FaktorViewModel) activity.zoneList.get(position)).getTitle();
                    // The zone's description is stored as selectedGroup, so choosing a zone also
                    // sets the group string.
                    activity.selectedGroup = ((FaktorViewModel) activity.zoneList.get(position)).getDescription();
                    activity.zoneIndex = position;
                } catch (Exception unused) {
                }
                break;
            case 1:
                try {
                    activity.groupIndex = position;
                } catch (Exception unused) {
                }
                break;
            default:
                try {
                    activity.statusIndex = position;
                } catch (Exception unused) {
                }
                break;
        }
    }

    private void onSilentFailure(Call call, Throwable t) {
    }

    private void onEmptyFailure(Call call, Throwable t) {
    }

    /**
     * No mode reacts to a failed request: the spinners keep their previous adapters and no message
     * is shown.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        // Failures are ignored
        int mode = this.mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 3: {
                // Fill the zone spinner and restore the saved selection
                addcustomerBazaryabiActivity activity = this.activity;
                if (response.isSuccessful()) {
                    try {
                        // An unsuccessful or empty result leaves the previous zoneList and spinner
                        // adapter untouched.
                        if (((List) response.body()).size() != 0) {
                            activity.zoneList = (List) response.body();
                            ArrayList list = new ArrayList();
                            // Titles are copied in list order, so spinner position i maps back to
                            // zoneList.get(i).
                            for (int i2 = 0; i2 < activity.zoneList.size(); i2++) {
                                list.add(((FaktorViewModel) activity.zoneList.get(i2)).getTitle());
                            }
                            ArrayAdapter arrayAdapter = new ArrayAdapter(activity, 2131558787, list);
                            activity.viewHolder.stateSpinner.setAdapter(arrayAdapter);
                            // Preselection runs only when addressId is non-zero and m0_2.u is not
                            // -1. That value is then used both as the spinner position and as the
                            // zoneList index. For example, with m0_2.u equal to 2, the third zone
                            // is selected and its title and description become selectedZone and
                            // selectedGroup.
                            if (activity.addressId != 0) {
                                int i = m0_2.u;
                                if (i != -1) {
                                    activity.viewHolder.stateSpinner.setSelection(i);
                                    activity.zoneIndex = m0_2.u;
                                    activity.selectedZone = ((FaktorViewModel) ((List) response.body()).get(m0_2.u)).getTitle();
                                    activity.selectedGroup = ((FaktorViewModel) activity.zoneList.get(m0_2.u)).getDescription();
                                }
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
                break;
            }
            default: {
                // Fill the group spinner
                addcustomerBazaryabiActivity activity = this.activity;
                if (response.isSuccessful()) {
                    try {
                        if (((List) response.body()).size() != 0) {
                            // groupList is replaced only by a successful, non-empty list, and
                            // citySpinner is then rebuilt from its titles in the same order.
                            activity.groupList = (List) response.body();
                            ArrayList list = new ArrayList();
                            for (int i2 = 0; i2 < activity.groupList.size(); i2++) {
                                list.add(((FaktorViewModel) activity.groupList.get(i2)).getTitle());
                            }
                            ArrayAdapter arrayAdapter = new ArrayAdapter(activity, 2131558787, list);
                            activity.viewHolder.citySpinner.setAdapter(arrayAdapter);
                        }
                    } catch (Exception unused) {
                    }
                }
                break;
            }
        }
    }
}
