/*
 * Passes ListCallback the basket recycler, the loading dialog, a reload action for pull-to-refresh
 * and a factory that turns rows into an adapter. Modes 0, 1 and 3 go through the inherited
 * onResponse and showRows. Mode 2 takes over onResponse because its body is a status, not rows.
 * The mode affects only the adapter the factory builds, whether basketItemCount is recorded, and
 * that takeover.
 */
package app.shop.ui;

import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Activities.ModifyBasketBuyActivity;
import com.galrolor.barghemarkazi.Activities.OptionActivity;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.Model.ProductModel;

import java.util.List;

import app.adapter.ProductAdapter;
import app.adapter.ProductListAdapterHolder;
import app.shop.util.AppUtils;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Handlers of OptionActivity, the second basket screen, as BasketBuyCallback is for the first:
 * mode 0 is the pull-to-refresh handler (it reloads the basket); mode 1 the ProductBasket reply
 * (basket lines, their total in titleText, and their count in basketItemCount, which the checkout
 * tap requires); mode 2 the CheckBasket reply (-1 opens the checkout, -3 reports an unavailable
 * item and reloads the basket); mode 3 the GetAllBestCategory reply (product cards).
 */
public final class OptionResponseCallback extends ListCallback<OptionActivity> {
    /**
     * Mode 3 builds ProductAdapter cards and every other mode builds basket lines. Mode 1 also
     * records the row count, and mode 2 bypasses the list handling.
     */
    public final int mode;

    public OptionResponseCallback(OptionActivity activity, int mode) {
        super(activity, activity.viewState.recyclerView, activity.viewState.loadingDialog,
                () -> activity.loadProductBasket(), rows -> mode == 3 ? new ProductAdapter(activity, rows) : basketAdapter(activity, rows));
        this.mode = mode;
    }

    /** The basket lines, with their total written in titleText. */
    private static RecyclerView.Adapter basketAdapter(OptionActivity activity, List rows) {
        // The total is computed before the adapter is built, so titleText shows it as soon as the
        // lines appear. For example, lines with sums 1500 and 2500 give 4000, which
        // AppUtils.formatPrice formats. An empty list shows 0.
        float sum = 0.0f;
        for (Object row : rows) {
            sum += ((ProductModel) row).getSum();
        }
        activity.viewState.titleText.setText(AppUtils.formatPrice(Float.valueOf(sum)));
        return new ProductListAdapterHolder(activity, rows, activity.viewState.titleText, activity.viewState.recyclerView, activity.viewState.loadingDialog);
    }

    @Override
    protected void showRows(List rows) {
        if (mode == 1) {
            // The count is taken from the same rows that super.showRows displays, so it matches
            // the screen. Other modes leave basketItemCount unchanged.
            activity.basketItemCount = rows.size();
        }
        super.showRows(rows);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (mode != 2) {
            super.onResponse(call, response);
            return;
        }
        // The dialog is closed before anything else, so it closes even when the HTTP status fails
        // or the body is not a PassViewModel.
        cancel(loadingDialog);
        if (response.isSuccessful()) {
            try {
                int status = ((PassViewModel) response.body()).getStatus();
                // Any other status, like an unsuccessful HTTP reply, does nothing beyond closing
                // the dialog.
                if (status == -1) {
                    activity.startActivity(new Intent(activity, ModifyBasketBuyActivity.class));
                } else if (status == -3) {
                    Toast.makeText(activity.getApplicationContext(), "\u06a9\u0627\u0644\u0627\u06cc\u06cc \u0646\u0627 \u0645\u0648\u062c\u0648\u062f \u062f\u0631 \u0633\u0628\u062f \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0645\u0648\u062c\u0648\u062f \u0627\u0633\u062a", Toast.LENGTH_LONG).show();
                    activity.loadProductBasket();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
