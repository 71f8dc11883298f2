/*
 * Handles one row of the order status dialog. The activity is taken from ClickDispatcher.target,
 * so this listener works only when that target is an OrderrActivity. The index picks both the
 * filter code and the title.
 */
package app.shop.ui;

import android.app.Dialog;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.OrderrActivity;

import app.action.ClickDispatcher;

/**
 * Switches the order list of OrderrActivity to the chosen status filter, updates its title and
 * closes the dialog, as DialogStatusClickListener does for the customers' orders: 0 gives A1, 1
 * A2, 2 A3, any other index A4.
 */
public final class OrderOptionClickListener implements View.OnClickListener {
    public final ClickDispatcher dispatchItem;
    public final Dialog dialog;
    public final int index;

    private static final String[] TITLES = {"سفارشات در حال پردازش/ارسال شده", "سفارشات کامل شده", "سفارشات منقضی شده", "تمام سفارشات"};

    public OrderOptionClickListener(ClickDispatcher dispatchItem, Dialog dialog, int index) {
        this.dispatchItem = dispatchItem;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        OrderrActivity activity = (OrderrActivity) dispatchItem.target;
        // Indexes above 2 are clamped to the last entry. For example, index 5 gives option 3,
        // filter code A4 and the last title.
        int option = Math.min(index, TITLES.length - 1);
        // The code is stored before loading, so OrdersResponseCallback's pull-to-refresh reload
        // repeats the same filter.
        activity.defaultCategoryId = "A" + (option + 1);
        activity.loadOrders(activity.defaultCategoryId);
        activity.orderViews.titleView.setText(TITLES[option]);
        dialog.cancel();
    }
}
