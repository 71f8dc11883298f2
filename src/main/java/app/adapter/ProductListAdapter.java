/*
 * Binds each CategoryParent into an item_title_row tile through TitleRowAdapter: it shows the name
 * and picture, and a tap starts SingleShopActivity with the category id under IdCategory.
 */
package app.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galrolor.barghemarkazi.Activities.SingleShopActivity;
import com.galrolor.barghemarkazi.Model.CategoryParent;
import com.galrolor.barghemarkazi.R;

import java.util.List;

/**
 * Grid of child categories (brands): picture and name; a tile opens the category's products.
 */
public final class ProductListAdapter extends TitleRowAdapter<CategoryParent> {

    /**
     * The FragmentActivity is kept as the Context that Glide and startActivity use.
     */
    public ProductListAdapter(FragmentActivity activity, List items) {
        super(activity, items);
    }

    @Override
    void bind(View row, CategoryParent category, int position) {
        showText(row, R.id.row_title, category.getName());
        showImage(row, category.getImage());
        opens(row, SingleShopActivity.class, "IdCategory", category.getId());
    }
}
