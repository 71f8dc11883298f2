/*
 * Fills the message screen's list from the loadMessages request and re-runs that request on
 * pull-to-refresh. A successful response body, a List, becomes the RecyclerView's adapter: an
 * EmptyStateAdapter when empty, otherwise a MultiTypeAdapter of type 9. That adapter gets its
 * context and items through fields after construction. A failure shows a connection-error toast.
 * Every outcome cancels the loading dialog held in viewState.
 */
package app.shop.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.datastore.preferences.protobuf.m0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Activities.MessageActivity;

import app.adapter.EmptyStateAdapter;
import app.adapter.MultiTypeAdapter;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for MessageActivity — handles pull-to-refresh and the loadMessages response.
 */
public final class MessageCallback implements PtrHandler, Callback {

    /**
     * Owning activity; its viewState holds the recycler view, the refresh layout and the loading
     * dialog.
     */
    public final MessageActivity activity;

    public MessageCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Whether a pull may start is decided by m0_2.canRefresh on the content view.
        return m0_2.canRefresh(content);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        MessageActivity activity = this.activity;
        try {
            Toast.makeText(activity.getApplicationContext(),
                    "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", 1).show();
            activity.viewState.loadingDialog.cancel();
        } catch (Exception unused) {
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        MessageActivity activity = this.activity;
        // An unsuccessful response keeps the existing adapter.
        if (response.isSuccessful()) {
            try {
                if (((List) response.body()).size() == 0) {
                    RecyclerView recyclerView = activity.viewState.recyclerView;
                    Context context = activity.getApplicationContext();
                    // The empty-state adapter receives the application context here, not the
                    // activity.
                    recyclerView.setAdapter(new EmptyStateAdapter(context, 0));
                } else {
                    List items = (List) response.body();
                    // Built with only its type, then given the activity and the list through its
                    // fields before it is attached, so both are set before the RecyclerView asks
                    // it for items.
                    MultiTypeAdapter adapter = new MultiTypeAdapter(9);
                    try {
                        adapter.context = activity;
                        adapter.items = items;
                    } catch (Exception unused) {}
                    activity.viewState.recyclerView.setAdapter(adapter);
                }
            } catch (Exception ignored) {
            }
        }
        // Runs after every response, successful or not, so the dialog never stays open.
        try {
            activity.viewState.loadingDialog.cancel();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        MessageActivity activity = this.activity;
        try {
            activity.loadMessages();
            // Called as soon as loadMessages returns rather than when its response arrives.
            activity.viewState.refreshLayout.refreshComplete();
        } catch (Exception ignored) {
        }
    }
}
