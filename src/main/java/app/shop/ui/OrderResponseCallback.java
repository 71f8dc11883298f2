/*
 * Handles the reply to placing an order. Both instance methods close the dialog held in
 * views.adapter. A successful HTTP reply is passed, with the activity's idPayment, to the static
 * showOrderResult, which chooses the next screen or a message from the status. Being static and
 * taking a plain Activity, showOrderResult does not depend on this callback's fields.
 */
package app.shop.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.InfoFaktorActivity;
import com.galrolor.barghemarkazi.Activities.Profile2Activity;
import com.galrolor.barghemarkazi.Activities.ReportBasketPaymentActivity;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * AddOrder reply of ReportBasketPaymentActivity (mode 2, queued by MultiActionClickListener 5).
 * It closes the dialog that was shown non-cancellable for the order and shows the result.
 */
public final class OrderResponseCallback implements Callback {
    public final ReportBasketPaymentActivity activity;
    public final int mode;

    public OrderResponseCallback(ReportBasketPaymentActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The dialog is closed before the result is handled, because showOrderResult may finish
        // the activity. An unsuccessful HTTP status then shows nothing more.
        ListCallback.cancel(activity.views.adapter);
        if (response.isSuccessful()) {
            // idPayment is read when the reply arrives, so it is the payment selected on the
            // screen at that moment.
            showOrderResult(activity, response.body(), activity.idPayment);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ListCallback.cancel(activity.views.adapter);
        ListCallback.showConnectionError(activity);
    }

    /**
     * Status -1 means the order is registered, with its id in cod: an online payment (payment id 2)
     * opens that invoice, whose pay button leads to the payment; any other payment returns to the
     * main screen with the "order registered" page (IdPage 6). Another status is reported (empty
     * basket, an unavailable item, a wallet too small) and leaves the screen open.
     */
    public static void showOrderResult(Activity activity, Object body, int idPayment) {
        try {
            PassViewModel reply = (PassViewModel) body;
            if (reply.getStatus() == -1) {
                Intent intent;
                if (idPayment == 2) {
                    intent = new Intent(activity, InfoFaktorActivity.class);
                    intent.putExtra("IdOrder", reply.getCod());
                } else {
                    intent = new Intent(activity, Profile2Activity.class);
                    intent.putExtra("IdPage", 6);
                }
                // CLEAR_TOP closes any activities above an existing instance of the target in the
                // task. finish also removes this screen, so Back does not return to the checkout
                // steps.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            } else if (reply.getStatus() == -3) {
                Toast.makeText(activity.getApplicationContext(), "سبد خرید خالی است", Toast.LENGTH_LONG).show();
            } else if (reply.getStatus() == -4) {
                Toast.makeText(activity.getApplicationContext(), "\u06a9\u0627\u0644\u0627\u06cc\u06cc \u0646\u0627 \u0645\u0648\u062c\u0648\u062f \u062f\u0631 \u0633\u0628\u062f \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0645\u0648\u062c\u0648\u062f \u0627\u0633\u062a", Toast.LENGTH_LONG).show();
            } else if (reply.getStatus() == -8) {
                Toast.makeText(activity.getApplicationContext(), "موجودی کیف پول شما کافی نیست", Toast.LENGTH_LONG).show();
            } else {
                // An unlisted status gets the generic connection message. A body that is not a
                // PassViewModel is swallowed by the catch and shows nothing.
                ListCallback.showConnectionError(activity);
            }
        } catch (Exception ignored) {
        }
    }
}
