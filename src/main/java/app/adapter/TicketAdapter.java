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
 * The user's tickets: subject and date of the last message; a row opens the ticket, its delete
 * button asks to delete it (TicketClickListener 0 / 1).
 */
public final class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<TicketViewModel> items;

    public TicketAdapter(Context context, List items) {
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
        TextView date = holder.itemView.findViewById(R.id.row_date);
        date.setVisibility(View.VISIBLE);
        date.setText(ticket.getDate());
        View delete = holder.itemView.findViewById(R.id.row_delete);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(new TicketClickListener(this, position, 1));
        holder.itemView.setOnClickListener(new TicketClickListener(this, position, 0));
    }
}
