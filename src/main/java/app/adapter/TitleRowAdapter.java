/*
 * Every subclass shares one layout, item_title_row, and one view type, and onBindViewHolder hands
 * each row, its item and its position to bind. The helpers only ever make views visible and never
 * hide any, so a subclass should reveal the same set of views for every item. Taps open screens
 * through opens, which captures the item's id rather than its position.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.R;

import java.util.List;

/**
 * Base of the lists drawn in item_title_row rows: the context and the rows its callers read, one
 * row an item. A subclass fills a row (bind) with the helpers here: a shown text, the shop's
 * picture, a tap that opens a screen.
 */
public abstract class TitleRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The constructor accepts a raw List, so a wrong element type is only caught when bind
     * receives the item and the cast fails with ClassCastException.
     */
    public List<? extends T> items;

    TitleRowAdapter(Context context, List items) {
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
        bind(holder.itemView, items.get(position), position);
    }

    /** Fills the row of the item at position. */
    abstract void bind(View row, T item, int position);

    /** The row's view of that id, made visible. */
    static <V extends View> V show(View row, int id) {
        // The generic return lets callers assign the result to TextView, ImageView or View without
        // a cast; a wrong type fails at the caller's assignment, and a missing id fails here.
        V view = row.findViewById(id);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /** Shows the text in the row's text view of that id. */
    static void showText(View row, int id, CharSequence text) {
        TextView view = show(row, id);
        view.setText(text);
    }

    /** Shows the shop's picture of that name in the row's image. */
    void showImage(View row, String name) {
        ImageView image = show(row, R.id.row_image);
        // Glide is tied to the stored context, so the load follows that context's lifecycle.
        Glide.with(context).load("https://shop.example/image/" + name).into(image);
    }

    /** A tap on the row opens the screen with the id under that key. */
    void opens(View row, final Class<?> screen, final String key, final int id) {
        // Replaces any earlier listener on the row; it captures the id, so a tap opens the item
        // that was bound then.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, screen);
                intent.putExtra(key, id);
                context.startActivity(intent);
            }
        });
    }
}
