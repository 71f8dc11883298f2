package app.shop.ui;

import com.galrolor.barghemarkazi.Activities.ListInviteActivity;

import app.adapter.InviteAdapterHolder;

/**
 * Pull-to-refresh handler and ListInvite reply of ListInviteActivity: the user's invitations,
 * whose rows can be deleted.
 */
public final class InviteRefreshHandler extends ListCallback<ListInviteActivity> {

    public InviteRefreshHandler(ListInviteActivity activity) {
        super(activity, activity.views.recyclerView, activity.views.loadingDialog,
                () -> activity.loadInvites(), rows -> new InviteAdapterHolder(activity, rows));
    }
}
