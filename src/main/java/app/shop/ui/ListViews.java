package app.shop.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import app.shop.dialog.LoadingDialog;

/**
 * Holds the loading dialog and views of a refreshable list screen.
 */
public final class ListViews {
    /**
     * Plain holder; each field stays null until the owning screen assigns it.
     */
    public LoadingDialog loadingDialog;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public PtrClassicFrameLayout refreshLayout;
}
