/*
 * Routes a tap in ParentActivity to a screen chosen from AppUtils.getUserLevel for the application
 * context. The constructor used fixes the mode: the two-argument form gives the profile or login
 * branch, and the one-argument form gives the credit branch. Each intent is built from the
 * application context but started from the activity.
 */
package app.shop.ui;

import android.content.Intent;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.CreditExpierActivity;
import com.galrolor.barghemarkazi.Activities.EditProfileActivity;
import com.galrolor.barghemarkazi.Activities.GoToLoginActivity;
import com.galrolor.barghemarkazi.Activities.LoginActivity;
import com.galrolor.barghemarkazi.Activities.ParentActivity;

import app.callbacks.CallbackHandler;
import app.shop.util.AppUtils;

/**
 * Navigation click listener for ParentActivity, branching on
 * {@code AppUtils.getUserLevel(...)}.
 */
public final class ParentClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors, to 0 or 1; onClick treats every non-zero value as the credit
     * branch.
     */
    public final int mode;
    public final ParentActivity context;

    /**
     * Mode 0: opens EditProfileActivity for user levels 1 and 2, otherwise LoginActivity.
     */
    public ParentClickListener(ParentActivity context, CallbackHandler callbackHandler) {
        this.mode = 0;
        this.context = context;
    }

    /**
     * Mode 1: opens CreditExpierActivity for user level 2, otherwise GoToLoginActivity.
     */
    public ParentClickListener(ParentActivity context) {
        this.mode = 1;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (mode)
        {
            case 0:
                ParentActivity activity = (ParentActivity) context;
                // Levels 1 and 2 both open the profile editor, and getUserLevel is read a second
                // time for the level-2 test. Any other level, for example 0, first sets the static
                // CallbackHandler.titleView to the sign-up title and then opens LoginActivity.
                // This branch has no try, so exceptions reach the caller.
                if (AppUtils.getUserLevel(activity.getApplicationContext()) == 1) {
                    activity.startActivity(new Intent(activity.getApplicationContext(), EditProfileActivity.class));
                } else if (AppUtils.getUserLevel(activity.getApplicationContext()) == 2) {
                    activity.startActivity(new Intent(activity.getApplicationContext(), EditProfileActivity.class));
                } else {
                    CallbackHandler.titleView.setText("ثبت نام");
                    activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
                }
                break;

            default:
                ParentActivity parentActivity = (ParentActivity) context;
                try {
                    // Only level 2 opens the credit screen; every other level opens
                    // GoToLoginActivity, and exceptions from either start are swallowed.
                    if (AppUtils.getUserLevel(parentActivity.getApplicationContext()) == 2) {
                        parentActivity.startActivity(new Intent(parentActivity.getApplicationContext(), CreditExpierActivity.class));
                    } else {
                        parentActivity.startActivity(new Intent(parentActivity.getApplicationContext(), GoToLoginActivity.class));
                    }
                } catch (Exception ignored) {
                }
                break;

        }
    }
}
