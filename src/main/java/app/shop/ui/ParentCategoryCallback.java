/*
 * Shows the top-level category list of ParentCategoryActivity and reloads it on pull-to-refresh.
 * Views are reached through activity.views and cast to their concrete types at each use. A
 * successful non-empty response is shown with a CategoryAdapter that also receives views.cardOne,
 * and an empty one with EmptyStateAdapter type 0. Failures show the connection-error toast, and
 * the loading dialog is cancelled after every response, successful or not.
 */
package app.shop.ui;

import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Activities.ParentCategoryActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import app.adapter.CategoryAdapter;
import app.adapter.EmptyStateAdapter;
import in.srain.cube.views.ptr.PtrHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.shop.dialog.LoadingDialog;

/**
 * Handles network responses and RecyclerView refresh logic
 * for the ParentCategoryActivity listing.
 */
public final class ParentCategoryCallback implements PtrHandler, Callback {
    public final ParentCategoryActivity activity;

    public ParentCategoryCallback(ParentCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Only the content view is passed on; canRefresh alone decides whether a pull starts.
        return androidx.datastore.preferences.protobuf.m0_2.canRefresh(content);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ParentCategoryActivity activity1 = (ParentCategoryActivity) activity;
        try {
            // The toast and the cancel share one try, so a throwing toast also skips closing the
            // dialog.
            Toast.makeText(activity1.getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG).show();
            ((LoadingDialog) activity1.views.loadingDialog).cancel();
        } catch (Exception e2) {
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ParentCategoryActivity activity1 = (ParentCategoryActivity) activity;
        if (response.isSuccessful()) {
            try {
                // A null body throws here and is swallowed without touching the adapter; a failing
                // cast of views.recyclerView is swallowed the same way.
                if (((List) response.body()).size() == 0) {
                    ((RecyclerView) activity1.views.recyclerView).setAdapter(new EmptyStateAdapter(activity1.getApplicationContext(), 0));
                } else {
                    ((RecyclerView) activity1.views.recyclerView).setAdapter(new CategoryAdapter(activity1, (List) response.body(), (CardView) activity1.views.cardOne));
                }
            } catch (Exception unused) {
            }
        }

        // This cancel has its own try, so the dialog closes even when building the adapter failed
        // or the response was unsuccessful.
        try {
            ((LoadingDialog) activity1.views.loadingDialog).cancel();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        ParentCategoryActivity activity1 = (ParentCategoryActivity) activity;
        try {
            // If loadCategories throws, refreshComplete is skipped and the refresh header is not
            // completed.
            activity1.loadCategories();
            ((PtrClassicFrameLayout) activity1.views.refreshLayout).refreshComplete();
        } catch (Exception unused) {
        }
    }
}
