package app.shop.ui;

import android.os.Handler;

import callback.ActivityViews;
import callback.CategoryViews;

import com.galrolor.barghemarkazi.Activities.FragmentTabPage;
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;

import java.util.Timer;
import java.util.TimerTask;

import app.measurement.DispatchTask;

import retrofit2.Callback;

import task.HandlerPost;

/**
 * Timer tick that hands work to the UI thread in modes 0 and 1, or posts a runnable to a Handler
 * in mode 2.
 */
public final class DelayedTask extends TimerTask {
    public final int mode;

    // A Timer in modes 0 and 1, a Handler in mode 2.
    public final Object scheduler;

    // The owning callback in modes 0 and 1, the runnable to post in mode 2.
    public final Object target;

    /**
     * Pass only mode 0 or 1 here. Mode 2 would cast the Timer to Handler and throw.
     */
    public DelayedTask(Callback callback, Timer timer, int mode) {
        this.mode = mode;
        this.target = callback;
        this.scheduler = timer;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // If the fragment has no activity, the call throws and the catch cancels the timer
                // so it stops firing.
                try {
                    ((FragmentTabPage) ((ActivityViews) this.target).page).getActivity().runOnUiThread(new DispatchTask(15, this));
                    return;
                } catch (Exception e) {
                    ((Timer) this.scheduler).cancel();
                    return;
                }
            case 1:
                ((SingleProductActivity) ((CategoryViews) this.target).activity).runOnUiThread(new DispatchTask(16, this));
                return;
            default:
                ((Handler) this.scheduler).post((HandlerPost) this.target);
                return;
        }
    }

    public DelayedTask(Handler handler, HandlerPost handlerPost) {
        this.mode = 2;
        this.scheduler = handler;
        this.target = handlerPost;
    }
}
