/*
 * Click listener bound to one InfoBuyBasketActivity, with a mode fixed at construction. Mode 0
 * checks the form before calling submitAddress, and every other mode, not only 1, hides the
 * keyboard.
 */
package ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.InfoBuyBasketActivity;

import app.shop.ui.ListCallback;

/**
 * Taps on the address form (InfoBuyBasketActivity). Mode 0, the submit text, sends the address
 * when a zone is chosen and city, postcode and address are filled, and otherwise asks for the
 * required items. Mode 1, the root layout, hides the keyboard.
 */
public final class BasketClickListener implements View.OnClickListener {
    public final InfoBuyBasketActivity activity;
    public final int mode;

    public BasketClickListener(InfoBuyBasketActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        InfoBuyBasketActivity activity = this.activity;
        if (mode == 0) {
            // A failed cast or lookup is swallowed, so the tap then does nothing.
            try {
                // selectedIndex -1 means no zone is picked. topEdge, rightEdge and bottomEdge are
                // the three EditTexts that must be non-empty, and text of only spaces still
                // passes.
                if (activity.selectedIndex != -1
                        && !((EditText) activity.views.topEdge).getText().toString().equals("")
                        && !((EditText) activity.views.rightEdge).getText().toString().equals("")
                        && !((EditText) activity.views.bottomEdge).getText().toString().equals("")) {
                    activity.submitAddress();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "لطفا آیتم های اجباری را پرکنید", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ignored) {
            }
        } else {
            ListCallback.hideKeyboard(activity);
        }
    }
}
