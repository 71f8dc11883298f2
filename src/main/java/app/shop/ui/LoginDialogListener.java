/*
 * The branch depends only on the mode given at construction; the which argument is ignored, so the
 * same action runs for whichever button the listener is attached to.
 */
package app.shop.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.galrolor.barghemarkazi.Activities.LoginActivity;
import com.galrolor.barghemarkazi.Activities.Profile2Activity;

/**
 * Handles dialog button clicks in LoginActivity.
 * Mode 0 finishes the activity and exits; any other mode opens Profile2Activity
 * and cancels the dialog.
 */
public final class LoginDialogListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;
    public final int mode;

    public LoginDialogListener(LoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                activity.finish();
                // Ends the whole process with status 0, not only this screen.
                System.exit(0);
                break;
            default:
                try {
                    Intent profileIntent = new Intent(activity.getApplicationContext(), Profile2Activity.class);
                    activity.startActivity(profileIntent);
                    // If opening the profile throws, the catch still lets the dialog be cancelled
                    // below.
                    activity.finish();
                } catch (Exception unused) {
                }
                dialog.cancel();
                break;
        }
    }
}
