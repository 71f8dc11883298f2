/*
 * Handles one row of the sort dialog. The activity comes from ClickDispatcher.target, and the
 * index picks a sort code and its label from two parallel arrays. The list is then reloaded with
 * that code.
 */
package app.shop.ui;

import android.app.Dialog;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.ProductOrderActivity;

import app.action.ClickDispatcher;

/**
 * Sorts the re-order list of ProductOrderActivity by the chosen option, with the sort codes of the
 * category page (SortOptionClickListener): 0 newest (A1), 1 most visited (A4), 2 cheapest (A5),
 * any other index dearest (A6). It shows the choice in sortLabel and closes the dialog.
 */
public final class ProductOrderOptionClickListener implements View.OnClickListener {
    public final ClickDispatcher dispatchItem;
    public final Dialog dialog;
    public final int index;

    /**
     * CODES and LABELS are parallel: entry i of one belongs with entry i of the other, so both
     * must keep the same length and order.
     */
    private static final String[] CODES = {"A1", "A4", "A5", "A6"};
    private static final String[] LABELS = {"\u062c\u062f\u06cc\u062f \u062a\u0631\u06cc\u0646 \u0647\u0627", "\u067e\u0631\u0628\u0627\u0632\u062f\u06cc\u062f \u062a\u0631\u06cc\u0646 \u0647\u0627", "\u0627\u0631\u0632\u0627\u0646 \u062a\u0631\u06cc\u0646 \u0647\u0627", "\u06af\u0631\u0627\u0646 \u062a\u0631\u06cc\u0646 \u0647\u0627"};

    public ProductOrderOptionClickListener(ClickDispatcher dispatchItem, Dialog dialog, int index) {
        this.dispatchItem = dispatchItem;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ProductOrderActivity activity = (ProductOrderActivity) dispatchItem.target;
        // Indexes past the end are clamped to the last entry. For example, index 7 sorts by A6,
        // the same as index 3.
        int option = Math.min(index, CODES.length - 1);
        // The code is stored before loading, so ProductOrderCallback's pull-to-refresh reload
        // keeps this sort.
        activity.categoryId = CODES[option];
        activity.loadProducts(activity.categoryId);
        activity.views.sortLabel.setText(LABELS[option]);
        dialog.cancel();
    }
}
