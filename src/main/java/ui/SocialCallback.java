package ui;

import com.galrolor.barghemarkazi.Activities.SocialActivity;

import app.adapter.MultiTypeAdapter;
import app.shop.ui.ListCallback;

/**
 * Pull-to-refresh handler and GetAllSocial reply of SocialActivity: the shop's social networks as
 * name and address rows.
 */
public final class SocialCallback extends ListCallback<SocialActivity> {

    public SocialCallback(SocialActivity activity) {
        super(activity, activity.socialViews.recyclerView, activity.socialViews.loadingDialog,
                () -> activity.loadSocial(), rows -> new MultiTypeAdapter(activity, rows, 8));
    }
}
