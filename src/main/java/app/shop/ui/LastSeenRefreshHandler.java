/*
 * The loader reads activity.categoryId each time it runs, not when the handler is built. An order
 * chosen later in the option dialog is therefore the one reloaded.
 */
package app.shop.ui;

import com.galrolor.barghemarkazi.Activities.LastSeenProductActivity;

import app.adapter.ProductAdapter;

/**
 * Pull-to-refresh handler and ProductLastSeen reply of LastSeenProductActivity: the products the
 * user viewed recently, in the order chosen in categoryId.
 */
public final class LastSeenRefreshHandler extends ListCallback<LastSeenProductActivity> {

    public LastSeenRefreshHandler(LastSeenProductActivity activity) {
        super(activity, activity.views.recyclerView, activity.views.loadingDialog,
                () -> activity.loadLastSeen(activity.categoryId), rows -> new ProductAdapter(activity, rows));
    }
}
