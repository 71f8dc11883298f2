/*
 * Thin ListCallback subclass. The base class gets the recycler, activity.views.adapter,
 * loadBasketPayment as the reload action, and a factory that wraps rows in MultiTypeAdapter type
 * 4. This class adds one pass over the rows to find the total.
 */
package ui;

import androidx.datastore.preferences.protobuf.m0_2;

import com.galrolor.barghemarkazi.Activities.ReportBasketPaymentActivity;
import com.galrolor.barghemarkazi.Model.FaktorViewModel;

import java.util.List;

import app.adapter.MultiTypeAdapter;
import app.shop.ui.ListCallback;

/**
 * Handlers of the order summary (ReportBasketPaymentActivity): mode 0 is the pull-to-refresh
 * handler, mode 3 the ReportBasketPayment reply, whose rows (each item with its price, then
 * shipping, discounts and the payable total) fill the list; the payable total (the row the server
 * marks "total") is kept in m0_2.y for the pre-order page.
 */
public final class BasketPaymentListener extends ListCallback<ReportBasketPaymentActivity> {
    public final int mode;

    public BasketPaymentListener(ReportBasketPaymentActivity activity, int mode) {
        super(activity, activity.views.recyclerView, activity.views.adapter,
                () -> activity.loadBasketPayment(), rows -> new MultiTypeAdapter(activity, rows, 4));
        this.mode = mode;
    }

    @Override
    protected void showRows(List rows) {
        super.showRows(rows);
        // Every row is checked, so if several are marked "total" the last one wins; with none,
        // m0_2.y keeps its earlier value.
        for (Object row : rows) {
            if ("total".equals(((FaktorViewModel) row).getDescription())) {
                m0_2.y = ((FaktorViewModel) row).getPrice();
            }
        }
    }
}
