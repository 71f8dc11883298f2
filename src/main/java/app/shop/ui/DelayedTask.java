package app.shop.ui;

import app.views.ActivityViews;
import app.views.CategoryViews;

import com.galrolor.barghemarkazi.Activities.FragmentTabPage;
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;

import java.util.Timer;
import java.util.TimerTask;

import app.measurement.DispatchTask;

import retrofit2.Callback;

/**
 * Timer tick of a countdown that hands work to the UI thread (mode 0 tab page, mode 1 product
 * page).
 */
public final class DelayedTask extends TimerTask {
    public final int mode;

    // The Timer that runs this task.
    public final Object holder;

    // The owning countdown callback.
    public final Object payload;

    /**
     * Pass only mode 0 or 1 here.
     */
    public DelayedTask(Callback callback, Timer timer, int mode) {
        this.mode = mode;
        this.payload = callback;
        this.holder = timer;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // If the fragment has no activity, the call throws and the catch cancels the timer
                // so it stops firing.
                try {
                    ((FragmentTabPage) ((ActivityViews) this.payload).page).getActivity().runOnUiThread(new DispatchTask(15, this));
                    return;
                } catch (Exception e) {
                    ((Timer) this.holder).cancel();
                    return;
                }
            case 1:
                ((SingleProductActivity) ((CategoryViews) this.payload).activity).runOnUiThread(new DispatchTask(16, this));
                return;
        }
    }
}
