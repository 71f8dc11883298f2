/*
 * Retrofit callback for the splash screen's two server checks. Kind 0 compares the server's
 * version code with the installed one and either opens the update prompt or moves on to the news
 * request. Any other kind shows the news toast when status is -1 and then leaves the splash
 * screen. Success and failure both move the chain on, so the splash never waits forever on a
 * reply.
 */
package U4;

import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.SpaleshScreen;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import app.shop.ui.UpdatePrompt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replies of the splash screen's chain, picked by kind: 0 PopUpUpdate offers a newer version
 * (its code above the app's) with UpdatePrompt, else goes on to the news; 1 popupnews shows the
 * news (once per token, the server decides) as a toast and leaves the splash screen. A failed
 * call goes on to the next step.
 */
public class SplashResponseCallback implements Callback<PassViewModel> {
    public final SpaleshScreen activity;
    public final int kind;

    public SplashResponseCallback(SpaleshScreen activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<PassViewModel> call, Response<PassViewModel> response) {
        PassViewModel reply = response.body();
        if (kind == 0) {
            try {
                // getPackageInfo can throw, and a null reply throws on getStatus; the empty catch
                // sends both cases on to the news step.
                int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                // Example: server code 42 against installed 41 with status -1 opens the prompt and
                // stops the chain; server code 41 falls through to the news.
                if (response.isSuccessful() && reply.getStatus() == -1 && reply.getCod() > installed) {
                    new UpdatePrompt(activity, reply.getDescriptin());
                    return;
                }
            } catch (Exception e) {
            }
            activity.startPopupNews();
            return;
        }
        if (response.isSuccessful() && reply.getStatus() == -1) {
            Toast.makeText(activity.getApplicationContext(), reply.getName() + "\n" + reply.getDescriptin(), Toast.LENGTH_LONG).show();
        }
        activity.navigateAfterSplash();
    }

    @Override
    public void onFailure(Call<PassViewModel> call, Throwable t) {
        if (kind == 0) {
            activity.startPopupNews();
        } else {
            activity.navigateAfterSplash();
        }
    }
}
