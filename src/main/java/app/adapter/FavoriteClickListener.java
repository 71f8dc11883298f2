package app.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.shop.ui.CancelDialogListener;
import app.shop.ui.MultiActionClickListener;

/**
 * Delete button of a next-purchase row: asks, then MultiActionClickListener 11 deletes it.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final ProductAdapterHolder owner;
    public final int position;

    public FavoriteClickListener(ProductAdapterHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context, 2132017173);
        builder.setMessage("آیا می خواهید این محصول را از لیست خرید آینده حذف کنید؟");
        builder.setIcon(2131755008);
        builder.setPositiveButton("بله", new MultiActionClickListener(11, this));
        builder.setNegativeButton("تمایلی ندارم", new CancelDialogListener(16));
        builder.create().show();
    }
}
