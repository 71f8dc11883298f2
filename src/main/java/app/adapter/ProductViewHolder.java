/*
 * Caches the seven views of a product row once per holder, so ShopProductAdapter's bind can set
 * text, visibility and listeners directly. Fields are looked up by id in this order, and a failed
 * cast stops the sequence and leaves the later fields null.
 */
package app.adapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolor.barghemarkazi.R;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public ImageView productImage;
    public TextView nameText;
    public TextView priceText;
    public TextView offPriceText;
    public FrameLayout badgeFrame;
    public TextView discountText;
    public TextView addToBasketButton;

    public ProductViewHolder(View itemView) {
        super(itemView);
        try {
            productImage = (ImageView) itemView.findViewById(R.id.show_image_view_item_list);
            nameText = (TextView) itemView.findViewById(R.id.name_product_text_item_list);
            priceText = (TextView) itemView.findViewById(R.id.price_finall_text_item_list);
            offPriceText = (TextView) itemView.findViewById(R.id.add_basket_btn);
            badgeFrame = (FrameLayout) itemView.findViewById(R.id.bestseller_layout);
            discountText = (TextView) itemView.findViewById(R.id.discount_text_item_list);
            addToBasketButton = (TextView) itemView.findViewById(R.id.btnqnty_amvrdrnc);
        } catch (Exception e) {
        }
    }
}
