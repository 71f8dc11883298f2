/*
 * Configures ListCallback with the favorites screen's views and loadFavorites as the loader. Rows
 * go to ProductAdapterHolder, the adapter whose rows FilterCallback kind 4 removes.
 */
package app.shop.ui;

import com.galrolor.barghemarkazi.Activities.FavoritesActivity;

import app.adapter.ProductAdapterHolder;

/**
 * Pull-to-refresh handler and GetProductFavorites reply of FavoritesActivity: the next-purchase
 * list, whose rows can be removed.
 */
public final class FavoritesCallback extends ListCallback<FavoritesActivity> {

    public FavoritesCallback(FavoritesActivity activity) {
        super(activity, activity.favoritesViews.recyclerView, activity.favoritesViews.loadingDialog,
                () -> activity.loadFavorites(), rows -> new ProductAdapterHolder(activity, rows));
    }
}
