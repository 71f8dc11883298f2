/*
 * Handles a click on a product row in one of two ways chosen by mode: 0 opens the product's detail
 * screen, and any other value asks for confirmation in a dialog whose buttons hand off to
 * MultiActionClickListener (code 10, with this listener) or CancelDialogListener (code 15). The
 * row position is stored at construction, and the product is looked up in owner.items only at
 * click time.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import app.shop.ui.CancelDialogListener;
import app.shop.ui.MultiActionClickListener;

import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Model.ProductModel;

public final class ProductClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    public final ProductListAdapterHolder owner;

    public ProductClickListener(ProductListAdapterHolder owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ProductListAdapterHolder productListAdapterHolder = this.owner;
                int position = this.position;
                try {
                    Bundle bundle = new Bundle();
                    // If the list changed since binding, the stored position may point at another
                    // product or past the end; an out-of-range index throws and nothing opens.
                    bundle.putInt("IdProduct", ((ProductModel) productListAdapterHolder.items.get(position)).getId());
                    Intent intent = new Intent(productListAdapterHolder.context, SingleProductActivity.class);
                    // CLEAR_TOP finishes any activities above an existing SingleProductActivity in
                    // the task instead of stacking another one on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    productListAdapterHolder.context.startActivity(intent);
                } catch (Exception e) {
                }
                return;

            default:
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(owner.context, 2132017173);
                    builder.setMessage("\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u0627\u06cc\u0646 \u0645\u062d\u0635\u0648\u0644  \u0631\u0627 \u0627\u0632 \u0633\u0628\u062f \u062e\u0631\u06cc\u062f  \u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f\u061f");
                    builder.setIcon(2131755008);
                    builder.setPositiveButton("\u0628\u0644\u0647", new MultiActionClickListener(10, this));
                    builder.setNegativeButton("\u062a\u0645\u0627\u06cc\u0644\u06cc \u0646\u062f\u0627\u0631\u0645", new CancelDialogListener(15));
                    builder.create().show();
                } catch (Exception e) {
                }
                return;
        }
    }
}
