/*
 * Click listener that opens SingleShopActivity for the category at a fixed position in
 * CatalogAdapter's items, passing its id under IdCategory.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.SingleShopActivity;
import com.galrolor.barghemarkazi.Model.CategoryParent;

/**
 * Tap on a category tile of CatalogAdapter (kind 10): opens the category's products.
 */
public final class CatalogItemClickListener implements View.OnClickListener {
    public final CatalogAdapter adapter;
    public final int position;
    public final int kind;

    public CatalogItemClickListener(CatalogAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, SingleShopActivity.class);
        // The position is fixed when the listener is made but the item is read at click time, so
        // if the list has changed since then the tap opens whatever now sits at that index.
        intent.putExtra("IdCategory", ((CategoryParent) adapter.items.get(position)).getId());
        adapter.context.startActivity(intent);
    }
}
