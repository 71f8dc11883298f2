/*
 * Extends ListCallback only to change what an empty reply shows. Loading, refresh, the failure
 * toast and closing the dialog are all inherited.
 */
package app.shop.ui;

import com.galrolor.barghemarkazi.Activities.ListInviteActivity;

import java.util.List;

import app.adapter.InviteAdapterHolder;
import app.adapter.InviteShareAdapter;

/**
 * Pull-to-refresh handler and ListInvite reply of ListInviteActivity: the user's invitations,
 * whose rows can be deleted; with none, a row that shares the invitation (InviteShareAdapter).
 */
public final class InviteRefreshHandler extends ListCallback<ListInviteActivity> {

    public InviteRefreshHandler(ListInviteActivity activity) {
        super(activity, activity.views.recyclerView, activity.views.loadingDialog,
                () -> activity.loadInvites(), rows -> new InviteAdapterHolder(activity, rows));
    }

    @Override
    protected void showRows(List rows) {
        // Zero rows show InviteShareAdapter instead of the base EmptyStateAdapter. Any other count
        // goes through the InviteAdapterHolder factory.
        recyclerView.setAdapter(rows.size() == 0 ? new InviteShareAdapter(activity) : adapter.apply(rows));
    }
}
