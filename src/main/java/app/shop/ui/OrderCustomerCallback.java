/*
 * Feeds the customer order list of OrderrCustomerActivity. It is the Retrofit callback that fills
 * orderViews.recyclerView and also the pull-to-refresh handler that reloads the orders. A refresh
 * reuses activity.defaultCategoryId, the code DialogStatusClickListener stores, so the list keeps
 * its current status filter. Both responses and failures try to cancel orderViews.loadingDialog,
 * and every step is guarded by try.
 */
package app.shop.ui;

import android.view.View;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.OrderrCustomerActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import app.adapter.EmptyStateAdapter;
import app.adapter.MultiTypeAdapter;
import in.srain.cube.views.ptr.PtrHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderCustomerCallback implements PtrHandler, Callback {
    public final OrderrCustomerActivity activity;

    public OrderCustomerCallback(OrderrCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        // Whether a pull may start is decided by canRefresh on the content view only.
        return androidx.datastore.preferences.protobuf.m0_2.canRefresh(view);
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        // The connection-error toast is shown on any failure, and cancel closes the loading
        // dialog. Exceptions are swallowed, so if the toast throws, the dialog stays
        // open.
        OrderrCustomerActivity activity = this.activity;
        try {
            Toast.makeText(activity.getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG).show();
            activity.orderViews.loadingDialog.cancel();
        } catch (Exception unused) {
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        OrderrCustomerActivity activity = this.activity;
        if (response.isSuccessful()) {
            try {
                // A null body throws on size() and is swallowed, so the old adapter stays in place
                // while the dialog is still cancelled below. An empty list gets an
                // EmptyStateAdapter built from the application context; a non-empty one gets a
                // MultiTypeAdapter of type 5 built from the activity.
                if (((List) response.body()).size() == 0) {
                    activity.orderViews.recyclerView.setAdapter(new EmptyStateAdapter(activity.getApplicationContext(), 0));
                } else {
                    MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(
                            activity,
                            (List) response.body(),
                            5);
                    activity.orderViews.recyclerView.setAdapter(multiTypeAdapter);
                }
            } catch (Exception unused) {
            }
        }
        // Runs for successful and unsuccessful responses alike, so the loading dialog always
        // closes.
        try {
            activity.orderViews.loadingDialog.cancel();
        } catch (Exception unused) {
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        OrderrCustomerActivity activity = this.activity;
        try {
            // refreshComplete follows the load call inside one try, so a throw from
            // loadCustomerOrders leaves the refresh header uncompleted.
            activity.loadCustomerOrders(activity.defaultCategoryId);
            activity.orderViews.refreshLayout.refreshComplete();
        } catch (Exception unused) {
        }
    }
}
