/*
 * Handles the login screen's buttons according to mode. Mode 0 hides the soft keyboard, and mode 1
 * opens Profile2Activity and finishes the login screen. Any other mode validates the typed mobile
 * number before calling sendNotificationToken. The number must be non-empty and start with "09";
 * any other input shows a toast and sends nothing.
 */
package app.shop.ui;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.LoginActivity;
import com.galrolor.barghemarkazi.Activities.Profile2Activity;

public final class LoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;
    public final int mode;

    public LoginClickListener(LoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    // Reads the activity's static state; the value is not used
                    int state = LoginActivity.defaultCode;
                    ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception unused) {
                }
                break;
            case 1:
                try {
                    // finish is called after startActivity, so the login screen leaves the back
                    // stack once the profile opens.
                    Intent profileIntent = new Intent(activity.getApplicationContext(), Profile2Activity.class);
                    activity.startActivity(profileIntent);
                    activity.finish();
                } catch (Exception unused2) {
                }
                break;
            default:
                try {
                    if (!((EditText) activity.views.mobileInput).getText().toString().equals("")) {
                        // Only the first two characters are checked, so "09" followed by anything
                        // passes. A one-character entry such as "0" makes subSequence(0, 2) throw,
                        // and the catch below then shows the required-fields toast instead of the
                        // invalid-number one.
                        if (!((EditText) activity.views.mobileInput).getText().subSequence(0, 2).toString().equals("09")) {
                            Toast.makeText(activity.getApplicationContext(), "موبایل وارد شده صحیح نمی باشد", 1).show();
                            break;
                        } else {
                            // Only input that passed both checks reaches the token request.
                            activity.sendNotificationToken();
                            break;
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "لطفا آیتم های اجباری را پرکنید", 1).show();
                        break;
                    }
                } catch (Exception unused3) {
                    Toast.makeText(activity.getApplicationContext(), "لطفا آیتم های اجباری را پرکنید", 1).show();
                    break;
                }
        }
    }
}
