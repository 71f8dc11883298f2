/*
 * Serves as a field bag for several screens, told apart by kind. For the countdown kinds, it
 * checks the timer reply and, if time is left, splits the seconds into days, hours, minutes and
 * seconds. It then shows the block and starts a one-second tick. The product page gets a Timer of
 * its own, while the home screen reuses the fragment's refreshTimer. Any failure or unusable reply
 * hides the container instead.
 */
package app.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolor.barghemarkazi.Fragment.FragmentHomeMain;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import org.json.JSONObject;

import java.util.Timer;

import app.shop.ui.DelayedTask;
import app.shop.ui.DispatchTimerTask;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holder of a screen's views, picked by kind: 2 recently viewed, 3 parent categories, 5 code
 * entry. Kinds 4 (product page, GetTimerSpecialById2) and 6 (home, GetTimerSpecial) are the
 * countdown of a special offer: the reply's seconds left fill the four texts, then the count goes
 * down each second (DelayedTask 1 / DispatchTimerTask on the home fragment's timer).
 */
public class CategoryViews implements Callback {
    /**
     * kind decides how the reply is parsed and which timer the tick goes on. Only 4 and 6 reach
     * the countdown path.
     */
    public final int kind;
    // The screen that owns the countdown; the tick tasks read it under these three names.
    public Object owner;
    public Object fragment;
    public Object activity;
    public Object container;
    public Object secondsView;
    public Object minutesView;
    public Object hoursView;
    public Object daysView;

    public Object headerLayout;
    public Object titleView;
    public Object recyclerView;
    public Object layoutManager;
    public Object loadingDialog;
    public Object refreshLayout;
    public Object cardOne;
    public Object cardTwo;
    public Object resendButton;
    public Object changeNumberButton;
    public Object helpButton;
    public Object codeInput;

    public CategoryViews(int kind) {
        this.kind = kind;
    }

    /**
     * Stores owner under three names so that each tick task can read the field it expects.
     */
    public CategoryViews(Object owner, LinearLayout container, TextView secondsView, TextView minutesView, TextView hoursView, TextView daysView, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.fragment = owner;
        this.activity = owner;
        this.container = container;
        this.secondsView = secondsView;
        this.minutesView = minutesView;
        this.hoursView = hoursView;
        this.daysView = daysView;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            int status;
            int seconds;
            if (kind == 4) {
                // kind 4 gets a raw body. string() consumes it, so it can be read only once here.
                JSONObject reply = new JSONObject(((ResponseBody) response.body()).string());
                // getInt throws on a missing status, and the catch then hides the block. A missing
                // cod reads as 0 and is hidden by the check below.
                status = reply.getInt("status");
                seconds = reply.optInt("cod");
            } else {
                status = ((PassViewModel) response.body()).getStatus();
                seconds = ((PassViewModel) response.body()).getCod();
            }
            // Worked example: 90061 seconds shows 1 day, 1 h, 1 min, 1 s.
            if (status != -1 || seconds <= 0) {
                ((LinearLayout) container).setVisibility(View.GONE);
                return;
            }
            ((TextView) daysView).setText(String.valueOf(seconds / 86400));
            ((TextView) hoursView).setText(String.valueOf(seconds % 86400 / 3600));
            ((TextView) minutesView).setText(String.valueOf(seconds % 3600 / 60));
            ((TextView) secondsView).setText(String.valueOf(seconds % 60));
            ((LinearLayout) container).setVisibility(View.VISIBLE);
            // For every kind other than 4, fragment must be a FragmentHomeMain. Otherwise the cast
            // fails and the catch hides the block.
            if (kind == 4) {
                Timer timer = new Timer();
                timer.schedule(new DelayedTask(this, timer, 1), 1000, 1000);
            } else {
                ((FragmentHomeMain) fragment).refreshTimer.schedule(new DispatchTimerTask(1, this), 1000, 1000);
            }
        } catch (Exception e) {
            ((LinearLayout) container).setVisibility(View.GONE);
        }
    }

    /**
     * A network or conversion failure hides the timer block.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        ((LinearLayout) container).setVisibility(View.GONE);
    }
}
