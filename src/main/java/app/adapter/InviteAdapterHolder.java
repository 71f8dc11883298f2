package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Model.FaktorViewModel;
import com.galrolor.barghemarkazi.R;

import java.util.List;

/**
 * The user's invitations: friend's mobile, state and date; the delete button asks to delete the
 * invitation (ItemClickListener 13).
 */
public final class InviteAdapterHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<FaktorViewModel> items;

    public InviteAdapterHolder(Context context, List items) {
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
        FaktorViewModel invite = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.row_title)).setText(invite.getTitle());
        TextView text = holder.itemView.findViewById(R.id.row_text);
        text.setVisibility(View.VISIBLE);
        text.setText(invite.getDescription());
        TextView date = holder.itemView.findViewById(R.id.row_date);
        date.setVisibility(View.VISIBLE);
        date.setText(invite.getDate());
        View delete = holder.itemView.findViewById(R.id.row_delete);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(new ItemClickListener(this, position, 13));
    }
}
