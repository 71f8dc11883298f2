/*
 * Retrofit callback for one slider request, tagged by kind. A reply is accepted and has no effect,
 * and a failure only writes a warning log.
 */
package app.measurement;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of a slider list, picked by kind (21 Slider2, 22 Slider, 23 Slider4, 24 Slider3). It holds
 * no view, so the slides are not shown anywhere.
 */
public class SliderCallback implements Callback {
    public final int kind;

    public SliderCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The throwable is passed to Log.w, so its stack trace is logged together with the slider
        // kind.
        Log.w("SliderCallback", "slider " + kind, t);
    }
}
