/*
 * One object serves a screen in two roles: it is registered as the pull-to-refresh handler and
 * passed as the Retrofit callback of the load the loader starts. Subclasses change the empty-list
 * view through showRows, or take over onResponse and call back into it. The static helpers catch
 * every exception, so a null dialog, activity or focus never crashes a screen.
 */
package app.shop.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.datastore.preferences.protobuf.m0_2;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;
import java.util.function.Function;

import app.adapter.EmptyStateAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the list screens' handlers, given the screen's list, its loading dialog, its loader and
 * the adapter for the rows. As the pull-to-refresh handler it runs the loader again; as the
 * Retrofit callback it puts the reply's rows on the list (an empty list gets EmptyStateAdapter),
 * shows the connection-error toast on a failure and always closes the loading dialog. It also
 * holds the small helpers the screens' other handlers share.
 */
public class ListCallback<A extends Activity> implements PtrHandler, Callback {
    public final A activity;
    public final RecyclerView recyclerView;
    public final Dialog loadingDialog;
    public final Runnable loader;
    /**
     * Factory for the row adapter. It is applied only to a non-empty list.
     */
    public final Function<List, RecyclerView.Adapter> adapter;

    /**
     * The list and dialog arrive untyped and are cast here. A wrong type throws ClassCastException
     * at construction, while a null passes and only matters where it is used.
     */
    public ListCallback(A activity, Object recyclerView, Object loadingDialog, Runnable loader, Function<List, RecyclerView.Adapter> adapter) {
        this.activity = activity;
        this.recyclerView = (RecyclerView) recyclerView;
        this.loadingDialog = (Dialog) loadingDialog;
        this.loader = loader;
        this.adapter = adapter;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return m0_2.canRefresh(content);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        try {
            // refreshComplete is called as soon as loader.run returns. An exception from the
            // loader skips it.
            loader.run();
            frame.refreshComplete();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A failed HTTP status leaves the list as it was with no toast. Only the dialog is closed
        // below.
        if (response.isSuccessful()) {
            try {
                // A null body, or a row the adapter factory cannot take, throws here, and the
                // catch leaves the list unchanged.
                showRows((List) response.body());
            } catch (Exception ignored) {
            }
        }
        // This sits outside the success branch, so the dialog closes after every reply.
        cancel(loadingDialog);
    }

    /** Shows the rows, or the empty state for an empty list. */
    protected void showRows(List rows) {
        // For example, zero rows give EmptyStateAdapter type 0, while three rows go to the adapter
        // factory and its adapter is set.
        recyclerView.setAdapter(rows.size() == 0 ? new EmptyStateAdapter(activity, 0) : adapter.apply(rows));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        showConnectionError(activity);
        cancel(loadingDialog);
    }

    /** Closes a loading dialog; a missing one is ignored. */
    public static void cancel(Dialog dialog) {
        try {
            // A null dialog throws NullPointerException, which is caught here, so a handler built
            // without a dialog still works.
            dialog.cancel();
        } catch (Exception ignored) {
        }
    }

    /** The toast every screen shows when the server cannot be reached. */
    public static void showConnectionError(Activity activity) {
        try {
            // A null activity throws here, and the catch means no toast appears.
            Toast.makeText(activity.getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
        }
    }

    /** Hides the soft keyboard of the screen. */
    public static void hideKeyboard(Activity activity) {
        // getCurrentFocus returns null when no view has focus. The resulting exception is caught
        // and the keyboard is left as it is.
        try {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }
}
