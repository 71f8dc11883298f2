/*
 * Binds the pre-invoice screen's list and holder to the shared list callback, together with its
 * reload call and adapter factory. Nothing is overridden, so every reply takes the inherited path.
 */
package ui;

import com.galrolor.barghemarkazi.Activities.ReportBasketActivity;

import app.adapter.MultiTypeAdapter;
import app.shop.ui.ListCallback;

/**
 * Pull-to-refresh handler and ReportBasket reply of ReportBasketActivity: the pre-invoice lines
 * (name, quantity, price).
 */
public final class ReportBasketCallback extends ListCallback<ReportBasketActivity> {

    public ReportBasketCallback(ReportBasketActivity activity) {
        super(activity, activity.listHolder.recyclerView, activity.listHolder.adapter,
                () -> activity.loadReportBasket(), rows -> new MultiTypeAdapter(activity, rows, 13));
    }
}
