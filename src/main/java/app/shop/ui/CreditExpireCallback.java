/*
 * Reuses ListCallback for the refresh and list modes and takes over only the reply for the total.
 * The same constructor wiring serves all three modes: the list, loadAllCredits as the loader and
 * MultiTypeAdapter type 4 for rows.
 */
package app.shop.ui;

import com.galrolor.barghemarkazi.Activities.CreditExpierActivity;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import app.adapter.MultiTypeAdapter;
import app.shop.util.AppUtils;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Handlers of CreditExpierActivity, as CouponCallback is for the coupon screen: mode 0 is the
 * pull-to-refresh handler (it reloads the credit list), mode 1 the GetAllCoupon reply (credit
 * rows with amounts and dates), mode 2 the GetSumCoupon reply (the usable total in titleView).
 */
public final class CreditExpireCallback extends ListCallback<CreditExpierActivity> {
    public final int mode;

    public CreditExpireCallback(CreditExpierActivity activity, int mode) {
        super(activity, activity.creditState.recyclerView, activity.creditState.adapter,
                () -> activity.loadAllCredits(), rows -> new MultiTypeAdapter(activity, rows, 4));
        this.mode = mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Modes 0 and 1 use the base reply handling, which puts rows on the list and closes the
        // dialog. Only mode 2 reads a single PassViewModel.
        if (mode != 2) {
            super.onResponse(call, response);
            return;
        }
        if (response.isSuccessful()) {
            try {
                PassViewModel sum = (PassViewModel) response.body();
                // Only status -1 updates the title. Any other status shows the connection-error
                // toast even though the server did answer.
                if (sum.getStatus() == -1) {
                    // Any exception in this block, such as a null body, is swallowed and the title
                    // keeps its old text.
                    activity.creditState.titleView.setText("جمع اعتبار قابل استفاده:" + AppUtils.formatPrice(Float.valueOf(sum.getWallet())));
                } else {
                    showConnectionError(activity);
                }
            } catch (Exception ignored) {
            }
        }
        // Runs after every mode 2 reply, successful or not, so the loading dialog always closes.
        cancel(loadingDialog);
    }
}
