/*
 * Groups one list screen's recycler view, pull-to-refresh frame, linear layout manager, title view
 * and loading dialog in public mutable fields. The field named adapter holds that LoadingDialog,
 * not a RecyclerView adapter.
 */
package app.shop.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import app.shop.dialog.LoadingDialog;

/**
 * Holder class for list-based recycler view views.
 */
public final class ListHolder {
    public RecyclerView recyclerView;
    public PtrClassicFrameLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    public LoadingDialog adapter;
    public TextView titleView;
}
