/*
 * Supplies the order report's list, reload call and adapter factory to the shared list callback.
 * It overrides nothing, so reply and refresh handling are inherited as they are.
 */
package ui;

import com.galrolor.barghemarkazi.Activities.ReportOrderActivity;

import app.adapter.MultiTypeAdapter;
import app.shop.ui.ListCallback;

/**
 * Pull-to-refresh handler and ReportOrder reply of ReportOrderActivity: the items of an invoice
 * (name, quantity, price) before buying them again.
 */
public final class OrderListener extends ListCallback<ReportOrderActivity> {

    public OrderListener(ReportOrderActivity activity) {
        super(activity, activity.views.recyclerView, activity.views.adapter,
                () -> activity.loadOrder(), rows -> new MultiTypeAdapter(activity, rows, 13));
    }
}
