/*
 * Shows exactly one fixed row whatever the data. onCreateViewHolder inflates item_empty_state into
 * an anonymous holder. onBindViewHolder writes the message and decides whether to show the action
 * link. Subclasses only supply the context, texts and code through the package-private
 * constructor.
 */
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
 * A list of one item_empty_state row: a message and, where it has one, an action link that runs
 * ClickDispatcher (code) with this adapter.
 */
public abstract class MessageRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    private final String message;
    private final String action;
    private final int code;

    MessageRowAdapter(Context context, String message, String action, int code) {
        this.context = context;
        this.message = message;
        this.action = action;
        this.code = code;
    }

    @Override
    public int getItemCount() {
        // Always one row, even when message or action is empty.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_state, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.empty_text)).setText(message);
        TextView link = holder.itemView.findViewById(R.id.empty_action);
        // A null action hides the link. Because holders are reused, the other branch sets VISIBLE
        // explicitly instead of relying on the layout default.
        if (action == null) {
            link.setVisibility(View.GONE);
            return;
        }
        link.setText(action);
        link.setVisibility(View.VISIBLE);
        // A new dispatcher carrying code and this adapter replaces any earlier click listener on
        // every bind.
        link.setOnClickListener(new ClickDispatcher(code, this));
    }
}
