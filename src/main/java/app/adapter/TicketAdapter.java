/*
 * Binds each TicketViewModel into item_title_row with its title and date. It wires the delete
 * button and the row itself to TicketClickListener, with the row position and mode 1 or 0.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.galrolor.barghemarkazi.Model.TicketViewModel;
import com.galrolor.barghemarkazi.R;

import java.util.List;

/**
 * The user's tickets: subject and date of the last message; a row opens the ticket, its delete
 * button asks to delete it (TicketClickListener 0 / 1).
 */
public final class TicketAdapter extends TitleRowAdapter<TicketViewModel> {

    public TicketAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    void bind(View row, TicketViewModel ticket, int position) {
        showText(row, R.id.row_title, ticket.getTitle());
        showText(row, R.id.row_date, ticket.getDate());
        // The delete listener sits on the button and the open listener on the whole row; taps on
        // the button are handled by the button's own listener.
        show(row, R.id.row_delete).setOnClickListener(new TicketClickListener(this, position, 1));
        row.setOnClickListener(new TicketClickListener(this, position, 0));
    }
}
