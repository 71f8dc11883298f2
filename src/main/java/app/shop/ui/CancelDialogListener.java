/*
 * Cancels the dialog whenever one of its buttons is clicked, whatever action code it was built
 * with. The code is kept in a field and selects a switch branch in onClick, but every branch, the
 * default included, makes the same cancel call, so the value changes only which label runs, never
 * the outcome.
 */
package app.shop.ui;

import android.content.DialogInterface;

/**
 * Dialog click listener that cancels the dialog for every action.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    /**
     * Action code fixed at construction; nothing in this class other than the switch in onClick
     * reads it.
     */
    public final int action;

    public CancelDialogListener(int action) {
        this.action = action;
    }

    /**
     * The which argument, naming the pressed button, is ignored, so positive, negative and neutral
     * buttons all cancel the dialog alike.
     */
    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        switch (action) {
            // The default label comes first in the text, but Java still matches the numbered cases
            // by value, so only codes outside 1 to 22, for example 0 or -3, reach this branch.
            default: {
                dialog.cancel();
                break;
            }
            case 1: {
                dialog.cancel();
                break;
            }
            case 2: {
                dialog.cancel();
                break;
            }
            case 3: {
                dialog.cancel();
                break;
            }
            case 4: {
                dialog.cancel();
                break;
            }
            case 5: {
                dialog.cancel();
                break;
            }
            case 6: {
                dialog.cancel();
                break;
            }
            case 7: {
                dialog.cancel();
                break;
            }
            case 8: {
                dialog.cancel();
                break;
            }
            case 9: {
                dialog.cancel();
                break;
            }
            case 10: {
                dialog.cancel();
                break;
            }
            case 11: {
                dialog.cancel();
                break;
            }
            case 12: {
                dialog.cancel();
                break;
            }
            case 13: {
                dialog.cancel();
                break;
            }
            case 14: {
                dialog.cancel();
                break;
            }
            case 15: {
                dialog.cancel();
                break;
            }
            case 16: {
                dialog.cancel();
                break;
            }
            case 17: {
                dialog.cancel();
                break;
            }
            case 18: {
                dialog.cancel();
                break;
            }
            case 19: {
                dialog.cancel();
                break;
            }
            case 20: {
                dialog.cancel();
                break;
            }
            case 21: {
                dialog.cancel();
                break;
            }
            // As the last label, case 22 leaves the switch after cancel even without a break.
            case 22: {
                dialog.cancel();
            }
        }
    }
}
