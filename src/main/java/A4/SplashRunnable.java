/*
 * Runnable that, when its handler runs it, starts the splash screen's update popup unless the
 * activity is already finishing, then posts itself again on the same handler after 3000 ms when
 * repeat is true.
 */
package A4;

import android.os.Handler;

import com.galrolor.barghemarkazi.Activities.SpaleshScreen;

/**
 * Posted by the splash screen 3 s after it comes to the front: while the splash is still showing
 * it goes on with the update check (onPause drops it), and,
 * when asked to repeat, posts itself again on its handler.
 */
public final class SplashRunnable implements Runnable {
    public final int kind;
    public final SpaleshScreen activity;
    public final Handler handler;
    public final boolean repeat;

    public SplashRunnable(int kind, SpaleshScreen activity, Handler handler, boolean repeat) {
        this.kind = kind;
        this.activity = activity;
        this.handler = handler;
        this.repeat = repeat;
    }

    @Override
    public void run() {
        // A finishing activity is skipped so that no update request or dialog starts for a screen
        // that is going away.
        if (!activity.isFinishing()) {
            activity.startPopUpUpdate();
        }
        // With repeat true the runnable keeps rescheduling itself until it is removed from the
        // handler; with false it runs once.
        if (repeat) {
            handler.postDelayed(this, 3000);
        }
    }
}
