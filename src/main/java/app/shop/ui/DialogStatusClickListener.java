/*
 * Applies the order-status filter chosen in a dialog to OrderrCustomerActivity. A tap stores the
 * filter code in defaultCategoryId, reloads the customer's orders with it, sets the list title and
 * cancels the dialog. Because defaultCategoryId is stored first, a later pull-to-refresh in
 * OrderCustomerCallback reloads the same filter, for example A3 after the expired-orders option.
 */
package app.shop.ui;

import android.app.Dialog;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.OrderrCustomerActivity;

import app.action.ClickDispatcher;

/**
 * Switches the order list of OrderrCustomerActivity to the chosen status
 * filter (A1 to A4), updates its title and closes the dialog.
 */
public final class DialogStatusClickListener implements View.OnClickListener {
    /**
     * The target must be an OrderrCustomerActivity: every branch casts it without a check, and no
     * ClassCastException is caught.
     */
    public final ClickDispatcher dispatchItem;
    public final Dialog dialog;
    public final int status;

    public DialogStatusClickListener(ClickDispatcher dispatchItem, Dialog dialog, int i) {
        // A status of 0 maps to A1, 1 to A2 and 2 to A3; every other value, negative ones
        // included, maps to A4.
        this.status = i;
        this.dispatchItem = dispatchItem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (status)
        {
            case 0:
                OrderrCustomerActivity activity = (OrderrCustomerActivity) dispatchItem.target;
                activity.defaultCategoryId = "A1";
                activity.loadCustomerOrders("A1");
                ((OrderrCustomerActivity) dispatchItem.target).orderViews.titleView.setText("سفارشات در حال پردازش/ارسال شده");

                // The dialog is cancelled last, so if loading or setting the title throws, the
                // dialog stays open.
                dialog.cancel();
                break;
            case 1:
                OrderrCustomerActivity activity1 = (OrderrCustomerActivity) dispatchItem.target;
                activity1.defaultCategoryId = "A2";
                activity1.loadCustomerOrders("A2");
                ((OrderrCustomerActivity) dispatchItem.target).orderViews.titleView.setText("سفارشات کامل شده");

                dialog.cancel();
                break;
            case 2:
                OrderrCustomerActivity activity2 = (OrderrCustomerActivity) dispatchItem.target;
                activity2.defaultCategoryId = "A3";
                activity2.loadCustomerOrders("A3");
                ((OrderrCustomerActivity) dispatchItem.target).orderViews.titleView.setText("سفارشات منقضی شده");

                dialog.cancel();
                break;

            default:
                OrderrCustomerActivity activity3 = (OrderrCustomerActivity) dispatchItem.target;
                activity3.defaultCategoryId = "A4";
                activity3.loadCustomerOrders("A4");
                ((OrderrCustomerActivity) dispatchItem.target).orderViews.titleView.setText("تمام سفارشات");

                dialog.cancel();
                break;
        }
    }
}
