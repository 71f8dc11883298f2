/*
 * Retrofit callback for the search screen, with the mode given at construction choosing which of
 * the activity's two recycler views gets the results. Mode 0 fills views.first with a
 * ProductAdapter, or with an EmptyStateAdapter when the list is empty, and shows a toast when the
 * call fails. Any other mode fills views.second with a MultiTypeAdapter only when results exist,
 * and it ignores failures. Unsuccessful responses and exceptions leave both lists as they were.
 */
package app.shop.ui;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EmptyStateAdapter;
import app.adapter.MultiTypeAdapter;
import app.adapter.ProductAdapter;

import com.galrolor.barghemarkazi.Activities.SearchViewActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SearchResponseCallback implements Callback {
    public final int mode;
    public final SearchViewActivity searchActivity;

    public SearchResponseCallback(SearchViewActivity searchViewActivity, int mode) {
        this.mode = mode;
        this.searchActivity = searchViewActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable t) {
        // Only mode 0 tells the user that the call failed; the other modes stay silent and keep
        // their current list.
        switch (this.mode) {
            case 0:
                try {
                    Toast.makeText(this.searchActivity.getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", 1).show();
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 0:
                if (response.isSuccessful()) {
                    try {
                        SearchViewActivity searchViewActivity = this.searchActivity;
                        // A null body, or a body that is not a List, throws here and is caught,
                        // leaving views.first unchanged.
                        if (((List) response.body()).size() == 0) {
                            ((RecyclerView) searchViewActivity.views.first).setAdapter(new EmptyStateAdapter(searchViewActivity.getApplicationContext(), 0));
                            return;
                        }
                        // Only a non-empty list reaches this line, so ProductAdapter always gets
                        // at least one item.
                        ProductAdapter productAdapter = new ProductAdapter(searchViewActivity, (List) response.body());
                        ((RecyclerView) searchViewActivity.views.first).setAdapter(productAdapter);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            default:
                SearchViewActivity searchViewActivity = this.searchActivity;
                if (response.isSuccessful()) {
                    try {
                        // An empty result is never shown, so views.second keeps its previous
                        // adapter, unlike the empty-state handling in mode 0.
                        if (((List) response.body()).size() != 0) {
                            List list = (List) response.body();
                            // The adapter is created with 2 and gets its context and items through
                            // fields. Both fields are assigned before the adapter is attached on
                            // the step below.
                            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(2);
                            try {
                                multiTypeAdapter.context = searchViewActivity;
                                multiTypeAdapter.items = list;
                            } catch (Exception e) {
                            }
                            ((RecyclerView) searchViewActivity.views.second).setAdapter(multiTypeAdapter);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
        }
    }
}
