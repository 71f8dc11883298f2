package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Activities.ChildCategoryActivity;
import com.galrolor.barghemarkazi.Activities.ParentCategoryActivity;
import com.galrolor.barghemarkazi.Model.CategoryParent;
import com.galrolor.barghemarkazi.R;

import java.util.List;

/**
 * Grid of the parent categories: picture and name; a tile opens the category's sub-categories.
 * The screen's card beside the grid shows once the categories have arrived.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ParentCategoryActivity activity;
    public final List items;

    public CategoryAdapter(ParentCategoryActivity activity, List items, CardView card) {
        this.activity = activity;
        this.items = items;
        card.setVisibility(View.VISIBLE);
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
        final CategoryParent category = (CategoryParent) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.row_title)).setText(category.getName());
        ImageView image = holder.itemView.findViewById(R.id.row_image);
        image.setVisibility(View.VISIBLE);
        Glide.with(activity).load("https://shop.example/image/" + category.getImage()).into(image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ChildCategoryActivity.class);
                intent.putExtra("IdCategory", category.getId());
                activity.startActivity(intent);
            }
        });
    }
}
