/*
 * Turns the about screen's list request into what the RecyclerView shows, and re-runs that request
 * when the user pulls to refresh. onRefreshBegin calls the activity's loadData. The Retrofit
 * response body, a List, then becomes the adapter: an EmptyStateAdapter when it is empty,
 * otherwise a MultiTypeAdapter built with the activity, the list and type 8. Both onFailure and
 * onResponse cancel the loading dialog held in the activity's viewHolder.
 */
package app.shop.ui;

import android.view.View;
import android.widget.Toast;

import androidx.datastore.preferences.protobuf.m0_2;

import com.galrolor.barghemarkazi.Activities.AboutActivity;

import app.adapter.EmptyStateAdapter;
import app.adapter.MultiTypeAdapter;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for AboutActivity — handles pull-to-refresh and the list response.
 */
public final class AboutCallback implements PtrHandler, Callback {

    /**
     * Owning activity; its viewHolder supplies the recycler view, the refresh layout and the
     * loading dialog.
     */
    public final AboutActivity activity;

    public AboutCallback(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * Whether a pull may start is decided by m0_2.canRefresh on the content view.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return m0_2.canRefresh(content);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        AboutActivity activity = this.activity;
        try {
            // Any exception while showing the toast or cancelling the dialog is swallowed, for
            // example when the activity's views are no longer set.
            Toast.makeText(activity.getApplicationContext(),
                    "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", 1).show();
            activity.viewHolder.loadingDialog.cancel();
        } catch (Exception unused) {
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        AboutActivity activity = this.activity;
        // An unsuccessful response keeps the current adapter, and only the dialog is closed below.
        if (response.isSuccessful()) {
            try {
                if (((List) response.body()).size() == 0) {
                    activity.viewHolder.recyclerView.setAdapter(new EmptyStateAdapter(activity, 0));
                } else {
                    MultiTypeAdapter adapter = new MultiTypeAdapter(activity, (List) response.body(), 8);
                    activity.viewHolder.recyclerView.setAdapter(adapter);
                }
            } catch (Exception ignored) {
            }
        }
        // Kept outside the success check so the dialog also closes when the server returns an
        // error status.
        try {
            activity.viewHolder.loadingDialog.cancel();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        AboutActivity activity = this.activity;
        try {
            activity.loadData();
            // Called as soon as loadData returns rather than from onResponse, so the refresh
            // header is released without waiting for the list.
            activity.viewHolder.refreshLayout.refreshComplete();
        } catch (Exception ignored) {
        }
    }
}
