package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Activities.SingleShopActivity;
import com.galrolor.barghemarkazi.Model.CategoryParent;
import com.galrolor.barghemarkazi.R;

import java.util.List;

/**
 * Grid of child categories (brands): picture and name; a tile opens the category's products.
 */
public final class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    public final List items;

    public ProductListAdapter(FragmentActivity activity, List items) {
        this.activity = activity;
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
        final CategoryParent category = (CategoryParent) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.row_title)).setText(category.getName());
        ImageView image = holder.itemView.findViewById(R.id.row_image);
        image.setVisibility(View.VISIBLE);
        Glide.with(activity).load("https://shop.example/image/" + category.getImage()).into(image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SingleShopActivity.class);
                intent.putExtra("IdCategory", category.getId());
                activity.startActivity(intent);
            }
        });
    }
}
