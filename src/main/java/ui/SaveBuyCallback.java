/*
 * Implements the Retrofit callback directly and fills no list. The mode chooses between storing
 * the account values and showing the order outcome, and failures share one connection-error path.
 */
package ui;

import com.galrolor.barghemarkazi.Activities.SaveBuyActivity;

import app.shop.dialog.LoadingDialog;
import app.shop.ui.ListCallback;
import app.shop.ui.NavigationCallback;
import app.shop.ui.OrderResponseCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replies of SaveBuyActivity: mode 0 RefreshInfo (the account values are stored), mode 1 AddOrder
 * and mode 2 AddFaktorOrder (the order result, as on the payment summary screen). The form's
 * loading dialog is closed after each order reply.
 */
public final class SaveBuyCallback implements Callback {
    public final SaveBuyActivity activity;
    public final int mode;

    public SaveBuyCallback(SaveBuyActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The account refresh reply touches no dialog, so a failed or unsuccessful refresh leaves
        // the form exactly as it was.
        if (mode == 0) {
            if (response.isSuccessful()) {
                NavigationCallback.saveInfo(activity, response.body());
            }
            return;
        }
        // Closed before the success check, so an error status also clears the dialog. Every mode
        // other than 0 takes this path, and modes 1 and 2 differ only in which request they
        // answered.
        ListCallback.cancel((LoadingDialog) activity.form.loadingDialog);
        if (response.isSuccessful()) {
            OrderResponseCallback.showOrderResult(activity, response.body(), activity.idPayment);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (mode != 0) {
            ListCallback.cancel((LoadingDialog) activity.form.loadingDialog);
        }
        // Every failure shows the connection error, the account refresh included.
        ListCallback.showConnectionError(activity);
    }
}
