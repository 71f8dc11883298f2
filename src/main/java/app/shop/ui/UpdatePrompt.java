/*
 * The constructor builds and shows the dialog, so creating an instance is what displays it. The
 * positive button is rewired after showing, and dismissal continues the splash flow.
 */
package app.shop.ui;

import android.content.Context;
import android.content.DialogInterface;

import android.app.AlertDialog;

import com.galrolor.barghemarkazi.Activities.SpaleshScreen;

import app.action.ClickDispatcher;

/**
 * Offer of a newer version on the splash screen: what is new, an update button that opens the
 * download (ClickDispatcher 24) and a "later" button; closing it goes on to the shop's news.
 */
public final class UpdatePrompt {
    public final Context context;

    public UpdatePrompt(final SpaleshScreen activity, String whatIsNew) {
        this.context = activity;
        // Both buttons are given null listeners, so by AlertDialog's default a tap on either one
        // simply dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("نسخه جدید")
                .setMessage(whatIsNew)
                .setPositiveButton("بروزرسانی", null)
                .setNegativeButton("بعدا", null)
                .create();
        // This fires on every dismissal, including the later button and Back, so the splash flow
        // moves on to the news however the dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                activity.startPopupNews();
            }
        });
        dialog.show();
        // The button exists only once the dialog is shown, so it is rewired here. Setting its own
        // listener replaces the default dismiss, so tapping update leaves the dialog open unless
        // ClickDispatcher closes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(24, this));
    }
}
