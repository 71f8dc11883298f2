/*
 * Opens an order screen from InfoFaktorActivity, with mode choosing the target: 0 opens
 * FaktorPaymentActivity, 2 opens InfoStatusActivity, and 1 or any other value opens
 * ReportOrderActivity. Each branch passes activity.orderId as the int extra IdOrder and swallows
 * any exception, so a failed start leaves the user on the current screen.
 */
package app.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.FaktorPaymentActivity;
import com.galrolor.barghemarkazi.Activities.InfoFaktorActivity;
import com.galrolor.barghemarkazi.Activities.InfoStatusActivity;
import com.galrolor.barghemarkazi.Activities.ReportOrderActivity;

public final class InfoFaktorClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each button that targets a different screen needs its own
     * instance.
     */
    public final int mode;
    public final InfoFaktorActivity activity;

    public InfoFaktorClickListener(InfoFaktorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InfoFaktorActivity activity = this.activity;
        Bundle bundle;
        Intent intent;

        switch (mode) {
            case 0:
                try {
                    bundle = new Bundle();
                    // orderId is read at click time rather than at construction, so the value
                    // current when the button is tapped is the one sent.
                    bundle.putInt("IdOrder", activity.orderId);
                    intent = new Intent(activity, FaktorPaymentActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } catch (Exception ignored) {}
                return;

            case 1:
                try {
                    bundle = new Bundle();
                    bundle.putInt("IdOrder", activity.orderId);
                    intent = new Intent(activity, ReportOrderActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } catch (Exception ignored) {}
                return;

            case 2:
                try {
                    bundle = new Bundle();
                    bundle.putInt("IdOrder", activity.orderId);
                    intent = new Intent(activity, InfoStatusActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } catch (Exception ignored) {}
                return;

            // Matches case 1, so an unknown mode opens the report screen.
            default:
                try {
                    bundle = new Bundle();
                    bundle.putInt("IdOrder", activity.orderId);
                    intent = new Intent(activity, ReportOrderActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } catch (Exception ignored) {}
                return;
        }
    }
}
