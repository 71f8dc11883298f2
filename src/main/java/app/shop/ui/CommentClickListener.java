/*
 * Handles the comment form's buttons, with the mode given at construction choosing the action.
 * Mode 0 checks the text field and the rating bar. If either check fails, it refocuses the text
 * field and toggles the soft keyboard; otherwise it calls sendComment on the activity. Any other
 * mode hides the soft keyboard for the window of the focused view.
 */
package app.shop.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RatingBar;

import com.galrolor.barghemarkazi.Activities.SendCommentActivity;

public final class CommentClickListener implements View.OnClickListener {
    public final int mode;
    public final SendCommentActivity commentActivity;

    public CommentClickListener(SendCommentActivity sendCommentActivity, int mode) {
        this.mode = mode;
        this.commentActivity = sendCommentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final SendCommentActivity sendCommentActivity = this.commentActivity;
        switch (this.mode) {
            case 0:
                try {
                    // Both checks must pass before sending. Empty text or a rating of 0.0 sends
                    // the user back to the text field.
                    if (((EditText) sendCommentActivity.views.third).getText().toString().equals("") || ((RatingBar) sendCommentActivity.views.first).getRating() <= 0.0f) {
                        ((EditText) sendCommentActivity.views.third).requestFocus();
                        ((InputMethodManager) sendCommentActivity.getSystemService("input_method")).toggleSoftInput(2, 1);
                    } else {
                        sendCommentActivity.sendComment();
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            // If no view has focus, getCurrentFocus returns null and the exception is swallowed,
            // so the click has no effect.
            default:
                try {
                    int initialState = SendCommentActivity.INITIAL_STATE;
                    ((InputMethodManager) sendCommentActivity.getSystemService("input_method")).hideSoftInputFromWindow(sendCommentActivity.getCurrentFocus().getWindowToken(), 0);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
