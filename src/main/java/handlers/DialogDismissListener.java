/*
 * Click listener that keeps a dialog reference and dismisses that dialog on any click of the view
 * it is attached to, so one instance serves one dialog.
 */
package handlers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog when its button is tapped (the "order registered" dialog of
 * Profile2Activity).
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Activity activity;
    public final int mode;
    public final Dialog dialog;

    public DialogDismissListener(Activity activity, int mode, Dialog dialog) {
        this.activity = activity;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
