/*
 * One class serves four request roles, told apart only by mode. The list path is inherited, while
 * the account-refresh and wallet-payment replies are handled here and never reach the list code.
 * Every instance shares the same reload step, the payment summary request.
 */
package ui;

import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.FaktorPaymentActivity;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import app.adapter.MultiTypeAdapter;
import app.shop.ui.ListCallback;
import app.shop.ui.NavigationCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Handlers of the invoice payment screen (FaktorPaymentActivity): mode 0 is the pull-to-refresh
 * handler; mode 1 the ReportFaktorPay reply (the invoice's items, shipping, discounts, paid amount
 * and total); mode 2 the PayFaktorByWallet reply (paid, status -1, reloads the summary and the
 * wallet; -3 means the wallet is too small); mode 3 the RefreshInfo reply (the account values are
 * stored).
 */
public final class FaktorPaymentHandler extends ListCallback<FaktorPaymentActivity> {
    public final int mode;

    public FaktorPaymentHandler(FaktorPaymentActivity activity, int mode) {
        super(activity, activity.listViews.recyclerView, activity.listViews.adapter,
                () -> activity.reportFaktorPay(), rows -> new MultiTypeAdapter(activity, rows, 4));
        this.mode = mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Mode 3 only stores the account values. An unsuccessful reply is ignored and no dialog is
        // touched, because this reply shows nothing on screen.
        if (mode == 3) {
            if (response.isSuccessful()) {
                NavigationCallback.saveInfo(activity, response.body());
            }
            return;
        }
        // Modes 0 and 1, and any value other than 2 and 3, fall through to the inherited list
        // handling.
        if (mode != 2) {
            super.onResponse(call, response);
            return;
        }
        // The dialog is closed before the success check, so it never stays up, even on an error
        // status.
        cancel(loadingDialog);
        if (response.isSuccessful()) {
            // A null body or a body of another type throws here and is swallowed, so the user then
            // sees no message at all.
            try {
                PassViewModel reply = (PassViewModel) response.body();
                if (reply.getStatus() == -1) {
                    Toast.makeText(activity.getApplicationContext(), "\u067e\u0631\u062f\u0627\u062e\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_LONG).show();
                    // Reloading the account first and then the summary refreshes both the stored
                    // wallet and the totals shown after a payment.
                    activity.refreshInfo();
                    activity.reportFaktorPay();
                } else if (reply.getStatus() == -3) {
                    Toast.makeText(activity.getApplicationContext(), "موجودی کیف پول شما کافی نیست", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "\u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0648\u0641\u0642 \u0646\u0628\u0648\u062f", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
