/*
 * Routes clicks from a ShopProductAdapter row. Mode 0 opens SingleProductActivity with the product
 * id. Any other mode opens the add-to-basket sheet, or sends the user to GoToLoginActivity when
 * AppUtils.getLoginState does not return 2. Before the sheet opens, the option, color and
 * guarantee values in AppUtils are cleared, because BasketAddClickListener later reads them into
 * the request.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.GoToLoginActivity;
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Model.ProductModel;

import java.util.ArrayList;

import org.json.JSONArray;

import app.shop.util.AppUtils;

public final class ShopItemClickListener implements View.OnClickListener {
    public final ShopProductAdapter adapter;
    public final int mode;
    /**
     * Index into adapter.items, fixed at bind time.
     */
    public final int position;

    public ShopItemClickListener(ShopProductAdapter shopProductAdapter, int position, int mode) {
        this.mode = mode;
        this.adapter = shopProductAdapter;
        this.position = position;
    }

    // mode 0 opens the product, any other mode adds it to the basket
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ShopProductAdapter shopProductAdapter = this.adapter;
                try {
                    Bundle bundle = new Bundle();
                    // The id travels in a Bundle under IdProduct; an out-of-range position or an
                    // item that is not a ProductModel throws and is swallowed, so nothing opens.
                    bundle.putInt("IdProduct", ((ProductModel) shopProductAdapter.items.get(this.position)).getId());
                    Intent intent = new Intent(shopProductAdapter.context, SingleProductActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    shopProductAdapter.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                int itemPosition = this.position;
                ShopProductAdapter shopProductAdapter2 = this.adapter;
                try {
                    if (AppUtils.getLoginState(shopProductAdapter2.context) == 2) {
                        // Clearing these statics stops choices made for an earlier product from
                        // being sent with this one.
                        AppUtils.selectedOptions = new JSONArray(new ArrayList());
                        AppUtils.optionProductId = 0;
                        AppUtils.colorId = 0;
                        AppUtils.guaranteeId = 0;
                        // The sheet receives the second price when it is positive and the first
                        // price otherwise: prices 120000 and 99000 pass 99000, while 120000 and 0
                        // pass 120000; the stock count goes along as the quantity limit.
                        if (((ProductModel) shopProductAdapter2.items.get(itemPosition)).getPrice2() <= 0.0f) {
                            shopProductAdapter2.showAddToBasketDialog(String.valueOf(((ProductModel) shopProductAdapter2.items.get(itemPosition)).getId()), ((ProductModel) shopProductAdapter2.items.get(itemPosition)).getPrice1(), ((ProductModel) shopProductAdapter2.items.get(itemPosition)).getTedad());
                            return;
                        } else {
                            shopProductAdapter2.showAddToBasketDialog(String.valueOf(((ProductModel) shopProductAdapter2.items.get(itemPosition)).getId()), ((ProductModel) shopProductAdapter2.items.get(itemPosition)).getPrice2(), ((ProductModel) shopProductAdapter2.items.get(itemPosition)).getTedad());
                            return;
                        }
                    }
                    // Any login state other than 2 ends up here, and no AppUtils value is reset on
                    // this path.
                    Intent intent = new Intent(shopProductAdapter2.context, GoToLoginActivity.class);
                    shopProductAdapter2.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
