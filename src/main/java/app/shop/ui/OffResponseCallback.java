/*
 * Callback for the two requests of OffActivity; mode is fixed at construction and picks the
 * behaviour. Mode 1 only passes a successful body to NavigationCallback.saveInfo. Mode 0 shows the
 * reply text, and on acceptance clears codeInput and calls refreshInfo before closing the loading
 * dialog.
 */
package app.shop.ui;

import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.OffActivity;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replies of OffActivity. Mode 0 answers ChekOffCode: the server's message is shown, and an
 * accepted code (status -1) clears the input and asks RefreshInfo for the new credit. Mode 1
 * answers that RefreshInfo and stores the account values.
 */
public final class OffResponseCallback implements Callback {
    public final OffActivity activity;
    public final int mode;

    public OffResponseCallback(OffActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Mode 1 returns before the dialog cancel at the end, so it never closes loadingDialog
        // after a successful reply.
        if (mode == 1) {
            if (response.isSuccessful()) {
                NavigationCallback.saveInfo(activity, response.body());
            }
            return;
        }
        if (response.isSuccessful()) {
            try {
                PassViewModel reply = (PassViewModel) response.body();
                Toast.makeText(activity.getApplicationContext(), reply.getDescriptin(), Toast.LENGTH_LONG).show();
                if (reply.getStatus() == -1) {
                    activity.viewState.codeInput.setText("");
                    activity.refreshInfo();
                }
            } catch (Exception ignored) {
            }
        }
        // This cancel sits outside the success check and the try. The dialog therefore closes
        // after any mode 0 reply, even an unsuccessful status or a body that fails the cast.
        ListCallback.cancel(activity.viewState.loadingDialog);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ListCallback.showConnectionError(activity);
        ListCallback.cancel(activity.viewState.loadingDialog);
    }
}
