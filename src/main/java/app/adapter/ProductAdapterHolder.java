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
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Model.ProductModel;
import com.galrolor.barghemarkazi.R;

import java.util.List;

import app.shop.util.AppUtils;

/**
 * The next-purchase list: picture, name and price of each product; a row opens the product, its
 * delete button asks to take it off the list (FavoriteClickListener).
 */
public final class ProductAdapterHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<ProductModel> items;

    public ProductAdapterHolder(Context context, List items) {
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
        final ProductModel product = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.row_title)).setText(product.getName());
        TextView price = holder.itemView.findViewById(R.id.row_text);
        price.setVisibility(View.VISIBLE);
        price.setText(AppUtils.formatPrice(product.getPrice2() > 0 ? product.getPrice2() : product.getPrice1()));
        ImageView image = holder.itemView.findViewById(R.id.row_image);
        image.setVisibility(View.VISIBLE);
        Glide.with(context).load("https://shop.example/image/" + product.getPhoto()).into(image);
        View delete = holder.itemView.findViewById(R.id.row_delete);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(new FavoriteClickListener(this, position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SingleProductActivity.class);
                intent.putExtra("IdProduct", product.getId());
                context.startActivity(intent);
            }
        });
    }
}
