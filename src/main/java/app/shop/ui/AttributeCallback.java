/*
 * Serves the attribute screen both as its pull-to-refresh handler and as the Retrofit callback for
 * its attribute list. A pull calls the activity's loadAttributes. A successful reply installs an
 * EmptyStateAdapter for an empty list, or a CatalogAdapter built from the activity and the list,
 * and then cancels the loading dialog. An unsuccessful reply hands the dialog to
 * ListCallback.cancel, and a failed call shows a connection-error toast before cancelling the
 * dialog.
 */
package app.shop.ui;

import android.view.View;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.AttributeActivity;

import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import app.adapter.CatalogAdapter;
import app.adapter.EmptyStateAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AttributeCallback implements PtrHandler, Callback {
    private final AttributeActivity activity;

    public AttributeCallback(AttributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        try {
            activity.loadAttributes();
            // The refresh is marked done right after loadAttributes returns, and exceptions are
            // ignored.
            activity.viewHolder.refreshLayout.refreshComplete();
        } catch (Exception e) {

        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View contentView, View headerView) {
        // Permission to pull is delegated to m0_2.canRefresh on the content view.
        return androidx.datastore.preferences.protobuf.m0_2.canRefresh(contentView);
    }

    @Override
    public void onResponse(Call call, Response response){
        if(response.isSuccessful()){
            try {
                final int size = ((List)response.body()).size();
                AttributeActivity activity= this.activity;
                if (size == 0) {
                    // Here the empty-state adapter gets the application context and 0 as its
                    // second argument.
                    activity.viewHolder.recyclerView.setAdapter(new EmptyStateAdapter(activity.getApplicationContext(),0));
                } else {
                    CatalogAdapter adapter = new CatalogAdapter(activity, ((List) response.body()));
                    activity.viewHolder.recyclerView.setAdapter(adapter);
                }
                // Reached only for a successful response that parses; an unsuccessful response
                // cancels the dialog below.
                activity.viewHolder.loadingDialog.cancel();
            } catch (Exception e) {

            }
        } else {
            ListCallback.cancel(activity.viewHolder.loadingDialog);
        }
    }

    @Override
    public void onFailure(Call call, Throwable th){
        try {
            Toast toast = Toast.makeText(activity.getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG);
            toast.show();
            // The dialog is cancelled only if building and showing the toast did not throw,
            // because both share one try.
            activity.viewHolder.loadingDialog.cancel();
        } catch (Exception e) {

        }
    }
}
