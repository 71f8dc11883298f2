/*
 * TitleRowAdapter for parent categories: each tile shows the category's name and picture and opens
 * ChildCategoryActivity with the category id under IdCategory.
 */
package app.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.galrolor.barghemarkazi.Activities.ChildCategoryActivity;
import com.galrolor.barghemarkazi.Activities.ParentCategoryActivity;
import com.galrolor.barghemarkazi.Model.CategoryParent;
import com.galrolor.barghemarkazi.R;

import java.util.List;

/**
 * Grid of the parent categories: picture and name; a tile opens the category's sub-categories.
 * The screen's card beside the grid shows once the categories have arrived.
 */
public final class CategoryAdapter extends TitleRowAdapter<CategoryParent> {

    public CategoryAdapter(ParentCategoryActivity activity, List items, CardView card) {
        super(activity, items);
        // The card becomes visible as soon as the adapter is built, so building the adapter only
        // after the categories load is what keeps the card hidden until then.
        card.setVisibility(View.VISIBLE);
    }

    @Override
    void bind(View row, CategoryParent category, int position) {
        showText(row, R.id.row_title, category.getName());
        showImage(row, category.getImage());
        opens(row, ChildCategoryActivity.class, "IdCategory", category.getId());
    }
}
