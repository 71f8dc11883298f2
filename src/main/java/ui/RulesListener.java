/*
 * Hands the rules screen's list, loading dialog, reload call and row adapter to the shared list
 * callback. Fetching, refreshing and filling the list are all inherited.
 */
package ui;

import com.galrolor.barghemarkazi.Activities.RulesActivity;

import app.adapter.MultiTypeAdapter;
import app.shop.ui.ListCallback;

/**
 * Pull-to-refresh handler and GetAllRoles reply of RulesActivity: the shop rules as title and text
 * rows.
 */
public final class RulesListener extends ListCallback<RulesActivity> {

    public RulesListener(RulesActivity activity) {
        super(activity, activity.views.recyclerView, activity.views.loadingDialog,
                () -> activity.loadRules(), rows -> new MultiTypeAdapter(activity, rows, 8));
    }
}
