/*
 * MessageRowAdapter preset with the fixed invitation message, a button label and action code 28.
 */
package app.adapter;

import android.content.Context;

/**
 * One row that shares the shop's invitation text (ClickDispatcher 28).
 */
public final class InviteShareAdapter extends MessageRowAdapter {

    public InviteShareAdapter(Context context) {
        super(context, "دوستان خود را به فروشگاه دعوت کنید", "ارسال دعوت", 28);
    }
}
