/*
 * Retrofit callback that turns a list reply into a RecyclerView adapter for one of two screens,
 * chosen by kind; activity must be the matching screen type. Only kind 3 owns a loading dialog,
 * and it is closed after every outcome. Failures show the shared connection error.
 */
package handlers;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.galrolor.barghemarkazi.Activities.ChildCategoryActivity;
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;

import java.util.List;

import app.adapter.EmptyStateAdapter;
import app.adapter.ProductListAdapter;
import app.shop.adapters.ThumbnailAdapter;
import app.shop.ui.ListCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * List replies for a category or product id, by kind: 3 is the GetAllGetAllChildCategory reply of
 * ChildCategoryActivity (the sub-categories of category id as a grid, as CallbackHandler id 28
 * shows the brands; its loading dialog is closed); 4 is the GetAllImageProduct reply of the
 * product page (the images of product id as the thumbnail strip in imageRecycler).
 */
public final class ListReplyCallback implements Callback {
    public final int id;
    public final int kind;
    public final Activity activity;

    public ListReplyCallback(int id, int kind, Activity activity) {
        this.id = id;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            try {
                // Exceptions from the casts or adapter setup are caught below, so closeDialog
                // still runs.
                List rows = (List) response.body();
                // Any kind other than 3 is treated as the image strip, so activity must then be a
                // SingleProductActivity.
                if (kind == 3) {
                    ((ChildCategoryActivity) activity).childCategoryUi.recyclerView.setAdapter(rows.size() == 0
                            ? new EmptyStateAdapter(activity, 0)
                            : new ProductListAdapter((FragmentActivity) activity, rows));
                } else {
                    // The thumbnail adapter gets its context and rows through fields after
                    // construction, not as constructor arguments.
                    ThumbnailAdapter thumbnails = new ThumbnailAdapter(3);
                    thumbnails.context = activity;
                    thumbnails.images = rows;
                    ((SingleProductActivity) activity).productViews.imageRecycler.setAdapter(thumbnails);
                }
            } catch (Exception ignored) {
            }
        }
        // Runs after both a successful and an unsuccessful HTTP status, so the kind-3 dialog is
        // closed either way.
        closeDialog();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ListCallback.showConnectionError(activity);
        closeDialog();
    }

    private void closeDialog() {
        if (kind == 3) {
            ListCallback.cancel(((ChildCategoryActivity) activity).childCategoryUi.loadingDialog);
        }
    }
}
