package widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galrolor.barghemarkazi.Class.MyFabFragment;
import com.galrolor.barghemarkazi.R;

/**
 * Previous (0) and next (1) buttons of the filter sheet: they move the sheet's pager one page back
 * or on. The pager is found in the same view tree as the button.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final MyFabFragment fragment;
    public final int direction;

    public ButtonClickListener(MyFabFragment fragment, int direction) {
        this.fragment = fragment;
        this.direction = direction;
    }

    @Override
    public final void onClick(View v) {
        ViewPager pager = v.getRootView().findViewById(R.id.viewPager);
        if (direction == 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } else {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}
