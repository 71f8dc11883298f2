/*
 * Shows a list of ProductModel items as cards from item_list_product_cardview. Each bind fills the
 * name and prices, crosses out the first price when a second one exists, hides the basket button
 * when out of stock, loads the photo from the network and shows a badge by priority. Clicks on the
 * card and on its button go to ProductItemClickListener with modes 0 and 1. showAddToBasketDialog
 * stores the stock count in maxQuantity and opens a bottom sheet whose submit button passes the
 * counter, quantity text and product id to CardBasketAddClickListener.
 */
package app.adapter;

import app.shop.ui.CounterTextWatcher;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gildaswise.horizontalcounter.HorizontalCounter;
import com.galrolor.barghemarkazi.Model.ProductModel;
import com.galrolor.barghemarkazi.R;

import java.util.List;

import app.shop.util.AppUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

public final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public View itemView;
    public List items;
    public int selectedQuantity = 0;
    /**
     * Stock count of the product whose sheet was opened last; it decides whether the sheet shows
     * the counter (above 1) or the plain quantity text.
     */
    public int maxQuantity;

    /**
     * The list is kept by reference, not copied; a null context throws only after both fields are
     * assigned, and the exception is swallowed.
     */
    public ProductAdapter(Context context, List list) {
        try {
            this.context = context;
            this.items = list;
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        } catch (Exception e) {
        }
    }

    @Override
    public final int getItemCount() {
        try {
            // A null items list falls back to a count of 0.
            return this.items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    // every position gets its own view type
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes onCreateViewHolder built a ProductCardViewHolder; it sits outside the
        // try, so a different holder type would throw.
        ProductCardViewHolder productCardViewHolder = (ProductCardViewHolder) viewHolder;
        List list = this.items;
        try {
            TextView nameText = productCardViewHolder.nameText;
            TextView offPriceText = productCardViewHolder.offPriceText;
            TextView priceText = productCardViewHolder.priceText;
            nameText.setText(((ProductModel) list.get(position)).getName());
            // Both prices go through AppUtils.formatPrice; the second is written even when it is
            // hidden below.
            priceText.setText(AppUtils.formatPrice(Float.valueOf(((ProductModel) list.get(position)).getPrice1())));
            offPriceText.setText(AppUtils.formatPrice(Float.valueOf(((ProductModel) list.get(position)).getPrice2())));
            Context context = this.context;
            // With a second price of 0 or below, the second price view is set GONE (8); with
            // prices 120000 and 99000, 120000 is crossed out in the technology color and 99000 is
            // shown in red.
            if (((ProductModel) list.get(position)).getPrice2() <= 0.0f) {
                offPriceText.setVisibility(8);
            } else {
                // strike through the regular price when a second price is set
                priceText.setPaintFlags(16 | priceText.getPaintFlags());
                priceText.setTextColor(context.getResources().getColorStateList(R.color.icsdk_technology_color));
                offPriceText.setTextColor(Color.parseColor("#ffcc0000"));
            }
            View addToBasketButton = productCardViewHolder.addToBasketButton;
            // No positive first price, or no stock, replaces the price with a fixed label,
            // overriding the formatted price set above.
            if (((ProductModel) list.get(position)).getPrice1() <= 0.0f || ((ProductModel) list.get(position)).getTedad() <= 0) {
                priceText.setText("ناموجود");
                addToBasketButton.setVisibility(8);
            }
            ImageView imageView = productCardViewHolder.productImage;
            // Skipping the memory cache and using DiskCacheStrategy.NONE makes Glide fetch the
            // photo over the network on every bind.
            Glide.with(context).load("https://shop.example/image/" + ((ProductModel) list.get(position)).getPhoto()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            // Priority 1 shows the badge frame, 2 shows the discount text, and any other value
            // hides both; setting both views in every branch matters when a holder is rebound.
            if (((ProductModel) list.get(position)).getPriority() == 1) {
                productCardViewHolder.badgeFrame.setVisibility(0);
                productCardViewHolder.discountText.setVisibility(8);
            } else if (((ProductModel) list.get(position)).getPriority() == 2) {
                productCardViewHolder.badgeFrame.setVisibility(8);
                productCardViewHolder.discountText.setVisibility(0);
            } else {
                productCardViewHolder.badgeFrame.setVisibility(8);
                productCardViewHolder.discountText.setVisibility(8);
            }
            // The stock check is repeated so that the button is set VISIBLE again when a rebound
            // item is back in stock, because the earlier check only hides it.
            if (((ProductModel) list.get(position)).getPrice1() <= 0.0f || ((ProductModel) list.get(position)).getTedad() <= 0) {
                addToBasketButton.setVisibility(8);
            } else {
                addToBasketButton.setVisibility(0);
            }
            // Both listeners capture the bound position; the whole card gets mode 0 and the button
            // gets mode 1.
            viewHolder.itemView.setOnClickListener(new ProductItemClickListener(this, position, 0));
            addToBasketButton.setOnClickListener(new ProductItemClickListener(this, position, 1));
        } catch (Exception e) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_product_cardview, viewGroup, false);
            this.itemView = view;
            try {
                // A failed animation is swallowed separately so the inflated holder is still
                // returned; only an inflation failure returns null.
                view.startAnimation(AnimationUtils.loadAnimation(this.context, android.R.anim.slide_in_left));
            } catch (Exception e) {
            }
            return new ProductCardViewHolder(this.itemView);
        } catch (Exception e) {
            return null;
        }
    }

    public final void showAddToBasketDialog(String productId, float price, int quantity) {
        try {
            // maxQuantity is stored before the stock check, so it changes even when the sheet is
            // refused.
            this.maxQuantity = quantity;
            Context context = this.context;
            // The negated comparison also rejects a NaN price; for example, price 5000 with
            // quantity 0 shows the long toast and returns.
            if (!(price > 0.0f) || quantity <= 0) {
                Toast.makeText(context, "کالا نا موجود است", 1).show();
                return;
            }
            // Builds a bottom-aligned, expanded sheet sized to its content; it is shown only after
            // every view below has been found.
            DialogPlus dialog = DialogPlus.newDialog(context)
                    .setContentHolder(new ViewHolder(R.layout.sheet_add_basket))
                    .setGravity(Gravity.BOTTOM)
                    .setExpanded(true)
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            View view = dialog.getHolderView();
            try {
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_header_dialog);
                HorizontalCounter horizontalCounter = (HorizontalCounter) view.findViewById(R.id.cntProduct);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.LinearCounterbig);
                EditText editText = (EditText) view.findViewById(R.id.Txtcntpro);
                editText.addTextChangedListener(new CounterTextWatcher(horizontalCounter, editText, 3));
                TextView quantityText = (TextView) view.findViewById(R.id.txtnumcntpro);
                TextView totalAmountText = (TextView) view.findViewById(R.id.itemTtllAmount);
                int max = this.maxQuantity;
                // With stock above 1, the counter is capped at the stock (7 items give a maximum
                // of 7.0); with a stock of 1, the counter is hidden and the quantity text is shown
                // instead.
                if (max > 1) {
                    horizontalCounter.setMaxValue((double) max);
                    horizontalCounter.setVisibility(0);
                    quantityText.setVisibility(8);
                } else {
                    horizontalCounter.setVisibility(8);
                    quantityText.setVisibility(0);
                }
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                ((Button) view.findViewById(R.id.btnSubmit)).setOnClickListener(new CardBasketAddClickListener(this, horizontalCounter, quantityText, productId, dialog));
                // If any lookup or cast above throws, the inner catch skips show() and the sheet
                // never appears.
                dialog.show();
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
    }
}
