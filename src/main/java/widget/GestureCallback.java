/*
 * Only the confirmed single tap is overridden; every other gesture keeps the simple listener's
 * default behaviour.
 */
package widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galrolor.barghemarkazi.Class.ClickableViewPager;

/**
 * Gesture listener of a ClickableViewPager: a confirmed single tap becomes a click on the pager,
 * which a ViewPager would otherwise swallow while it tracks swipes.
 */
public final class GestureCallback extends GestureDetector.SimpleOnGestureListener {

    public final ClickableViewPager pager;
    /**
     * Only kind 0 (single-tap detection) is built.
     */
    public final int kind;

    public GestureCallback(ClickableViewPager pager, int kind) {
        this.pager = pager;
        this.kind = kind;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // performClick returns true only when a click listener ran, and that value is handed back
        // to the detector as the tap's result.
        return pager.performClick();
    }
}
