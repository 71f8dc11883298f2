/*
 * Handles the two buttons on OffActivity. Mode 0 calls checkOffCode only when the code field holds
 * text and shows a toast otherwise; any other mode opens CouponActivity.
 */
package app.shop.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.CouponActivity;
import com.galrolor.barghemarkazi.Activities.OffActivity;

public final class OffClickListener implements View.OnClickListener {
    public final int mode;
    public final OffActivity activity;

    public OffClickListener(OffActivity offActivity, int i) {
        this.mode = i;
        this.activity = offActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                try {
                    // Only an exactly empty string is refused, so a field of spaces still reaches
                    // checkOffCode. A throw, such as from a null viewState, ends the click
                    // silently.
                    if (!this.activity.viewState.codeInput.getText().toString().equals("")) {
                        this.activity.checkOffCode();
                        return;
                    } else {
                        Toast.makeText(this.activity.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u0622\u06cc\u062a\u0645 \u0647\u0627\u06cc \u0627\u062c\u0628\u0627\u0631\u06cc \u0631\u0627 \u067e\u0631\u06a9\u0646\u06cc\u062f", 1).show();
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            default:
                try {
                    this.activity.startActivity(new Intent(this.activity.getApplicationContext(), CouponActivity.class));
                    return;
                } catch (Exception e2) {
                    return;
                }
        }
    }
}
