/*
 * Counterpart of EditProfileCallback for the signed-in profile, with the same status -1 rule and
 * the same mode split. Mode 0 here only saves the name, shows a success toast and finishes; it
 * sets no login mode and opens no screen. The inputs are fetched by cast from BasketScreenViews
 * slots.
 */
package ui;

import android.widget.EditText;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.EditProfileLoginActivity;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import app.shop.ui.BasketScreenViews;
import app.shop.ui.ListCallback;
import app.shop.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replies of EditProfileLoginActivity, the signed-in user's profile form (its inputs sit in
 * BasketScreenViews slots: name, family, email, year, month, day). Mode 1 (GetEditUser) fills the
 * form; mode 0 (EditUser) stores the saved name and closes the screen. The loading dialog is
 * closed after each reply.
 */
public final class EditProfileLoginCallback implements Callback {
    public final EditProfileLoginActivity activity;
    public final int mode;

    public EditProfileLoginCallback(EditProfileLoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        BasketScreenViews form = activity.formViews;
        if (response.isSuccessful()) {
            try {
                PassViewModel reply = (PassViewModel) response.body();
                if (reply.getStatus() == -1) {
                    if (mode == 1) {
                        // By fillForm's parameter order, refreshLayout is the name, emptyState the
                        // family, footerView the email, refreshContainer the day, recyclerView the
                        // month and sumText the year.
                        EditProfileCallback.fillForm(reply, (EditText) form.refreshLayout, (EditText) form.emptyState, (EditText) form.footerView, (EditText) form.refreshContainer, (EditText) form.recyclerView, form.sumText);
                    } else {
                        // The name and family inputs are joined by "_", the same format
                        // EditProfileCallback saves.
                        AppUtils.saveName(activity.getApplicationContext(), ((EditText) form.refreshLayout).getText().toString() + "_" + ((EditText) form.emptyState).getText().toString());
                        Toast.makeText(activity.getApplicationContext(), "اطلاعات شما با موفقیت ثبت شد", Toast.LENGTH_LONG).show();
                        activity.finish();
                    }
                } else if (mode == 0) {
                    Toast.makeText(activity.getApplicationContext(), "لطفا آیتم های اجباری را پرکنید", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ignored) {
            }
        }
        // Reached on every reply, including a rejected status, an unsuccessful HTTP status and
        // swallowed exceptions, so the progress dialog is always closed.
        ListCallback.cancel(form.progressDialog);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ListCallback.showConnectionError(activity);
        ListCallback.cancel(activity.formViews.progressDialog);
    }
}
