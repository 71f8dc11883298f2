package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Activities.SingleBlogActivity;
import com.galrolor.barghemarkazi.Model.FaktorViewModel;
import com.galrolor.barghemarkazi.R;

import java.util.List;

/**
 * The blog posts (GetAllBlog rows): title, summary and date; a row opens the post.
 */
public final class BlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<FaktorViewModel> items;

    public BlogAdapter(Context context, List items) {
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
        final FaktorViewModel post = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.row_title)).setText(post.getTitle());
        TextView summary = holder.itemView.findViewById(R.id.row_text);
        summary.setVisibility(View.VISIBLE);
        summary.setText(post.getDescription());
        TextView date = holder.itemView.findViewById(R.id.row_date);
        date.setVisibility(View.VISIBLE);
        date.setText(post.getDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SingleBlogActivity.class);
                intent.putExtra("IdBlog", post.getId());
                context.startActivity(intent);
            }
        });
    }
}
