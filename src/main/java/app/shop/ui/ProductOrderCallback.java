/*
 * Connects ProductOrderActivity's views to ListCallback and shows rows as ProductAdapter cards.
 * The reload reads categoryId at refresh time. ProductOrderOptionClickListener overwrites
 * categoryId with a sort code, so a pull keeps the current sort.
 */
package app.shop.ui;

import com.galrolor.barghemarkazi.Activities.ProductOrderActivity;

import app.adapter.ProductAdapter;

/**
 * Pull-to-refresh handler and OrderProduct reply of ProductOrderActivity: the products of a past
 * order that are in stock, in the order chosen in categoryId.
 */
public final class ProductOrderCallback extends ListCallback<ProductOrderActivity> {

    public ProductOrderCallback(ProductOrderActivity activity) {
        super(activity, activity.views.recyclerView, activity.views.loadingDialog,
                () -> activity.loadProducts(activity.categoryId), rows -> new ProductAdapter(activity, rows));
    }
}
