/*
 * Binds each ticket's title, text and date into item_title_row; unlike TicketAdapter, the row gets
 * no tap handler, only the delete button.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.galrolor.barghemarkazi.Model.TicketViewModel;
import com.galrolor.barghemarkazi.R;

import java.util.List;

/**
 * One ticket with its messages: subject, the messages and the date of the last; its delete button
 * asks to delete the ticket (TicketRemoveClickListener).
 */
public final class TicketListAdapter extends TitleRowAdapter<TicketViewModel> {

    public TicketListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    void bind(View row, TicketViewModel ticket, int position) {
        showText(row, R.id.row_title, ticket.getTitle());
        showText(row, R.id.row_text, ticket.getText());
        showText(row, R.id.row_date, ticket.getDate());
        // The listener keeps the position from bind time, and the confirmed delete acts on that
        // index.
        show(row, R.id.row_delete).setOnClickListener(new TicketRemoveClickListener(this, position));
    }
}
