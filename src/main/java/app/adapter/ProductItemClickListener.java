/*
 * Reads the card's product from the adapter's items at the stored position when tapped. Mode 0
 * builds a bundle with IdProduct and opens SingleProductActivity. Any other mode checks the login
 * state, resets the shared option selections in AppUtils, and asks the adapter to show its
 * add-to-basket sheet with the id, unit price and current quantity.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.GoToLoginActivity;
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Model.ProductModel;

import org.json.JSONArray;

import java.util.ArrayList;

import app.shop.util.AppUtils;

/**
 * Tap on a product card of ProductAdapter: mode 0 opens the product, mode 1 opens the
 * add-to-basket sheet (a guest goes to the login screen), as ShopItemClickListener does for
 * ShopProductAdapter.
 */
public final class ProductItemClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final int position;
    public final int mode;

    public ProductItemClickListener(ProductAdapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        ProductModel product = (ProductModel) adapter.items.get(position);
        if (mode == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("IdProduct", product.getId());
            Intent intent = new Intent(adapter.context, SingleProductActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses a SingleProductActivity already in the task and
            // closes the screens above it, instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
            return;
        }
        // Only state 2 counts as logged in here; any other value sends the user to
        // GoToLoginActivity and adds nothing.
        if (AppUtils.getLoginState(adapter.context) != 2) {
            adapter.context.startActivity(new Intent(adapter.context, GoToLoginActivity.class));
            return;
        }
        // Choices made for an earlier product are not sent with this one.
        AppUtils.selectedOptions = new JSONArray(new ArrayList());
        AppUtils.optionProductId = 0;
        AppUtils.colorId = 0;
        AppUtils.guaranteeId = 0;
        // A price2 of zero or less falls back to price1; for example, 0 and 50000 sends 50000.
        float price = product.getPrice2() <= 0.0f ? product.getPrice1() : product.getPrice2();
        adapter.showAddToBasketDialog(String.valueOf(product.getId()), price, product.getTedad());
    }
}
