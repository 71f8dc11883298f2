/*
 * Performs one of two actions on the invite screen, chosen by the mode given to each button's
 * listener at construction.
 */
package app.shop.ui;

import android.content.Intent;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.InviteFriendsActivity;
import com.galrolor.barghemarkazi.Activities.ListInviteActivity;

/**
 * The two buttons of InviteFriendsActivity: 0 sends the invitation for the typed number, 1 opens
 * the list of the user's invitations.
 */
public final class InviteClickListener implements View.OnClickListener {
    public final InviteFriendsActivity activity;
    public final int mode;

    public InviteClickListener(InviteFriendsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 sends the invitation. Any other mode opens the list.
        if (mode == 0) {
            activity.sendInvite();
        } else {
            // If starting the list screen throws, the exception is swallowed and the tap has no
            // visible effect.
            try {
                activity.startActivity(new Intent(activity, ListInviteActivity.class));
            } catch (Exception ignored) {
            }
        }
    }
}
