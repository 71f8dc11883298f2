/*
 * Click listener bound to one EditProfileActivity, with a mode fixed at construction. Only mode 0
 * sends the form, and every other value, not just 1, hides the keyboard.
 */
package ui;

import android.view.View;

import com.galrolor.barghemarkazi.Activities.EditProfileActivity;

import app.shop.ui.ListCallback;

/**
 * Taps on EditProfileActivity: mode 0 (the save text) sends the form, mode 1 (the root layout)
 * hides the keyboard.
 */
public final class EditProfileClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public final int mode;

    public EditProfileClickListener(EditProfileActivity activity, int mode) {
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
