/*
 * Routes a click on the edit-profile screen by the mode fixed when the listener was attached. Each
 * view gets its own instance of this one class, and any mode other than 0 takes the keyboard
 * branch.
 */
package ui;

import android.view.View;

import com.galrolor.barghemarkazi.Activities.EditProfileLoginActivity;

import app.shop.ui.ListCallback;

/**
 * Taps on EditProfileLoginActivity: mode 0 (the save text) sends the form, mode 1 (the root layout)
 * hides the keyboard.
 */
public final class EditProfileLoginClickListener implements View.OnClickListener {
    public final EditProfileLoginActivity activity;
    public final int mode;

    public EditProfileLoginClickListener(EditProfileLoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            activity.sendProfileUpdate();
        } else {
            ListCallback.hideKeyboard(activity);
        }
    }
}
