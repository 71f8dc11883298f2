/*
 * Adapter from View.OnTouchListener to a GestureDetector held for the listener's lifetime; the
 * detector's own listener receives the recognised gestures.
 */
package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that feeds every touch event to a gesture detector and leaves the event to the
 * view, so the pager still swipes.
 */
public final class GestureHelper implements View.OnTouchListener {

    /**
     * Only kind 1 (feed the tap detector) is built.
     */
    public final int kind;
    public final GestureDetector detector;

    public GestureHelper(int kind, GestureDetector detector) {
        this.kind = kind;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The detector's result is ignored, and the false returned below is what keeps the pager
        // swiping.
        detector.onTouchEvent(event);
        return false;
    }
}
