/*
 * Configures ListCallback with the gift screen's list, loading dialog and loadGifs. Rows are shown
 * by MultiTypeAdapter type 7, and an empty reply gets the base empty state.
 */
package app.shop.ui;

import com.galrolor.barghemarkazi.Activities.CreditGifActivity;

import app.adapter.MultiTypeAdapter;

/**
 * Pull-to-refresh handler and GetAllGif reply of CreditGifActivity: the user's gift credits as
 * rows of amount, used and left amounts and date.
 */
public final class GifCallback extends ListCallback<CreditGifActivity> {

    public GifCallback(CreditGifActivity activity) {
        super(activity, activity.gifState.recyclerView, activity.gifState.loadingDialog,
                () -> activity.loadGifs(), rows -> new MultiTypeAdapter(activity, rows, 7));
    }
}
