/*
 * MessageRowAdapter preset with the fixed not-found message and action code 27 in every mode;
 * modes other than 1 pass a null button label.
 */
package app.adapter;

import android.content.Context;

/**
 * The one "nothing here" row of an empty list. Mode 1 (saved addresses) also offers to add an
 * address (ClickDispatcher 27).
 */
public final class EmptyStateAdapter extends MessageRowAdapter {
    public final int mode;

    public EmptyStateAdapter(Context context, int mode) {
        super(context, "موردی یافت نشد", mode == 1 ? "افزودن آدرس جدید" : null, 27);
        this.mode = mode;
    }
}
