/*
 * Serves as a field bag that several screens fill with their own views and cast back on use. As
 * the reply callback of GetTimerSpecial, it turns the reply into a visible countdown or hides the
 * timer block.
 */
package app.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolor.barghemarkazi.Model.PassViewModel;

import java.util.Timer;

import app.shop.ui.DelayedTask;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holder of the views of the login, search, comment and ticket screens; on the tab page it is
 * also the special-offer countdown: the GetTimerSpecial reply's seconds left fill the hour,
 * minute and second texts, then DelayedTask 0 counts them down each second.
 */
public class ActivityViews implements Callback {
    /**
     * These are untyped Object slots. Each screen stores its own view types here and casts them
     * back itself.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object loadingDialog;
    public Object frameLayout;
    public Object firstText;
    public Object secondText;
    public Object mobileInput;

    // Countdown: the tab page and its timer views.
    public Object page;
    public Object container;
    public Object hoursView;
    public Object minutesView;
    public Object secondsView;

    @Override
    public void onResponse(Call call, Response response) {
        try {
            PassViewModel reply = (PassViewModel) response.body();
            // cod carries the seconds left until the offer ends.
            int seconds = reply.getCod();
            // A status other than -1, or no time left, hides the block. Worked example: 3725
            // seconds shows 1 h, 2 min, 5 s. Hours are not capped at 24.
            if (reply.getStatus() != -1 || seconds <= 0) {
                ((LinearLayout) container).setVisibility(View.GONE);
                return;
            }
            ((TextView) hoursView).setText(String.valueOf(seconds / 3600));
            ((TextView) minutesView).setText(String.valueOf(seconds % 3600 / 60));
            ((TextView) secondsView).setText(String.valueOf(seconds % 60));
            ((LinearLayout) container).setVisibility(View.VISIBLE);
            Timer timer = new Timer();
            // The first tick comes one second after the texts are set, then one each second after
            // that. The task also receives the timer.
            timer.schedule(new DelayedTask(this, timer, 0), 1000, 1000);
        } catch (Exception e) {
            ((LinearLayout) container).setVisibility(View.GONE);
        }
    }

    /**
     * A network or conversion failure hides the timer block as well.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        ((LinearLayout) container).setVisibility(View.GONE);
    }
}
