package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Model.TicketViewModel;
import com.galrolor.barghemarkazi.R;

import java.util.List;

/**
 * One ticket with its messages: subject, the messages and the date of the last; its delete button
 * asks to delete the ticket (TicketRemoveClickListener).
 */
public final class TicketListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<TicketViewModel> items;

    public TicketListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TicketViewModel ticket = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.row_title)).setText(ticket.getTitle());
        TextView text = holder.itemView.findViewById(R.id.row_text);
        text.setVisibility(View.VISIBLE);
        text.setText(ticket.getText());
        TextView date = holder.itemView.findViewById(R.id.row_date);
        date.setVisibility(View.VISIBLE);
        date.setText(ticket.getDate());
        View delete = holder.itemView.findViewById(R.id.row_delete);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(new TicketRemoveClickListener(this, position));
    }
}
