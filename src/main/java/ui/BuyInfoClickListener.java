/*
 * Click listener with a fixed mode. Mode 0 starts SaveBuyActivity with the extras IdShipping and
 * IdPayment, and every other mode finishes the current screen. Any exception is swallowed.
 */
package ui;

import android.content.Intent;
import android.view.View;

import androidx.datastore.preferences.protobuf.m0_2;

import com.galrolor.barghemarkazi.Activities.ReportBasketBuyInfoActivity;
import com.galrolor.barghemarkazi.Activities.SaveBuyActivity;

/**
 * Taps on the pre-order summary (ReportBasketBuyInfoActivity). Mode 0, the title, goes on to
 * SaveBuyActivity with the chosen shipping and payment; mode 1, the price, returns to the
 * checkout.
 */
public final class BuyInfoClickListener implements View.OnClickListener {
    public final ReportBasketBuyInfoActivity activity;
    public final int mode;

    public BuyInfoClickListener(ReportBasketBuyInfoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        try {
            if (mode == 0) {
                Intent intent = new Intent(activity, SaveBuyActivity.class);
                // m0_2.D and m0_2.E are read at tap time, so the extras carry whatever was last
                // stored there, not values taken when this screen opened.
                intent.putExtra("IdShipping", m0_2.D);
                intent.putExtra("IdPayment", m0_2.E);
                activity.startActivity(intent);
            } else {
                activity.finish();
            }
        } catch (Exception ignored) {
        }
    }
}
