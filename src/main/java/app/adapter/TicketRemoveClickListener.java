package app.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.shop.ui.CancelDialogListener;
import app.shop.ui.MultiActionClickListener;

/**
 * Delete button of a ticket: asks, then MultiActionClickListener 17 deletes it.
 */
public final class TicketRemoveClickListener implements View.OnClickListener {
    public final TicketListAdapter owner;
    public final int position;

    public TicketRemoveClickListener(TicketListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context, 2132017173);
        builder.setMessage("آیا می خواهید این تیکت را حذف کنید؟");
        builder.setIcon(2131755008);
        builder.setPositiveButton("بله", new MultiActionClickListener(17, this));
        builder.setNegativeButton("تمایلی ندارم", new CancelDialogListener(22));
        builder.create().show();
    }
}
