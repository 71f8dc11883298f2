package ui;

import com.galrolor.barghemarkazi.Activities.ReportBasketPaymentActivity;

import app.adapter.MultiTypeAdapter;
import app.shop.ui.ListCallback;

/**
 * Handlers of the order summary (ReportBasketPaymentActivity): mode 0 is the pull-to-refresh
 * handler, mode 3 the ReportBasketPayment reply, whose rows (each item with its price, then
 * shipping, discounts and the payable total) fill the list.
 */
public final class BasketPaymentListener extends ListCallback<ReportBasketPaymentActivity> {
    public final int mode;

    public BasketPaymentListener(ReportBasketPaymentActivity activity, int mode) {
        super(activity, activity.views.recyclerView, activity.views.adapter,
                () -> activity.loadBasketPayment(), rows -> new MultiTypeAdapter(activity, rows, 4));
        this.mode = mode;
    }
}
