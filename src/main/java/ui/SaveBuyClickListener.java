/*
 * Dispatches a tap by the mode fixed when the listener was attached. Mode 0 runs the order
 * submission, and every other value closes the screen without sending anything.
 */
package ui;

import android.view.View;

import com.galrolor.barghemarkazi.Activities.SaveBuyActivity;

/**
 * Buttons of SaveBuyActivity: mode 0 (submit) registers the order, mode 1 (cancel) closes the
 * screen.
 */
public final class SaveBuyClickListener implements View.OnClickListener {
    public final SaveBuyActivity activity;
    public final int mode;

    public SaveBuyClickListener(SaveBuyActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            activity.submitOrder();
        } else {
            activity.finish();
        }
    }
}
