/*
 * A shared delete prompt. Subclasses fix the message and the two codes in their constructor.
 * onClick passes these, with the owner's context, to ask, which builds a new AlertDialog on every
 * tap. The dialog's positive button carries this listener as the target, so the action reads owner
 * and position from it.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.shop.ui.CancelDialogListener;
import app.shop.ui.MultiActionClickListener;

/**
 * Delete button of a row of owner: asks with its message, then MultiActionClickListener (action)
 * deletes the row at position; "no" is CancelDialogListener (cancel).
 */
public abstract class RowDeleteClickListener<A extends TitleRowAdapter<?>> implements View.OnClickListener {
    /**
     * Bounded to TitleRowAdapter so that owner.context is available for the dialog.
     */
    public final A owner;
    public final int position;
    private final String message;
    private final int action;
    private final int cancel;

    RowDeleteClickListener(A owner, int position, String message, int action, int cancel) {
        this.owner = owner;
        this.position = position;
        this.message = message;
        this.action = action;
        this.cancel = cancel;
    }

    @Override
    public final void onClick(View view) {
        // Passes this rather than owner, so the confirming action also gets the row position.
        ask(owner.context, message, action, this, cancel);
    }

    /** The delete prompt: "yes" runs MultiActionClickListener (action, target). */
    static void ask(Context context, String message, int action, Object target, int cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 2132017173);
        builder.setMessage(message);
        builder.setIcon(2131755008);
        builder.setPositiveButton("بله", new MultiActionClickListener(action, target));
        // The cancel code goes only to CancelDialogListener; the row is left as it is.
        builder.setNegativeButton("تمایلی ندارم", new CancelDialogListener(cancel));
        builder.create().show();
    }
}
