/*
 * Handles the ticket form's buttons, with the mode given at construction choosing the action. Mode
 * 0 checks two text fields in turn, views.third and then views.second. For the first empty field
 * it refocuses that field, toggles the soft keyboard and shows a required-fields toast. Only when
 * both fields have text does it call sendTicket. Any other mode hides the keyboard for the focused
 * view's window.
 */
package app.shop.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.SendTickettActivity;

public final class TicketClickListener implements View.OnClickListener {
    public final int mode;
    public final SendTickettActivity ticketActivity;

    public TicketClickListener(SendTickettActivity sendTickettActivity, int mode) {
        this.mode = mode;
        this.ticketActivity = sendTickettActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SendTickettActivity sendTickettActivity = this.ticketActivity;
        switch (this.mode) {
            case 0:
                try {
                    // Because third is checked before second, focus lands on third when both
                    // fields are empty. The user sees the prompt for second only after filling in
                    // third.
                    if (((EditText) sendTickettActivity.views.third).getText().toString().equals("")) {
                        ((EditText) sendTickettActivity.views.third).requestFocus();
                        ((InputMethodManager) sendTickettActivity.getSystemService("input_method")).toggleSoftInput(2, 1);
                        Toast.makeText(sendTickettActivity.getApplicationContext(), "لطفا آیتم های اجباری را پرکنید", 1).show();
                    } else if (((EditText) sendTickettActivity.views.second).getText().toString().equals("")) {
                        ((EditText) sendTickettActivity.views.second).requestFocus();
                        ((InputMethodManager) sendTickettActivity.getSystemService("input_method")).toggleSoftInput(2, 1);
                        Toast.makeText(sendTickettActivity.getApplicationContext(), "لطفا آیتم های اجباری را پرکنید", 1).show();
                    } else {
                        sendTickettActivity.sendTicket();
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            // When no view has focus, getCurrentFocus returns null and the exception is swallowed,
            // so the click does nothing.
            default:
                try {
                    int initialState = SendTickettActivity.INITIAL_STATE;
                    ((InputMethodManager) sendTickettActivity.getSystemService("input_method")).hideSoftInputFromWindow(sendTickettActivity.getCurrentFocus().getWindowToken(), 0);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
