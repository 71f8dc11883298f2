/*
 * Holds the same seven product views, under the same ids, as ProductViewHolder, so it suits a row
 * layout that has those views plus a ShimmerLayout with id shimmer_layout1. The lookups run in
 * order inside one try, so a failed cast leaves the remaining fields null. Nothing is bound or
 * started here.
 */
package app.adapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolor.barghemarkazi.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerProductViewHolder extends RecyclerView.ViewHolder {
    public ImageView productImage;
    public TextView nameText;
    public TextView priceText;
    public TextView offPriceText;
    public FrameLayout badgeFrame;
    public TextView discountText;
    public TextView addToBasketButton;

    public ShimmerProductViewHolder(View itemView) {
        super(itemView);
        try {
            productImage = (ImageView) itemView.findViewById(R.id.show_image_view_item_list);
            nameText = (TextView) itemView.findViewById(R.id.name_product_text_item_list);
            priceText = (TextView) itemView.findViewById(R.id.price_finall_text_item_list);
            offPriceText = (TextView) itemView.findViewById(R.id.add_basket_btn);
            badgeFrame = (FrameLayout) itemView.findViewById(R.id.bestseller_layout);
            discountText = (TextView) itemView.findViewById(R.id.discount_text_item_list);
            addToBasketButton = (TextView) itemView.findViewById(R.id.btnqnty_amvrdrnc);
            ShimmerLayout shimmerLayout = (ShimmerLayout) itemView.findViewById(R.id.shimmer_layout1);
        } catch (Exception e) {
        }
    }
}
