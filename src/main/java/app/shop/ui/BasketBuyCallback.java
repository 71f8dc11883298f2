/*
 * Serves the basket screen as its pull-to-refresh handler and as a Retrofit callback, with mode
 * choosing which request's reply it handles. Modes 1 to 3 expect a List body and fill the
 * activity's shared recycler view with either an empty-state adapter or a product adapter. Any
 * other mode expects a PassViewModel and branches on its status. Reply and failure handling close
 * the progress dialog kept in the activity's basketUi. A refresh reloads whichever page
 * currentPage names and then marks the refresh complete.
 */
package app.shop.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Activities.BasketBuyActivity;
import com.galrolor.barghemarkazi.Activities.ModifyBasketBuyActivity;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.Model.ProductModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import androidx.datastore.preferences.protobuf.m0_2;
import app.adapter.EmptyStateAdapter;
import app.adapter.ProductAdapter;
import app.adapter.ProductAdapterHolder;
import app.adapter.ProductListAdapterHolder;
import in.srain.cube.views.ptr.PtrHandler;
import app.shop.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BasketBuyCallback implements PtrHandler, Callback {
    /**
     * Owner of the basketUi, currentPage and tabIndex that this callback reads and writes; it is
     * also the Context passed to toasts and adapters.
     */
    public final BasketBuyActivity activity;
    /**
     * Set by the creator. The values 1, 2 and 3 select list replies, and any other value selects
     * the PassViewModel reply, in both onResponse and onFailure.
     */
    public final int mode;

    public BasketBuyCallback(BasketBuyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The refresh decision rests entirely on m0_2.canRefresh applied to the content view; the
        // frame and header are not consulted.
        return m0_2.canRefresh(content);
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // The three list modes share one toast text and every other mode uses a second one. In
        // each branch the catch swallows any exception, for example from a null basketUi or
        // dialog, and ends the handler silently.
        switch (this.mode) {
            case 1:
                try {
                    // The literal 1 is Toast.LENGTH_LONG, as in the other toasts here.
                    Toast.makeText(this.activity.getApplicationContext(), "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u0626\u06cc\u062f.", 1).show();
                    this.activity.basketUi.progressDialog.cancel();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 2:
                try {
                    Toast.makeText(this.activity.getApplicationContext(), "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u0626\u06cc\u062f.", 1).show();
                    this.activity.basketUi.progressDialog.cancel();
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 3:
                try {
                    Toast.makeText(this.activity.getApplicationContext(), "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u0626\u06cc\u062f.", 1).show();
                    this.activity.basketUi.progressDialog.cancel();
                    return;
                } catch (Exception e3) {
                    return;
                }
            default:
                try {
                    Toast.makeText(this.activity.getApplicationContext(), "\u06a9\u0627\u0644\u0627\u06cc\u06cc \u0646\u0627 \u0645\u0648\u062c\u0648\u062f \u062f\u0631 \u0633\u0628\u062f \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0645\u0648\u062c\u0648\u062f \u0627\u0633\u062a", 1).show();
                    this.activity.basketUi.progressDialog.cancel();
                    return;
                } catch (Exception e4) {
                    return;
                }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Each case reads response.body() as the type that mode's request returns. In modes 1 and
        // 3 and the default, a non-success status skips straight to closing the dialog.
        switch (this.mode) {
            case 1:
                if (response.isSuccessful()) {
                    try {
                        // An empty list gets EmptyStateAdapter with 0 and leaves contentLayout as
                        // it was. A non-empty list hides contentLayout before showing the rows
                        // through ProductAdapterHolder.
                        if (((List) response.body()).size() == 0) {
                            ((RecyclerView) this.activity.basketUi.recyclerView).setAdapter(new EmptyStateAdapter(this.activity, 0));
                        } else {
                            this.activity.basketUi.contentLayout.setVisibility(View.GONE);
                            ((RecyclerView) this.activity.basketUi.recyclerView).setAdapter(new ProductAdapterHolder(this.activity, (List) response.body()));
                        }
                    } catch (Exception e) {
                    }
                }
                // This runs after success, after an error status, and after a swallowed exception
                // in the body handling, so the dialog closes in all three cases.
                try {
                    this.activity.basketUi.progressDialog.cancel();
                    return;
                } catch (Exception e2) {
                    return;
                }
            // Same shape as mode 1, but with ProductAdapter, and with the application context
            // rather than the activity for the empty-state adapter.
            case 2:
                if (response.isSuccessful()) {
                    try {
                        if (((List) response.body()).size() == 0) {
                            ((RecyclerView) this.activity.basketUi.recyclerView).setAdapter(new EmptyStateAdapter(this.activity.getApplicationContext(), 0));
                        } else {
                            this.activity.basketUi.contentLayout.setVisibility(View.GONE);
                            ((RecyclerView) this.activity.basketUi.recyclerView).setAdapter(new ProductAdapter(this.activity, (List) response.body()));
                        }
                        this.activity.basketUi.progressDialog.cancel();
                        return;
                    } catch (Exception e3) {
                        return;
                    }
                }
                // A non-success status passes the dialog to ListCallback.cancel instead of
                // cancelling it directly.
                ListCallback.cancel(this.activity.basketUi.progressDialog);
                return;
            case 3:
                if (response.isSuccessful()) {
                    try {
                        // tabIndex receives the item count, not a tab position; for example, a
                        // basket of 3 products sets it to 3.
                        this.activity.tabIndex = ((List) response.body()).size();
                        // contentLayout is made visible here, whereas modes 1 and 2 hide it for a
                        // non-empty list.
                        this.activity.basketUi.contentLayout.setVisibility(View.VISIBLE);
                        if (((List) response.body()).size() == 0) {
                            ((RecyclerView) this.activity.basketUi.recyclerView).setAdapter(new EmptyStateAdapter(this.activity, 0));
                        } else {
                            // Running total of the basket, shown after each item
                            float f = 0.0f;
                            // With item sums 10 and 25, f goes to 10 and then 35, and the last
                            // text set is the formatted 35. If getSum throws, that item adds
                            // nothing. If formatPrice throws, the sum stays in f.
                            for (Object item : (List) response.body()) {
                                ProductModel product = (ProductModel) item;
                                try {
                                    f += product.getSum();
                                    this.activity.basketUi.sumText.setText(AppUtils.formatPrice(Float.valueOf(f)));
                                } catch (Exception e4) {
                                }
                            }
                            ((RecyclerView) this.activity.basketUi.recyclerView).setAdapter(new ProductListAdapterHolder(this.activity, (List) response.body(), this.activity.basketUi.sumText, (RecyclerView) this.activity.basketUi.recyclerView, this.activity.basketUi.progressDialog));
                        }
                    } catch (Exception e5) {
                    }
                }
                try {
                    this.activity.basketUi.progressDialog.cancel();
                    return;
                } catch (Exception e6) {
                    return;
                }
            // The reply is a PassViewModel whose status picks the next step. A status of -1 opens
            // ModifyBasketBuyActivity. A status of -3 shows a toast, starts a new
            // BasketBuyActivity and finishes this one. Any other status only closes the dialog
            // below.
            default:
                if (response.isSuccessful()) {
                    try {
                        if (((PassViewModel) response.body()).getStatus() == -1) {
                            this.activity.startActivity(new Intent(this.activity, ModifyBasketBuyActivity.class));
                            this.activity.basketUi.progressDialog.cancel();
                        } else if (((PassViewModel) response.body()).getStatus() == -3) {
                            Toast.makeText(this.activity.getApplicationContext(), "\u06a9\u0627\u0644\u0627\u06cc\u06cc \u0646\u0627 \u0645\u0648\u062c\u0648\u062f \u062f\u0631 \u0633\u0628\u062f \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0645\u0648\u062c\u0648\u062f \u0627\u0633\u062a", 1).show();
                            this.activity.basketUi.progressDialog.cancel();
                            this.activity.startActivity(new Intent(this.activity, BasketBuyActivity.class));
                            this.activity.finish();
                        }
                    } catch (Exception e7) {
                    }
                }
                // Also reached after the -1 and -3 branches and after a failed status, so the
                // dialog is cancelled on every path of this mode.
                try {
                    this.activity.basketUi.progressDialog.cancel();
                    return;
                } catch (Exception e8) {
                    return;
                }
        }
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // refreshComplete is called as soon as the load method returns, not when its reply
        // arrives. A throw from either call is swallowed and skips refreshComplete.
        try {
            // currentPage 0, and any value outside 0 to 2, reloads the basket; 1 loads the related
            // products and 2 the favorites.
            if (this.activity.currentPage == 0) {
                this.activity.loadProductBasket();
            } else if (this.activity.currentPage == 1) {
                this.activity.loadRelatedBasketProducts();
            } else if (this.activity.currentPage == 2) {
                this.activity.loadFavorites();
            } else {
                this.activity.loadProductBasket();
            }
            ((PtrClassicFrameLayout) this.activity.basketUi.refreshContainer).refreshComplete();
        } catch (Exception e) {
        }
    }
}
