/*
 * Connects PaymentActivity's recycler and dialog to ListCallback, and shows rows with
 * MultiTypeAdapter row type 11. The reload lambda reads shippingId when the pull happens, so it
 * always reloads the methods for the current shipping.
 */
package app.shop.ui;

import com.galrolor.barghemarkazi.Activities.PaymentActivity;

import app.adapter.MultiTypeAdapter;

/**
 * Pull-to-refresh handler and GetAllPayments reply of PaymentActivity: the payment methods of the
 * chosen shipping as radio rows, the choice kept in m0_2.E as on the checkout screen.
 */
public final class PaymentCallback extends ListCallback<PaymentActivity> {

    public PaymentCallback(PaymentActivity activity) {
        super(activity, activity.views.recyclerView, activity.views.loadingDialog,
                () -> activity.loadPayments(activity.shippingId), rows -> new MultiTypeAdapter(activity, rows, 11));
    }
}
