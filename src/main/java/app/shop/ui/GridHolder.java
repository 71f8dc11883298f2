/*
 * Groups one grid screen's loading dialog, pull-to-refresh frame, recycler view and grid layout
 * manager in public mutable fields, with no behaviour of its own.
 */
package app.shop.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import app.shop.dialog.LoadingDialog;

/**
 * Holder class for grid-based recycler view views.
 */
public final class GridHolder {
    public LoadingDialog loadingDialog;
    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
}
