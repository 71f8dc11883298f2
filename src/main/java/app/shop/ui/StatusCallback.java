/*
 * Connects InfoStatusActivity's recycler and dialog to ListCallback. The reload lambda reads
 * orderId at refresh time. Rows use MultiTypeAdapter type 6, the same row type as the order list.
 */
package app.shop.ui;

import com.galrolor.barghemarkazi.Activities.InfoStatusActivity;

import app.adapter.MultiTypeAdapter;

/**
 * Pull-to-refresh handler and GetAllStatusOrder reply of InfoStatusActivity: the status history of
 * one order as order rows (date and status label).
 */
public final class StatusCallback extends ListCallback<InfoStatusActivity> {

    public StatusCallback(InfoStatusActivity activity) {
        super(activity, activity.views.recyclerView, activity.views.loadingDialog,
                () -> activity.loadStatuses(activity.orderId), rows -> new MultiTypeAdapter(activity, rows, 6));
    }
}
