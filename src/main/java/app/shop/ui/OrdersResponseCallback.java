/*
 * Connects OrderrActivity's orderViews recycler and dialog to ListCallback, and shows rows with
 * MultiTypeAdapter row type 6. The reload lambda reads defaultCategoryId when the pull happens, so
 * it repeats whichever filter OrderOptionClickListener set last.
 */
package app.shop.ui;

import com.galrolor.barghemarkazi.Activities.OrderrActivity;

import app.adapter.MultiTypeAdapter;

/**
 * Pull-to-refresh handler and GetAllorder reply of OrderrActivity: the user's orders in the
 * filter kept in defaultCategoryId, as order rows that open the invoice (the user's own twin of
 * OrderCustomerCallback).
 */
public final class OrdersResponseCallback extends ListCallback<OrderrActivity> {

    public OrdersResponseCallback(OrderrActivity activity) {
        super(activity, activity.orderViews.recyclerView, activity.orderViews.loadingDialog,
                () -> activity.loadOrders(activity.defaultCategoryId), rows -> new MultiTypeAdapter(activity, rows, 6));
    }
}
