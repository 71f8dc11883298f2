/*
 * Adapts the shared list callback to the invoice screen. The constructor wires in that screen's
 * views, its reload step and its adapter factory, and the one override chooses between the list
 * and the empty text.
 */
package ui;

import android.view.View;

import com.galrolor.barghemarkazi.Activities.FaktorActivity;

import java.util.List;

import app.adapter.MultiTypeAdapter;
import app.shop.ui.ListCallback;

/**
 * Pull-to-refresh handler and GetAllFaktor reply of FaktorActivity: the user's invoices in the
 * filter kept in categoryId, as order rows that open the invoice. An empty list shows the
 * screen's empty text instead of rows.
 */
public final class FaktorHandler extends ListCallback<FaktorActivity> {

    public FaktorHandler(FaktorActivity activity) {
        // categoryId is read when the lambda runs, not at construction, so a refresh uses
        // whichever filter is current at that moment.
        super(activity, activity.listViews.recyclerView, activity.listViews.loadingDialog,
                () -> activity.loadFaktors(activity.categoryId), rows -> new MultiTypeAdapter(activity, rows, 6));
    }

    @Override
    protected void showRows(List rows) {
        activity.listViews.emptyText.setVisibility(rows.size() == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(rows.size() == 0 ? View.GONE : View.VISIBLE);
        recyclerView.setAdapter(adapter.apply(rows));
    }
}
