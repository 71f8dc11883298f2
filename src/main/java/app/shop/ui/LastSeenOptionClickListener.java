/*
 * Reads the activity from dispatchItem when tapped and casts it to LastSeenProductActivity. It
 * then stores the chosen order and asks for the list again.
 */
package app.shop.ui;

import android.app.Dialog;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.LastSeenProductActivity;

import app.action.ClickDispatcher;

/**
 * Reorders the recently viewed products of LastSeenProductActivity by the chosen option (0 gives
 * A1, 1 gives A2), keeps the choice in categoryId for pull-to-refresh and closes the dialog.
 */
public final class LastSeenOptionClickListener implements View.OnClickListener {
    public final ClickDispatcher dispatchItem;
    public final Dialog dialog;
    public final int index;

    public LastSeenOptionClickListener(ClickDispatcher dispatchItem, Dialog dialog, int index) {
        this.dispatchItem = dispatchItem;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        LastSeenProductActivity activity = (LastSeenProductActivity) dispatchItem.target;
        // Any index other than 0 gives A2. LastSeenRefreshHandler's loader reads this same
        // categoryId, so a later pull-to-refresh keeps the choice.
        activity.categoryId = index == 0 ? "A1" : "A2";
        activity.loadLastSeen(activity.categoryId);
        // cancel also runs any cancel listener set on the dialog, which a plain dismiss would not.
        dialog.cancel();
    }
}
