/*
 * Handles the SingleShopActivity buttons that open its filter or sort choices. Modes 0 and 1 both
 * show activity.fabFragment through the support fragment manager. Any other mode builds a new
 * Dialog from filter_products_view on each tap and wires its four option rows to
 * SortOptionClickListener modes 0 to 3. Each of those listeners gets this object and the dialog,
 * so it can reach the activity and close the dialog.
 */
package app.shop.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.galrolor.barghemarkazi.Activities.SingleShopActivity;
import com.galrolor.barghemarkazi.R;

public final class SortDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final SingleShopActivity activity;

    public SortDialogClickListener(SingleShopActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                try {
                    SingleShopActivity activity = this.activity;
                    activity.fabFragment.show(activity.getSupportFragmentManager(), activity.fabFragment.getTag());
                } catch (Exception ignored) {}
                return;

            case 1:
                try {
                    SingleShopActivity activity = this.activity;
                    activity.fabFragment.show(activity.getSupportFragmentManager(), activity.fabFragment.getTag());
                } catch (Exception ignored) {}
                return;

            default:
                try {
                    SingleShopActivity activity = this.activity;

                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.filter_products_view);

                    try {
                        // getWindow may return null; the inner catch stops that from preventing
                        // the dialog from being shown.
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e) {}

                    // Each row must exist and be a LinearLayout; a missing id gives null,
                    // setOnClickListener then throws, and the outer catch drops the dialog without
                    // showing it.
                    View sortOption1 = (LinearLayout) dialog.findViewById(R.id.filter_option_1);
                    View sortOption2 = (LinearLayout) dialog.findViewById(R.id.filter_option_2);
                    View sortOption3 = (LinearLayout) dialog.findViewById(R.id.filter_option_3);
                    View sortOption4 = (LinearLayout) dialog.findViewById(R.id.filter_option_4);

                    sortOption1.setOnClickListener(new SortOptionClickListener(this, dialog, 0));
                    sortOption2.setOnClickListener(new SortOptionClickListener(this, dialog, 1));
                    sortOption3.setOnClickListener(new SortOptionClickListener(this, dialog, 2));
                    sortOption4.setOnClickListener(new SortOptionClickListener(this, dialog, 3));
                    dialog.show();
                } catch (Exception ignored) {}
                return;
        }
    }

}
