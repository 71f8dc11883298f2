/*
 * Retrofit callback whose path depends on mode and on the reply's status; only status -1 is
 * accepted. Mode 1 copies the reply into the form through fillForm, which EditProfileLoginCallback
 * also uses. Mode 0 saves the name, sets login mode 2 and moves to Profile2Activity. A rejected
 * status shows the required-items toast in mode 0 and is ignored in mode 1.
 */
package ui;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.EditProfileActivity;
import com.galrolor.barghemarkazi.Activities.Profile2Activity;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import app.shop.ui.ListCallback;
import app.shop.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replies of EditProfileActivity, the profile a new user completes after the SMS code. Mode 1
 * (GetEditUser) fills the form; mode 0 (EditUser) stores the saved name, marks the user logged in
 * and opens the main screen. The loading dialog is closed after each reply.
 */
public final class EditProfileCallback implements Callback {
    public final EditProfileActivity activity;
    public final int mode;

    public EditProfileCallback(EditProfileActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        EditProfileViews views = activity.views;
        if (response.isSuccessful()) {
            try {
                PassViewModel reply = (PassViewModel) response.body();
                if (reply.getStatus() == -1) {
                    if (mode == 1) {
                        fillForm(reply, views.nameInput, views.familyInput, views.emailInput, views.dayInput, views.monthInput, views.yearInput);
                    } else {
                        // The saved name joins the first and last name inputs with an underscore,
                        // e.g. "A" and "B" become "A_B".
                        AppUtils.saveName(activity.getApplicationContext(), views.nameInput.getText().toString() + "_" + views.familyInput.getText().toString());
                        AppUtils.setLoginMode(activity.getApplicationContext(), 2);
                        Intent intent = new Intent(activity, Profile2Activity.class);
                        // CLEAR_TOP drops screens above an existing Profile2Activity, and the
                        // finish below removes this form, so Back does not return to it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else if (mode == 0) {
                    Toast.makeText(activity.getApplicationContext(), "لطفا آیتم های اجباری را پرکنید", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ignored) {
            }
        }
        // Reached after success, rejection, an unsuccessful HTTP status and exceptions caught
        // above, so the dialog is closed on every reply.
        ListCallback.cancel(views.loadingDialog);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ListCallback.showConnectionError(activity);
        ListCallback.cancel(activity.views.loadingDialog);
    }

    /**
     * Puts a GetEditUser reply into a profile form; the birth date "day/month/year" is split over
     * its three inputs.
     */
    public static void fillForm(PassViewModel reply, TextView name, TextView family, TextView email, TextView day, TextView month, TextView year) {
        name.setText(reply.getName());
        family.setText(reply.getFamily());
        email.setText(reply.getEmail());
        // Needs at least two slashes; otherwise an index throws after name, family and email are
        // already set, and the catch in onResponse absorbs it.
        String[] date = reply.getBirthDate().split("/");
        day.setText(date[0]);
        month.setText(date[1]);
        year.setText(date[2]);
    }
}
