/*
 * Turns a tap into an explicit Intent started from the credit page itself. The mode given when the
 * listener was attached picks the target screen, and any mode other than 0 opens the expiry
 * screen.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.CreditExpierActivity;
import com.galrolor.barghemarkazi.Activities.CreditGifActivity;
import com.galrolor.barghemarkazi.Activities.EtebarHedieActivity;

/**
 * The two buttons of the credit page (EtebarHedieActivity): 0 opens the gift credits, 1 the
 * credits and their expiry.
 */
public final class EtebarHedieClickListener implements View.OnClickListener {
    public final EtebarHedieActivity activity;
    public final int mode;

    public EtebarHedieClickListener(EtebarHedieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Any exception from starting the screen is swallowed, such as ActivityNotFoundException
        // for a screen missing from the manifest. A failed tap then does nothing visible.
        try {
            if (mode == 0) {
                activity.startActivity(new Intent(activity, CreditGifActivity.class));
            } else {
                activity.startActivity(new Intent(activity, CreditExpierActivity.class));
            }
        } catch (Exception ignored) {
        }
    }
}
