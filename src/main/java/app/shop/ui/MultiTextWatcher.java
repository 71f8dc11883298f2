/*
 * Debounces typing in the search screen: for action code 0, each edit cancels the activity's
 * pending search timer and schedules a fresh DispatchTimerTask 500 ms later, so a search runs only
 * after input pauses. Typing "lamp" quickly fires four edits whose first three timers are
 * cancelled, leaving one search for "lamp". The other callbacks, and every other code, do nothing.
 */
package app.shop.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.galrolor.barghemarkazi.Activities.SearchViewActivity;

import java.util.Timer;

/**
 * Text watcher whose behaviour is selected by {@code action}: 0 debounces the search screen;
 * other values do nothing.
 */
public final class MultiTextWatcher implements TextWatcher {

    /**
     * 0 for the search activity.
     */
    public final int action;
    /**
     * Must be a SearchViewActivity when action is 0, and that activity's searchTimer must already
     * be non-null before the first edit.
     */
    public final KeyEvent.Callback target;

    /**
     * Arguments come as target then action, the reverse of DispatchTimerTask's constructor.
     */
    public MultiTextWatcher(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    private void onSequenceReplaced(int level, int flags, int start, CharSequence seq) {
    }

    private void onBeforeTextEdit(int level, int flags, int start, CharSequence seq) {
    }

    private void onTextSpanUpdated(int level, int flags, int start, CharSequence seq) {
    }

    private void onCountChanged(int level, int flags, int start, CharSequence seq) {
    }

    private void onEditableUpdated(Editable args) {
    }

    private void onTextRangeUpdated(int level, int flags, int start, CharSequence seq) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (action) {
            case 1: {
                break;
            }
            case 0: {
                SearchViewActivity activity = (SearchViewActivity) target;
                activity.searchTimer.cancel();
                // A Timer cannot schedule again once cancelled, so a new one replaces it on every
                // edit.
                activity.searchTimer = new Timer();
                // run the search 500 ms after the last edit
                activity.searchTimer.schedule(new DispatchTimerTask(0, this), 500);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (action) {
            default: {
                break;
            }
            case 0: {
                break;
            }
            case 1: {
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (action) {
            default: {
                break;
            }
            case 0: {
                break;
            }
        }
    }
}
