/*
 * Serves as both the Retrofit callback and the pull-to-refresh handler for the product comment
 * list. A pull calls the activity's loadComments. When a response reaches this callback,
 * onResponse fills listState.recyclerView with an empty-state adapter or a multi-type adapter, and
 * closes listState.loadingDialog on both paths. Failures show the connection-error toast. All work
 * runs inside try blocks, so errors are swallowed instead of reaching the framework.
 */
package app.shop.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.CommentProductActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import app.adapter.EmptyStateAdapter;
import app.adapter.MultiTypeAdapter;
import in.srain.cube.views.ptr.PtrHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles network responses and RecyclerView refresh logic
 * for the CommentProductActivity list.
 */
public final class CommentProductCallback implements PtrHandler, Callback {
    public final CommentProductActivity activity;

    public CommentProductCallback(CommentProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        // Whether a pull may start is left entirely to canRefresh on the content view; the frame
        // and header are not consulted.
        return androidx.datastore.preferences.protobuf.m0_2.canRefresh(view);
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        CommentProductActivity activity = this.activity;
        try {
            Toast.makeText(activity.getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG).show();
            // The cancel sits after the toast in the same try, so the dialog closes only if the
            // toast did not throw.
            activity.listState.loadingDialog.cancel();
        } catch (Exception unused) {
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // An unsuccessful response only closes the loading dialog.
        if (response.isSuccessful()) {
            try {
                // The body is cast to a raw List. A null body throws here, the catch swallows it,
                // and the loading dialog is left open. Example: an empty list gives size 0 and
                // shows the empty-state adapter with type 0.
                if (((List) response.body()).size() == 0) {
                    activity.listState.recyclerView.setAdapter(new EmptyStateAdapter(activity, 0));
                } else {
                    List body = (List) response.body();
                    // Type 3 goes to the constructor, while context and items are set through the
                    // adapter's fields rather than through the three-argument constructor the
                    // other callbacks use.
                    MultiTypeAdapter adapter = new MultiTypeAdapter(3);
                    try {
                        adapter.context = activity;
                        adapter.items = body;
                        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    } catch (Exception unused) {
                    }
                    activity.listState.recyclerView.setAdapter(adapter);
                }

                activity.getClass();
                activity.listState.loadingDialog.cancel();
            } catch (Exception unused) {
            }
        } else {
            ListCallback.cancel(activity.listState.loadingDialog);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        CommentProductActivity activity = this.activity;
        try {
            activity.loadComments();
            // refreshComplete follows loadComments in the same try, so if loading throws, the
            // pull-to-refresh header is not completed.
            activity.listState.refreshLayout.refreshComplete();
        } catch (Exception unused) {
        }
    }
}
