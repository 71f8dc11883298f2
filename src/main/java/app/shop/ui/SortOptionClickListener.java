/*
 * Applies one sort choice from the dialog built by SortDialogClickListener. Modes 0 to 3 set
 * categoryCode to A1, A4, A5 or A6, reset startOffset, clear items and request that code through
 * loadProducts with lastJson. Each then shows a fixed title and cancels the dialog.
 */
package app.shop.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

public final class SortOptionClickListener implements View.OnClickListener {

    /**
     * Set from the row index in SortDialogClickListener, from filter_option_1 as mode 0 through
     * filter_option_4 as mode 3; the default branch also handles any other value.
     */
    public final int mode;
    public final SortDialogClickListener parent;
    public final Dialog dialog;

    public SortOptionClickListener(SortDialogClickListener sc, Dialog dialog, int mode) {
        this.mode = mode;
        this.parent = sc;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // None of these steps is inside a try, so an exception from loadProducts reaches the click
        // dispatcher instead of being swallowed.
        switch (mode) {
            case 0:
                SortDialogClickListener parent = this.parent;
                parent.activity.categoryCode = ("A1");
                // As in onRefreshBegin of SingleShopRefreshCallback, the offset is zeroed and
                // items cleared before loading, so the request starts from the first page with an
                // empty list.
                parent.activity.startOffset = 0;
                ((TextView) parent.activity.views.titleText).setText("\u062c\u062f\u06cc\u062f \u062a\u0631\u06cc\u0646 \u0647\u0627");
                parent.activity.items.clear();
                parent.activity.loadProducts("A1", parent.activity.lastJson);
                this.dialog.cancel();
                break;

            case 1:
                parent = this.parent;
                parent.activity.categoryCode = ("A4");
                parent.activity.startOffset = 0;
                parent.activity.items.clear();
                parent.activity.loadProducts("A4", parent.activity.lastJson);
                ((TextView) parent.activity.views.titleText).setText("\u067e\u0631\u0628\u0627\u0632\u062f\u06cc\u062f \u062a\u0631\u06cc\u0646 \u0647\u0627");
                this.dialog.cancel();
                break;

            case 2:
                parent = this.parent;
                parent.activity.categoryCode = ("A5");
                parent.activity.startOffset = 0;
                parent.activity.items.clear();
                parent.activity.loadProducts("A5", parent.activity.lastJson);
                ((TextView) parent.activity.views.titleText).setText("\u0627\u0631\u0632\u0627\u0646 \u062a\u0631\u06cc\u0646 \u0647\u0627");
                this.dialog.cancel();
                break;

            default:
                parent = this.parent;
                parent.activity.categoryCode = ("A6");
                parent.activity.startOffset = 0;
                parent.activity.items.clear();
                ((TextView) parent.activity.views.titleText).setText("\u06af\u0631\u0627\u0646 \u062a\u0631\u06cc\u0646 \u0647\u0627");
                parent.activity.loadProducts("A6", parent.activity.lastJson);
                this.dialog.cancel();
        }
    }

}
