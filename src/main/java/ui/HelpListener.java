/*
 * Only wires the help screen into the shared list callback: its list, loading dialog, reload call
 * and adapter factory. All reply and refresh handling is inherited unchanged.
 */
package ui;

import com.galrolor.barghemarkazi.Activities.HelpActivity;

import app.adapter.MultiTypeAdapter;
import app.shop.ui.ListCallback;

/**
 * Pull-to-refresh handler and GetAllHelp reply of HelpActivity: the help entries as title and
 * text rows.
 */
public final class HelpListener extends ListCallback<HelpActivity> {

    public HelpListener(HelpActivity activity) {
        super(activity, activity.views.recyclerView, activity.views.loadingDialog,
                () -> activity.loadHelp(), rows -> new MultiTypeAdapter(activity, rows, 8));
    }
}
