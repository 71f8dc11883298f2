/*
 * Serves the shipping screen both as its pull-to-refresh handler and as the Retrofit callback for
 * its list request. A refresh gesture is allowed when canRefresh approves the content view; it
 * calls loadShipping and then marks the refresh layout complete. The response handler puts an
 * EmptyStateAdapter on the recycler view when the returned list is empty. Both result handlers
 * cancel the loading dialog and swallow any exception.
 */
package app.shop.ui;

import android.view.View;
import android.widget.Toast;

import app.adapter.EmptyStateAdapter;

import com.galrolor.barghemarkazi.Activities.ShippingActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ShippingCallback implements PtrHandler, Callback {
    public final int mode;
    public final ShippingActivity shippingActivity;

    public ShippingCallback(ShippingActivity shippingActivity, int mode) {
        this.mode = mode;
        this.shippingActivity = shippingActivity;
    }

    @Override // PtrHandler
    public final boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View otherView) {
        // Only the content view is passed on; the frame and the third argument are not consulted.
        return androidx.datastore.preferences.protobuf.m0_2.canRefresh(view);
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable t) {
        ShippingActivity shippingActivity = this.shippingActivity;
        // The loading dialog is cancelled on failure as well as success, so it never outlives the
        // request.
        try {
            Toast.makeText(shippingActivity.getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", 1).show();
            shippingActivity.views.loadingDialog.cancel();
        } catch (Exception e) {
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        ShippingActivity shippingActivity = this.shippingActivity;
        // An unsuccessful response skips the adapter step but still reaches the dialog cancel
        // below.
        if (response.isSuccessful()) {
            try {
                // A non-empty list does not change the adapter in this method; only the empty case
                // is handled.
                if (((List) response.body()).size() == 0) {
                    shippingActivity.views.recyclerView.setAdapter(new EmptyStateAdapter(shippingActivity.getApplicationContext(), 0));
                }
            } catch (Exception e) {
            }
        }
        // Kept in its own try, so a failure while setting the adapter cannot skip cancelling the
        // loading dialog.
        try {
            shippingActivity.views.loadingDialog.cancel();
        } catch (Exception e) {
        }
    }

    @Override // PtrHandler
    public final void onRefreshBegin(PtrFrameLayout frame) {
        ShippingActivity shippingActivity = this.shippingActivity;
        // Both modes run the same steps in the same order: loadShipping first, then the loader call.
        switch (this.mode) {
            case 0:
                try {
                    shippingActivity.loadShipping();
                    // refreshComplete runs as soon as loadShipping returns. If loadShipping
                    // throws, the catch skips the refreshComplete call.
                    shippingActivity.views.refreshLayout.refreshComplete();
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                try {
                    shippingActivity.loadShipping();
                    shippingActivity.views.refreshLayout.refreshComplete();
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
