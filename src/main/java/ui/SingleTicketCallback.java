/*
 * The reply still goes through the shared list callback, but the rows are filtered here before the
 * inherited display, so only the opened ticket reaches the adapter.
 */
package ui;

import com.galrolor.barghemarkazi.Activities.SingleTicketActivity;
import com.galrolor.barghemarkazi.Model.TicketViewModel;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TicketListAdapter;
import app.shop.ui.ListCallback;

/**
 * Pull-to-refresh handler and GetAllTicket reply of SingleTicketActivity: the ticket opened with
 * IdTicket (its subject and messages), which can be deleted; with no ticket id, every ticket.
 */
public final class SingleTicketCallback extends ListCallback<SingleTicketActivity> {

    public SingleTicketCallback(SingleTicketActivity activity) {
        super(activity, activity.ticketViews.recyclerView, activity.ticketViews.loadingDialog,
                () -> activity.loadTickets(), rows -> new TicketListAdapter(activity, rows));
    }

    @Override
    protected void showRows(List rows) {
        List shown = new ArrayList();
        for (Object row : rows) {
            // A ticketId of 0 keeps every row; otherwise only matching rows stay. For example,
            // ticketId 12 keeps the row with id 12 and drops the rest. The cast throws if a row is
            // not a TicketViewModel.
            if (activity.ticketId == 0 || ((TicketViewModel) row).getId() == activity.ticketId) {
                shown.add(row);
            }
        }
        super.showRows(shown);
    }
}
