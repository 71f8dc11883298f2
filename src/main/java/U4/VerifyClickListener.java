/*
 * One listener class serves every tappable view of the SMS code screen. The mode given at
 * construction picks the action, and any mode above 2 confirms the typed code.
 */
package U4;

import android.content.Intent;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.LoginActivity;
import com.galrolor.barghemarkazi.Activities.VerifyActivity;

import app.shop.ui.ListCallback;

/**
 * Taps on the SMS-code screen (VerifyActivity): 0 the container hides the keyboard, 1 "change
 * number" goes back to LoginActivity, 2 "resend" asks for a new code, 3 confirms the typed code.
 */
public final class VerifyClickListener implements View.OnClickListener {
    public final VerifyActivity activity;
    public final int mode;

    public VerifyClickListener(VerifyActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        VerifyActivity activity = this.activity;
        switch (mode) {
            case 0:
                ListCallback.hideKeyboard(activity);
                break;
            case 1:
                // The login screen starts before this one finishes, so the user lands on number
                // entry and back does not return to the old code screen.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                break;
            case 2:
                // Resending calls the activity's login method again rather than a separate resend
                // request.
                activity.login();
                break;
            default:
                activity.verifyCode();
                break;
        }
    }
}
