/*
 * Holds the basket screen's views as plain public fields that other classes set and read directly,
 * among them the list, refresh container, content layout, total text and progress dialog.
 */
package app.shop.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.shop.dialog.LoadingDialog;

public final class BasketScreenViews {
    public ViewGroup rootLayout;

    public LinearLayout contentLayout;

    public LoadingDialog progressDialog;

    public View recyclerView;

    public View refreshContainer;

    public View footerView;

    public TextView titleText;

    public Object emptyState;

    public Object refreshLayout;

    public TextView sumText;
}
