/*
 * Shows ProductModel items as horizontal rows of item_list_product_horizental. A bind writes the
 * name and prices, replaces the price with a fixed label and hides the basket button when out of
 * stock, crosses out the first price when a second one exists, loads the photo and picks a badge
 * by priority. Row and button clicks go to ShopItemClickListener with modes 0 and 1, and mode 1
 * calls showAddToBasketDialog. That method records the stock in maxQuantity and opens a sheet
 * whose submit passes the counter, quantity text and product id to BasketAddClickListener, which
 * reads maxQuantity back and writes selectedQuantity here.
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
import com.bumptech.glide.RequestManager;
import com.gildaswise.horizontalcounter.HorizontalCounter;
import com.galrolor.barghemarkazi.Model.ProductModel;
import com.galrolor.barghemarkazi.R;

import java.util.List;

import org.json.JSONArray;

import app.shop.util.AppUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

public final class ShopProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List items;
    public View itemView;
    /**
     * Stock of the product whose sheet was opened last; it is shared by every row, so opening
     * another sheet overwrites it.
     */
    public int maxQuantity;
    /**
     * Set by BasketAddClickListener just before each basket request.
     */
    public int selectedQuantity = 0;

    /**
     * The list is kept by reference; changes to it show up only after the adapter is notified.
     */
    public ShopProductAdapter(Context context, List list) {
        try {
            this.context = context;
            this.items = list;
        } catch (Exception e) {
        }
    }

    @Override
    public final int getItemCount() {
        try {
            // A null items list gives a count of 0.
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
        // The cast is outside the try and relies on onCreateViewHolder returning a
        // ProductViewHolder.
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        List list = this.items;
        try {
            productViewHolder.nameText.setText(((ProductModel) list.get(position)).getName());
            // Prices are written only for items in stock; a first price of 0 or a tedad of 0 takes
            // this branch, so the first price view gets a fixed label and offPriceText keeps its
            // previous text.
            if (!(((ProductModel) list.get(position)).getPrice1() > 0.0f) || ((ProductModel) list.get(position)).getTedad() <= 0) {
                productViewHolder.priceText.setText("ناموجود");
                productViewHolder.addToBasketButton.setVisibility(8);
            } else {
                productViewHolder.priceText.setText(AppUtils.formatPrice(Float.valueOf(((ProductModel) list.get(position)).getPrice1())));
                productViewHolder.offPriceText.setText(AppUtils.formatPrice(Float.valueOf(((ProductModel) list.get(position)).getPrice2())));
                productViewHolder.addToBasketButton.setVisibility(0);
            }
            Context context = this.context;
            // offPriceText's visibility is set in both branches, so a rebound row whose second
            // price has dropped hides it again.
            if (((ProductModel) list.get(position)).getPrice2() <= 0.0f) {
                productViewHolder.offPriceText.setVisibility(8);
            } else {
                // strike through the regular price when a second price is set
                productViewHolder.priceText.setPaintFlags(16 | productViewHolder.priceText.getPaintFlags());
                productViewHolder.offPriceText.setVisibility(0);
                productViewHolder.priceText.setTextColor(context.getResources().getColorStateList(R.color.icsdk_technology_color));
                productViewHolder.offPriceText.setTextColor(Color.parseColor("#ffcc0000"));
            }
            ImageView imageView = productViewHolder.productImage;
            RequestManager requestManager = Glide.with(context);
            JSONArray selectedOptions = AppUtils.selectedOptions;
            // With the memory cache off and DiskCacheStrategy.NONE, the photo is downloaded again
            // on every bind.
            requestManager.load("https://shop.example/image/" + ((ProductModel) list.get(position)).getPhoto()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            // Priority 1 shows the badge frame, 2 shows the discount text, and any other value
            // hides both; each branch also gives priceText the technology color, so it has that
            // color whether or not a second price exists.
            if (((ProductModel) list.get(position)).getPriority() == 1) {
                productViewHolder.badgeFrame.setVisibility(0);
                productViewHolder.discountText.setVisibility(8);
                productViewHolder.priceText.setTextColor(context.getResources().getColorStateList(R.color.icsdk_technology_color));
            } else if (((ProductModel) list.get(position)).getPriority() == 2) {
                productViewHolder.badgeFrame.setVisibility(8);
                productViewHolder.discountText.setVisibility(0);
                productViewHolder.priceText.setTextColor(context.getResources().getColorStateList(R.color.icsdk_technology_color));
            } else {
                productViewHolder.badgeFrame.setVisibility(8);
                productViewHolder.discountText.setVisibility(8);
                productViewHolder.priceText.setTextColor(context.getResources().getColorStateList(R.color.icsdk_technology_color));
            }
            // Mode 0 on the whole row opens the product; mode 1 on the button starts the
            // add-to-basket flow in ShopItemClickListener.
            viewHolder.itemView.setOnClickListener(new ShopItemClickListener(this, position, 0));
            productViewHolder.addToBasketButton.setOnClickListener(new ShopItemClickListener(this, position, 1));
        } catch (Exception e) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_product_horizental, viewGroup, false);
            this.itemView = view;
            // The animation shares the outer try, so a failure while loading it also returns null
            // instead of a holder.
            view.startAnimation(AnimationUtils.loadAnimation(this.context, android.R.anim.slide_in_left));
            return new ProductViewHolder(this.itemView);
        } catch (Exception e) {
            return null;
        }
    }

    public final void showAddToBasketDialog(String productId, float price, int quantity) {
        try {
            // Stored before the stock check, so a refused sheet still overwrites the previous
            // value.
            this.maxQuantity = quantity;
            Context context = this.context;
            // The price comes from ShopItemClickListener (the second price if positive, otherwise
            // the first); a price of 0, a NaN price or a quantity of 0 shows the long toast and no
            // sheet.
            if (!(price > 0.0f) || quantity <= 0) {
                Toast.makeText(context, "کالا نا موجود است", 1).show();
                return;
            }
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
                EditText editText = (EditText) view.findViewById(R.id.Txtcntpro);
                editText.addTextChangedListener(new CounterTextWatcher(horizontalCounter, editText, 4));
                TextView quantityText = (TextView) view.findViewById(R.id.txtnumcntpro);
                TextView totalAmountText = (TextView) view.findViewById(R.id.itemTtllAmount);
                int max = this.maxQuantity;
                // A stock of 5 caps the counter at 5.0 and hides the text view; a stock of 1 hides
                // the counter and shows the text view, which is the widget BasketAddClickListener
                // parses when maxQuantity is not above 1.
                if (max > 1) {
                    horizontalCounter.setMaxValue((double) max);
                    horizontalCounter.setVisibility(0);
                    quantityText.setVisibility(8);
                } else {
                    horizontalCounter.setVisibility(8);
                    quantityText.setVisibility(0);
                }
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.LinearCounterbig);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                ((Button) view.findViewById(R.id.btnSubmit)).setOnClickListener(new BasketAddClickListener(this, horizontalCounter, quantityText, productId, dialog));
                // Reached only when every lookup above has succeeded; otherwise the inner catch
                // drops the sheet without showing it.
                dialog.show();
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
    }
}
