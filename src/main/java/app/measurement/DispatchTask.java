/*
 * Runs one of seven actions on the UI objects it wraps, chosen by the integer kind fixed at
 * construction. run() branches on kind and casts target to whatever type that kind expects. Three
 * of the actions advance a text-based countdown by one second, and cancel the timer and hide the
 * container once every field reads zero. Three others stop a SwipeRefreshLayout spinner. The last
 * one opens the update popup on the splash activity.
 */
package app.measurement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrolor.barghemarkazi.Activities.SpaleshScreen;
import com.galrolor.barghemarkazi.Fragment.FragmentHomeMain;

import app.callbacks.LayoutCallback;
import app.data.DataStoreHolder;
import app.shop.ui.DelayedTask;
import app.shop.ui.DispatchTimerTask;
import app.views.ActivityViews;
import app.views.CategoryViews;

import java.util.Timer;

public final class DispatchTask implements Runnable {
    /**
     * This is cast at run time to the type that kind expects, so a target of the wrong type makes
     * run() throw ClassCastException.
     */
    public final Object target;
    /**
     * Only the values 15 to 21 do anything; for any other value run() returns with no effect.
     */
    public final int kind;

    /**
     * Takes any kind and target unchecked, including null.
     */
    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The three views come from the ActivityViews held in task.payload, while the Timer to stop is
     * task.holder.
     */
    private void tickTabPageCountdown() {
        DelayedTask task = (DelayedTask) this.target;
        // Counts down one second. Each view's text must parse as an int, or NumberFormatException
        // escapes, because this version has no catch. When seconds reach 0 a minute is borrowed
        // and seconds become "59". When all reach 0 the timer is cancelled and the container
        // hidden.
        if (Integer.parseInt(((TextView) ((ActivityViews) task.payload).secondsView).getText().toString()) > 0) {
            ((TextView) ((ActivityViews) task.payload).secondsView).setText(String.valueOf(Integer.parseInt(((TextView) ((ActivityViews) task.payload).secondsView).getText().toString()) - 1));
            // Returning here means each tick changes at most one field unless a borrow is needed.
            return;
        }
        // Example: with hours "0", minutes "3" and seconds "0", this branch sets minutes to "2"
        // and seconds to "59".
        if (Integer.parseInt(((TextView) ((ActivityViews) task.payload).minutesView).getText().toString()) > 0) {
            ((TextView) ((ActivityViews) task.payload).minutesView).setText(String.valueOf(Integer.parseInt(((TextView) ((ActivityViews) task.payload).minutesView).getText().toString()) - 1));
            ((TextView) ((ActivityViews) task.payload).secondsView).setText("59");
        } else if (Integer.parseInt(((TextView) ((ActivityViews) task.payload).hoursView).getText().toString()) > 0) {
            ((TextView) ((ActivityViews) task.payload).hoursView).setText(String.valueOf(Integer.parseInt(((TextView) ((ActivityViews) task.payload).hoursView).getText().toString()) - 1));
            ((TextView) ((ActivityViews) task.payload).minutesView).setText("59");
            ((TextView) ((ActivityViews) task.payload).secondsView).setText("59");
        } else {
            ((Timer) task.holder).cancel();
            ((LinearLayout) ((ActivityViews) task.payload).container).setVisibility(View.GONE);
        }
    }


    @Override
    public void run() {
        // Each case returns right after its action, so exactly one action runs per call.
        switch (this.kind) {
            case 15: tickTabPageCountdown(); return;
            case 16: tickProductCountdown(); return;
            case 17: stopProductRefresh(); return;
            case 18: checkForUpdate(); return;
            case 19: stopHome2Refresh(); return;
            case 20: stopHomeRefresh(); return;
            case 21: tickHomeCountdown(); return;
        }
    }

    /**
     * Same countdown with a days field: an exhausted hour count borrows a day and sets hours to
     * "23". Any exception, including unparsable text, ends the tick silently.
     */
    private void tickProductCountdown() {
        DelayedTask task = (DelayedTask) this.target;
        try {
            // Unparsable text in any field is caught below, so the display just stays as it was
            // for this tick.
            if (Integer.parseInt(((TextView) ((CategoryViews) task.payload).secondsView).getText().toString()) > 0) {
                ((TextView) ((CategoryViews) task.payload).secondsView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.payload).secondsView).getText().toString()) - 1));
                return;
            }
            if (Integer.parseInt(((TextView) ((CategoryViews) task.payload).minutesView).getText().toString()) > 0) {
                ((TextView) ((CategoryViews) task.payload).minutesView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.payload).minutesView).getText().toString()) - 1));
                ((TextView) ((CategoryViews) task.payload).secondsView).setText("59");
            } else if (Integer.parseInt(((TextView) ((CategoryViews) task.payload).hoursView).getText().toString()) > 0) {
                ((TextView) ((CategoryViews) task.payload).hoursView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.payload).hoursView).getText().toString()) - 1));
                ((TextView) ((CategoryViews) task.payload).minutesView).setText("59");
                ((TextView) ((CategoryViews) task.payload).secondsView).setText("59");
            } else if (Integer.parseInt(((TextView) ((CategoryViews) task.payload).daysView).getText().toString()) > 0) {
                ((TextView) ((CategoryViews) task.payload).daysView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.payload).daysView).getText().toString()) - 1));
                ((TextView) ((CategoryViews) task.payload).hoursView).setText("23");
                ((TextView) ((CategoryViews) task.payload).minutesView).setText("59");
                ((TextView) ((CategoryViews) task.payload).secondsView).setText("59");
            } else {
                ((Timer) task.holder).cancel();
                ((LinearLayout) ((CategoryViews) task.payload).container).setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * The spinner lives on the LayoutCallback target; this only hides the indicator.
     */
    private void stopProductRefresh() {
        ((SwipeRefreshLayout) ((LayoutCallback) this.target).refreshLayout).setRefreshing(false);
    }
    /**
     * The target must be the splash activity, and its handler must already exist.
     */
    private void checkForUpdate() {
        SpaleshScreen activity = (SpaleshScreen) this.target;
        activity.startPopUpUpdate();
        // This drops any pending messages whose what is 0 from the activity's handler, so a queued
        // one cannot reach it after the popup is shown.
        activity.handler.removeMessages(0);
    }
    /**
     * This has the same effect as stopHomeRefresh: both expect a DataStoreHolder target, and the
     * two differ only in kind.
     */
    private void stopHome2Refresh() {
        ((SwipeRefreshLayout) ((DataStoreHolder) this.target).refreshLayout).setRefreshing(false);
    }
    private void stopHomeRefresh() {
        ((SwipeRefreshLayout) ((DataStoreHolder) this.target).refreshLayout).setRefreshing(false);
    }
    /**
     * This differs from tickProductCountdown in three ways. The CategoryViews sit in a
     * DispatchTimerTask's target, not in a payload. There is no catch, so unparsable text throws
     * out of run(). At zero it cancels the owner fragment's refreshTimer instead of a holder
     * timer.
     */
    private void tickHomeCountdown() {
        DispatchTimerTask task = (DispatchTimerTask) this.target;
        if (Integer.parseInt(((TextView) ((CategoryViews) task.target).secondsView).getText().toString()) > 0) {
            ((TextView) ((CategoryViews) task.target).secondsView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.target).secondsView).getText().toString()) - 1));
            return;
        }
        // Example: with days "1" and everything else "0", the day branch below leaves days "0",
        // hours "23", minutes "59" and seconds "59", and the next tick shows 58 seconds.
        if (Integer.parseInt(((TextView) ((CategoryViews) task.target).minutesView).getText().toString()) > 0) {
            ((TextView) ((CategoryViews) task.target).minutesView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.target).minutesView).getText().toString()) - 1));
            ((TextView) ((CategoryViews) task.target).secondsView).setText("59");
        } else if (Integer.parseInt(((TextView) ((CategoryViews) task.target).hoursView).getText().toString()) > 0) {
            ((TextView) ((CategoryViews) task.target).hoursView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.target).hoursView).getText().toString()) - 1));
            ((TextView) ((CategoryViews) task.target).minutesView).setText("59");
            ((TextView) ((CategoryViews) task.target).secondsView).setText("59");
        } else if (Integer.parseInt(((TextView) ((CategoryViews) task.target).daysView).getText().toString()) > 0) {
            ((TextView) ((CategoryViews) task.target).daysView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.target).daysView).getText().toString()) - 1));
            ((TextView) ((CategoryViews) task.target).hoursView).setText("23");
            ((TextView) ((CategoryViews) task.target).minutesView).setText("59");
            ((TextView) ((CategoryViews) task.target).secondsView).setText("59");
        } else {
            ((FragmentHomeMain) ((CategoryViews) task.target).owner).refreshTimer.cancel();
            ((LinearLayout) ((CategoryViews) task.target).container).setVisibility(View.GONE);
        }
    }
}
