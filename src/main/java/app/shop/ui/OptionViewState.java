/*
 * Plain holder of view references shared by several list screens, with no behaviour of its own. A
 * field its screen does not set stays null. Any callback that reads a field must therefore be used
 * only with a screen that fills that field.
 */
package app.shop.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import app.shop.dialog.LoadingDialog;

/**
 * Holds the views of the filtered list screens (FaktorActivity, OptionActivity, OrderrActivity,
 * OrderrCustomerActivity, ProductOrderActivity). Each screen fills only the fields it uses.
 */
public final class OptionViewState {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public PtrClassicFrameLayout refreshLayout;
    public LoadingDialog loadingDialog;
    public LinearLayout headerLayout;
    public TextView titleText;
    public LinearLayout container;
    public TextView titleView;
    public View actionLayout;
    public TextView sortLabel;
    public View boxLayout;
    public TextView emptyText;
    public PtrClassicFrameLayout refreshFrame;
}
