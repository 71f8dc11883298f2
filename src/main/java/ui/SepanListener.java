/*
 * Wires the points report into the shared list callback with its list, loading dialog, reload call
 * and adapter factory. Replies and refresh are handled by the inherited code.
 */
package ui;

import com.galrolor.barghemarkazi.Activities.ReportSepanActivity;

import app.adapter.MultiTypeAdapter;
import app.shop.ui.ListCallback;

/**
 * Pull-to-refresh handler and ReportSepan reply of ReportSepanActivity: the points list as rows of
 * reason, points and date.
 */
public final class SepanListener extends ListCallback<ReportSepanActivity> {

    public SepanListener(ReportSepanActivity activity) {
        super(activity, activity.views.recyclerView, activity.views.loadingDialog,
                () -> activity.loadSepan(), rows -> new MultiTypeAdapter(activity, rows, 4));
    }
}
