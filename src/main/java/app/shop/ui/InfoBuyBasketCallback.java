/*
 * Serves the form of InfoBuyBasketActivity both as its spinner listener and as a Retrofit callback
 * whose handling is picked by mode. A spinner choice copies the chosen item's title, description
 * and position into the activity's stateName, catId and selectedIndex. Mode 1 fills the edit texts
 * from a fetched record and selects the spinner entry whose description matches its code. Mode 2
 * replaces activity.items with a fetched list and feeds its titles to the spinner. Any other mode
 * copies the form into m0_2 fields and opens ModifyBasketBuyActivity. Mode 1 can match only
 * entries already present in activity.items.
 */
package app.shop.ui;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.datastore.preferences.protobuf.m0_2;

import com.isapanah.awesomespinner.AwesomeSpinner;
import com.galrolor.barghemarkazi.Activities.InfoBuyBasketActivity;
import com.galrolor.barghemarkazi.Activities.ModifyBasketBuyActivity;
import com.galrolor.barghemarkazi.Model.FaktorViewModel;
import com.galrolor.barghemarkazi.Model.InfoBuyViewModel;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import java.util.ArrayList;
import java.util.List;

import app.shop.dialog.LoadingDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.action.SpinnerItemCallback;

public final class InfoBuyBasketCallback implements SpinnerItemCallback, Callback {

    /**
     * Fixed per instance and read by both onResponse and onFailure, so each kind of request needs
     * its own callback object.
     */
    public final int mode;
    public final InfoBuyBasketActivity activity;

    public InfoBuyBasketCallback(InfoBuyBasketActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void ignoreFailure(Call call, Throwable t) {}

    @Override
    public void onItemChosen(int position, String item) {
        InfoBuyBasketActivity activity = this.activity;

        // If position is out of range, the first get throws before anything is assigned, so all
        // three fields keep their old values.
        try {
            activity.stateName = (activity.items.get(position).getTitle());
            activity.catId = (activity.items.get(position).getDescription());
            activity.selectedIndex = position;
        } catch (Exception e) {}
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 1: {
                boolean successful = response.isSuccessful();
                InfoBuyBasketActivity activity = this.activity;

                if (successful) {
                    try {
                        // The form is filled only when status is -1; any other status leaves the
                        // fields untouched and just closes the dialog below.
                        if (((InfoBuyViewModel) response.body()).getStatus() == -1) {
                            ((EditText) activity.views.rightEdge).setText(((InfoBuyViewModel) response.body()).getPostcode());
                            ((EditText) activity.views.bottomEdge).setText(((InfoBuyViewModel) response.body()).getAddress_1());
                            ((EditText) activity.views.topEdge).setText(((InfoBuyViewModel) response.body()).getCity());

                            // Linear search for the first item whose description equals the
                            // record's code, e.g. descriptions x, y, z and code y select index 1
                            // and stop; no match leaves the spinner and selection fields as they
                            // were.
                            for (int i = 0; i < activity.items.size(); i++) {
                                if (activity.items.get(i).getDescription().equals(((InfoBuyViewModel) response.body()).getCode())) {
                                    ((AwesomeSpinner) activity.views.bottomRightSize).setSelection(i);
                                    activity.selectedIndex = i;
                                    activity.stateName = (activity.items.get(i).getTitle());
                                    activity.catId = (activity.items.get(i).getDescription());
                                    break;
                                }
                            }
                        }
                    } catch (Exception ignored) {}
                }

                // Sits outside the success check, so the dialog also closes on an error status or
                // after a swallowed exception.
                try {
                    ((LoadingDialog) activity.views.topLeftCorner).cancel();
                } catch (Exception ignored) {}
                return;
            }

            case 2: {
                if (response.isSuccessful()) {
                    InfoBuyBasketActivity activity = this.activity;

                    try {
                        // An empty list leaves the previous items and spinner adapter in place.
                        if (((List) response.body()).size() != 0) {
                            activity.items = (List<FaktorViewModel>) response.body();
                            ArrayList<String> serviceSecond = new ArrayList<>();
                            int index = 0;

                            // Adds one title per item in list order, so spinner position i maps
                            // back to activity.items.get(i), which onItemChosen relies on.
                            while (true) {
                                if (index >= activity.items.size()) {
                                    ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.stock_view_textview, serviceSecond);
                                    ((AwesomeSpinner) activity.views.bottomRightSize).setAdapter(adapter);

                                    // The earlier selection is restored when addressId is non-zero
                                    // and m0_2.u is not -1; m0_2.u is the value the default branch
                                    // writes from selectedIndex. An index past the end of the new
                                    // list makes the get calls throw, and the catch skips whatever
                                    // assignments remain.
                                    if (activity.addressId != 0 && m0_2.u != -1) {
                                        ((AwesomeSpinner) activity.views.bottomRightSize).setSelection(m0_2.u);
                                        activity.selectedIndex = m0_2.u;
                                        activity.stateName = (((FaktorViewModel) ((List) response.body()).get(m0_2.u)).getTitle());
                                        activity.catId = (activity.items.get(m0_2.u).getDescription());
                                    }

                                    return;
                                }

                                serviceSecond.add(activity.items.get(index).getTitle());
                                ++index;
                            }
                        }
                    } catch (Exception ignored) {}
                }
                return;
            }

            default: {
                boolean successful = response.isSuccessful();
                InfoBuyBasketActivity activity = this.activity;

                if (successful) {
                    try {
                        // Status -1 stores the form and moves on; any other status shows the fixed
                        // error text with Toast duration 1, which is LENGTH_LONG.
                        if (((PassViewModel) response.body()).getStatus() == -1) {
                            ((LoadingDialog) activity.views.topLeftCorner).cancel();
                            // getId_cat must parse as an int; otherwise parseInt throws, nothing
                            // below runs and the activity is not started, though the dialog is
                            // still closed after the catch.
                            m0_2.z = (Integer.parseInt(((PassViewModel) response.body()).getId_cat()));
                            m0_2.r = (((EditText) activity.views.topEdge).getText().toString());
                            m0_2.s = (activity.stateName);
                            m0_2.t = (activity.catId);
                            m0_2.u = (activity.selectedIndex);
                            m0_2.v_3 = (((EditText) activity.views.rightEdge).getText().toString());
                            m0_2.w = (((EditText) activity.views.bottomEdge).getText().toString());
                            Intent intent = new Intent(activity.getApplicationContext(), ModifyBasketBuyActivity.class);
                            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP: if
                            // ModifyBasketBuyActivity is already in the task, the activities above
                            // it are finished instead of a new copy being stacked.
                            intent.addFlags(67108864);
                            activity.startActivity(intent);
                        } else {
                            ((LoadingDialog) activity.views.topLeftCorner).cancel();
                            Toast.makeText(activity.getApplicationContext(), "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u0626\u06cc\u062f.", 1).show();
                        }
                    } catch (Exception ignored) {}
                }

                try {
                    ((LoadingDialog) activity.views.topLeftCorner).cancel();
                } catch (Exception ignored) {}
                return;
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Mode 1 shows the error toast and then closes the dialog, the default closes the dialog
        // and then shows the toast, and mode 2 does nothing on a transport failure.
        switch (mode) {
            case 1:
                logFailure(call, t);
                return;
            case 2:
                break;
            default:
                InfoBuyBasketActivity activity = this.activity;

                try {
                    ((LoadingDialog) activity.views.topLeftCorner).cancel();
                    Toast.makeText(activity.getApplicationContext(), "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u0626\u06cc\u062f.", 1).show();
                } catch (Exception ignored) {}
                break;
        }
    }

    /**
     * The toast and the cancel share one try, so if showing the toast throws, the dialog is not
     * cancelled here.
     */
    private void logFailure(Call call, Throwable t) {
        InfoBuyBasketActivity activity = this.activity;

        try {
            Toast.makeText(activity.getApplicationContext(), "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u0626\u06cc\u062f.", 1).show();
            ((LoadingDialog) activity.views.topLeftCorner).cancel();
        } catch (Exception ignored) {}
    }
}
