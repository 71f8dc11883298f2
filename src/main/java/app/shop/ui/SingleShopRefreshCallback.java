/*
 * Drives the paged product list of SingleShopActivity. As a pull-to-refresh handler it restarts
 * from offset 0, and as a Retrofit callback it appends each returned page to activity.items.
 * startOffset tells the first page, which gets a fresh ProductAdapter or an empty-state adapter,
 * apart from later pages, which only notify the existing adapter. The reply handlers close the
 * loading dialog when they finish.
 */
package app.shop.ui;

import android.view.View;
import android.widget.Toast;

import androidx.datastore.preferences.protobuf.m0_2;

import com.galrolor.barghemarkazi.Activities.SingleShopActivity;
import com.galrolor.barghemarkazi.Model.ProductModel;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Collection;
import java.util.List;

import app.adapter.EmptyStateAdapter;
import app.adapter.ProductAdapter;
import app.shop.dialog.LoadingDialog;
import in.srain.cube.views.ptr.PtrHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SingleShopRefreshCallback implements PtrHandler, Callback {

    public final SingleShopActivity activity;

    public SingleShopRefreshCallback(SingleShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Whether a pull may start is decided by m0_2.canRefresh applied to the content view.
        return m0_2.canRefresh(content);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            SingleShopActivity activity = this.activity;

            try {
                // An empty page at offset 0 shows the empty-state adapter; at any later offset the
                // list is left as it is.
                if (((List) response.body()).size() == 0) {
                    if (activity.startOffset == 0) {
                        activity.views.recyclerView.setAdapter(new EmptyStateAdapter(activity.getApplicationContext(), 0));
                    }
                } else {
                    activity.items.addAll((Collection) response.body());
                    // Offset 0 marks the first page, so a new ProductAdapter is built over
                    // activity.items; later pages go into the same list, so notifying the existing
                    // adapter is enough.
                    if (activity.startOffset == 0) {
                        activity.productAdapter = (new ProductAdapter(activity, activity.items));
                        activity.views.recyclerView.setAdapter(activity.productAdapter);
                    } else {
                        activity.productAdapter.notifyDataSetChanged();
                    }

                    // The next offset comes from the first item of this page, e.g. a page whose
                    // first item reports start 20 sets startOffset to 20, so the next reply takes
                    // the notify branch.
                    activity.startOffset = ((ProductModel) ((List) response.body()).get(0)).getStart();
                    activity.loading = false;
                }

                ((LoadingDialog) activity.views.loadingDialog).cancel();
            } catch (Exception ignored) {
                ListCallback.cancel(activity.views.loadingDialog);
            }
        } else {
            // An error status ends this load, so the dialog closes and scrolling may load again.
            activity.loading = false;
            ListCallback.cancel(activity.views.loadingDialog);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        SingleShopActivity activity = this.activity;

        try {
            Toast.makeText(activity.getApplicationContext(), "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u0626\u06cc\u062f.", 1).show();
            ((LoadingDialog) activity.views.loadingDialog).cancel();
        } catch (Exception ignored) {}
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        SingleShopActivity activity = this.activity;

        try {
            // The offset is reset and the list cleared before loadProducts, so onResponse treats
            // the reply as a first page.
            activity.startOffset = 0;
            activity.items.clear();
            activity.loadProducts(activity.categoryCode, activity.lastJson);
            // The pull header closes straight away rather than when the reply arrives.
            activity.views.refreshLayout.refreshComplete();
            // The list shown was emptied above; its adapter is told before the reply refills it.
            activity.productAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {}
    }
}
