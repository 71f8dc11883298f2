/*
 * Looks up every view of a product card once, in the constructor, so ProductAdapter can bind
 * without repeated findViewById calls.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.R;

/**
 * Product card of ProductAdapter: name, prices, picture, add-to-basket button and the
 * best-seller / discount marks.
 */
public final class ProductCardViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView offPriceText;
    public TextView priceText;
    public View addToBasketButton;
    public View badgeFrame;
    /**
     * Held as a plain View, so callers can change its visibility but must cast it to set text.
     */
    public View discountText;
    public ImageView productImage;

    public ProductCardViewHolder(View itemView) {
        super(itemView);
        // A lookup gives null if the inflated layout lacks that id; this only shows up when the
        // field is used.
        nameText = itemView.findViewById(R.id.card_name);
        offPriceText = itemView.findViewById(R.id.card_off_price);
        priceText = itemView.findViewById(R.id.card_price);
        addToBasketButton = itemView.findViewById(R.id.card_add_basket);
        badgeFrame = itemView.findViewById(R.id.card_badge);
        discountText = itemView.findViewById(R.id.card_discount);
        productImage = itemView.findViewById(R.id.card_image);
    }
}
