/*
 * Handles a click on a ticket row. Mode 0 opens SingleTicketActivity for the ticket at the stored
 * position, passing its id as IdTicket. Any other mode shows a confirmation dialog whose buttons
 * go to MultiActionClickListener (code 16, with this listener) or CancelDialogListener (code 21).
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import app.shop.ui.CancelDialogListener;
import app.shop.ui.MultiActionClickListener;

import com.galrolor.barghemarkazi.Activities.SingleTicketActivity;
import com.galrolor.barghemarkazi.Model.TicketViewModel;

public final class TicketClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    public final TicketAdapter owner;

    public TicketClickListener(TicketAdapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                TicketAdapter ticketAdapter = this.owner;
                int position = this.position;
                try {
                    Bundle bundle = new Bundle();
                    // The ticket is read from owner.items at click time, so a list changed since
                    // binding can yield another ticket, or an exception that is swallowed.
                    bundle.putInt("IdTicket", ((TicketViewModel) ticketAdapter.items.get(position)).getId());

                    Intent intent = new Intent(ticketAdapter.context, SingleTicketActivity.class);
                    // No intent flags are added, unlike the product listener, so the launch
                    // follows the activity's declared launch mode.
                    intent.putExtras(bundle);
                    ticketAdapter.context.startActivity(intent);
                } catch (Exception e) {
                }
                return;

            default:
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(owner.context, 2132017173);
                    builder.setMessage("\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u0627\u06cc\u0646 \u062a\u06cc\u06a9\u062a  \u0631\u0627 \u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f\u061f");
                    builder.setIcon(2131755008);
                    builder.setPositiveButton("\u0628\u0644\u0647", new MultiActionClickListener(16, this));
                    builder.setNegativeButton("\u062a\u0645\u0627\u06cc\u0644\u06cc \u0646\u062f\u0627\u0631\u0645", new CancelDialogListener(21));
                    builder.create().show();
                } catch (Exception e) {
                }
                return;
        }
    }
}
