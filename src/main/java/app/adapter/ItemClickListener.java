/*
 * Turns a tap into navigation. onClick reads the kind and owner fixed at construction; for most
 * kinds it casts owner to MultiTypeAdapter, takes the item at position from its items and starts
 * an activity with that item's id as an extra. Kind 13 instead casts owner to InviteAdapterHolder
 * and hands itself to RowDeleteClickListener.ask as the target, so the confirmed delete reads
 * owner and position from this listener.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.ChildCategoryActivity;
import com.galrolor.barghemarkazi.Activities.InfoFaktorActivity;
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Activities.SingleShopActivity;
import com.galrolor.barghemarkazi.Model.CategoryParent;
import com.galrolor.barghemarkazi.Model.FaktorViewModel;
import com.galrolor.barghemarkazi.Model.ProductModel;

/**
 * Tap on a row, picked by kind: 0 parent category (its sub-categories), 4 category (its
 * products), 5 and 6 order (the invoice), 9 product (the product page) of a MultiTypeAdapter;
 * 13 the delete button of an invitation (asks, then MultiActionClickListener 13 deletes it).
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Either a MultiTypeAdapter or, for kind 13, an InviteAdapterHolder; the cast in onClick is
     * only right when kind matches the owner's type.
     */
    public final Object owner;
    /**
     * Fixed when the listener is made, so the item read on a tap is whatever sits at this index in
     * items at that moment.
     */
    public final int position;
    public final int kind;

    public ItemClickListener(Object owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 13) {
            // Passing this as the target lets the confirming action reach both the holder and the
            // row position.
            RowDeleteClickListener.ask(((InviteAdapterHolder) owner).context, "آیا می خواهید این دعوت را حذف کنید؟", 13, this, 18);
            return;
        }
        MultiTypeAdapter adapter = (MultiTypeAdapter) owner;
        Intent intent;
        switch (kind) {
            case 0:
                intent = new Intent(adapter.context, ChildCategoryActivity.class);
                intent.putExtra("IdCategory", ((CategoryParent) adapter.items.get(position)).getId());
                break;
            case 4:
                // Kinds 0 and 4 send the same IdCategory extra, but to different screens.
                intent = new Intent(adapter.context, SingleShopActivity.class);
                intent.putExtra("IdCategory", ((CategoryParent) adapter.items.get(position)).getId());
                break;
            case 9:
                intent = new Intent(adapter.context, SingleProductActivity.class);
                intent.putExtra("IdProduct", ((ProductModel) adapter.items.get(position)).getId());
                break;
            // Every kind other than 0, 4 and 9 lands here, so its item must be a FaktorViewModel
            // or the cast throws ClassCastException.
            default:
                intent = new Intent(adapter.context, InfoFaktorActivity.class);
                intent.putExtra("IdOrder", ((FaktorViewModel) adapter.items.get(position)).getId());
                break;
        }
        // Started from the adapter's context.
        adapter.context.startActivity(intent);
    }
}
