/*
 * Click listener with a mode fixed at construction. Mode 0 starts the chat screen, and mode 1
 * sends a send intent through a chooser. Any value other than 0 or 1 falls through to the tickets
 * screen.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.CallUsActivity;
import com.galrolor.barghemarkazi.Activities.ChatActivity;
import com.galrolor.barghemarkazi.Activities.ticketActivity;

/**
 * The three contact options of CallUsActivity: 0 opens the live chat, 1 writes an e-mail to the
 * shop, 2 opens the user's tickets.
 */
public final class ContactClickListener implements View.OnClickListener {
    public final CallUsActivity activity;
    public final int mode;

    public ContactClickListener(CallUsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Any exception from starting an activity is swallowed, so a failed tap simply does
        // nothing.
        try {
            switch (mode) {
                case 0:
                    activity.startActivity(new Intent(activity, ChatActivity.class));
                    break;
                case 1:
                    Intent intent = new Intent("android.intent.action.SEND");
                    // The generic octet-stream type, plus the recipient, subject and text extras,
                    // lets any app that accepts a plain send offer itself, and the chooser lets
                    // the user pick one.
                    intent.setType("application/octet-stream");
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"info@shop.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", "پیشنهاد به فروشگاه نمونه");
                    intent.putExtra("android.intent.extra.TEXT", "پیام");
                    activity.startActivity(Intent.createChooser(intent, "ارسال ایمیل پیشنهاد به فروشگاه نمونه.."));
                    break;
                default:
                    activity.startActivity(new Intent(activity, ticketActivity.class));
                    break;
            }
        } catch (Exception ignored) {
        }
    }
}
