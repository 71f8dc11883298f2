/*
 * A plain holder of the product page's views with no logic. The products are laid out by a grid
 * manager, the refresh layout is the library's classic pull-to-refresh frame, and every field is
 * null until assigned.
 */
package ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import app.shop.dialog.LoadingDialog;

/**
 * Holds the views of a category's product page (SingleShopActivity).
 */
public final class ShopViews {
    public LinearLayout bottomBar;
    public LinearLayout filterLayout;
    public FloatingActionButton fab;
    public TextView titleText;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public LoadingDialog loadingDialog;
    public PtrClassicFrameLayout refreshLayout;
}
