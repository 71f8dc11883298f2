/*
 * Binds each favourite product into the shared item_title_row layout through the TitleRowAdapter
 * helpers. Each row shows the name, formatted price and picture, has a delete button wired with
 * the row's position, and opens SingleProductActivity with IdProduct when tapped.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Model.ProductModel;
import com.galrolor.barghemarkazi.R;

import java.util.List;

import app.shop.util.AppUtils;

/**
 * The next-purchase list: picture, name and price of each product; a row opens the product, its
 * delete button asks to take it off the list (FavoriteClickListener).
 */
public final class ProductAdapterHolder extends TitleRowAdapter<ProductModel> {

    public ProductAdapterHolder(Context context, List items) {
        super(context, items);
    }

    @Override
    void bind(View row, ProductModel product, int position) {
        showText(row, R.id.row_title, product.getName());
        // Price2 is used when it is positive, otherwise price1; for example, price2 0 and price1
        // 120000 shows 120000.
        showText(row, R.id.row_text, AppUtils.formatPrice(product.getPrice2() > 0 ? product.getPrice2() : product.getPrice1()));
        showImage(row, product.getPhoto());
        show(row, R.id.row_delete).setOnClickListener(new FavoriteClickListener(this, position));
        opens(row, SingleProductActivity.class, "IdProduct", product.getId());
    }
}
