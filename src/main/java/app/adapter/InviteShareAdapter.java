package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.R;

import app.action.ClickDispatcher;

/**
 * One row that shares the shop's invitation text (ClickDispatcher 28).
 */
public final class InviteShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public InviteShareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_state, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.empty_text)).setText("دوستان خود را به فروشگاه دعوت کنید");
        TextView action = holder.itemView.findViewById(R.id.empty_action);
        action.setText("ارسال دعوت");
        action.setOnClickListener(new ClickDispatcher(28, this));
    }
}
