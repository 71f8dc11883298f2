/*
 * Works on the fragment's shared selection map. The reset button clears that map in place, while
 * the apply button hands the screen a copy, so later changes to the map do not reach the passed
 * result.
 */
package widget;

import android.view.View;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;

import com.galrolor.barghemarkazi.Class.MyFabFragment;
import com.galrolor.barghemarkazi.R;

/**
 * The two buttons under the filter sheet's pages: 0 clears the chosen values (the pages are
 * loaded again, their chips unmarked), 1 applies the choice: the sheet closes and hands a copy of
 * it to the screen (SingleShopActivity.handleUpdate empties the shared selection before reading
 * the result).
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final MyFabFragment fragment;
    public final int kind;

    public ButtonClickListener(MyFabFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            fragment.selectedItems.clear();
            // The pager is looked up from the tapped view's root, so it must sit in the same
            // window. shippingId is static and therefore shared by every fragment instance.
            ViewPager pager = v.getRootView().findViewById(R.id.viewPager);
            fragment.loadPagerProducts(MyFabFragment.shippingId, pager);
        } else {
            fragment.closeFilter(new ArrayMap(fragment.selectedItems));
        }
    }
}
