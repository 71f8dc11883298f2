package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.R;

import app.action.ClickDispatcher;

/**
 * The one "nothing here" row of an empty list. Mode 1 (saved addresses) also offers to add an
 * address (ClickDispatcher 27).
 */
public final class EmptyStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public final int mode;

    public EmptyStateAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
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
        ((TextView) holder.itemView.findViewById(R.id.empty_text)).setText("موردی یافت نشد");
        TextView action = holder.itemView.findViewById(R.id.empty_action);
        if (mode == 1) {
            action.setText("افزودن آدرس جدید");
            action.setVisibility(View.VISIBLE);
            action.setOnClickListener(new ClickDispatcher(27, this));
        } else {
            action.setVisibility(View.GONE);
        }
    }
}
