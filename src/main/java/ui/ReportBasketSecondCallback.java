/*
 * Same wiring as the first basket report, but bound to the second basket screen's own holder and
 * reload call. Each screen therefore refreshes only its own list.
 */
package ui;

import com.galrolor.barghemarkazi.Activities.ReportBasketActivity2;

import app.adapter.MultiTypeAdapter;
import app.shop.ui.ListCallback;

/**
 * Pull-to-refresh handler and ReportBasket reply of ReportBasketActivity2: the pre-order lines
 * (name, quantity, price).
 */
public final class ReportBasketSecondCallback extends ListCallback<ReportBasketActivity2> {

    public ReportBasketSecondCallback(ReportBasketActivity2 activity) {
        super(activity, activity.listHolder.recyclerView, activity.listHolder.adapter,
                () -> activity.loadReportBasket(), rows -> new MultiTypeAdapter(activity, rows, 13));
    }
}
