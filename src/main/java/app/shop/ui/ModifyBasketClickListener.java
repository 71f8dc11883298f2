/*
 * Handles clicks on the checkout screen's controls, with mode choosing which control this instance
 * serves. Check-box modes copy the box's state into static int flags on m0_2 as 1 or 0. Mode 5
 * also shows or hides the coupon container and clears the coupon fields when unchecked. Mode 6
 * sends the entered coupon to the CheckCoupon endpoint and hands the reply to ModifyBasketCallback
 * with mode 0. The default mode stores the note text in m0_2.x and opens the payment report only
 * when m0_2 holds positive D and E and an acceptable z.
 */
package app.shop.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.galrolor.barghemarkazi.Activities.AddressBuyBasketActivity;
import com.galrolor.barghemarkazi.Activities.ModifyBasketBuyActivity;
import com.galrolor.barghemarkazi.Activities.ReportBasketPaymentActivity;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import org.json.JSONArray;

import androidx.datastore.preferences.protobuf.m0_2;
import app.shop.dialog.LoadingDialog;
import app.shop.util.AppUtils;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ModifyBasketClickListener implements View.OnClickListener {
    public final ModifyBasketBuyActivity activity;
    /**
     * The values 0 to 6 select a specific control below; any other value runs the final confirm
     * action.
     */
    public final int mode;

    public ModifyBasketClickListener(ModifyBasketBuyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // mode picks the checkout control this listener is attached to
        switch (this.mode) {
            case 0:
                // Checking viewB also forces viewC on and sets both C and B. Unchecking clears
                // both flags but leaves viewC as the user set it.
                if (((AppCompatCheckBox) this.activity.viewState.viewB).isChecked()) {
                    ((AppCompatCheckBox) this.activity.viewState.viewC).setChecked(true);
                    m0_2.C = 1;
                    m0_2.B = 1;
                    return;
                }
                m0_2.C = 0;
                m0_2.B = 0;
                return;
            case 1:
                // B follows viewC alone, so the user can uncheck viewC after mode 0 checked it,
                // and B drops back to 0.
                if (((AppCompatCheckBox) this.activity.viewState.viewC).isChecked()) {
                    m0_2.B = 1;
                    return;
                } else {
                    m0_2.B = 0;
                    return;
                }
            case 2:
                // F mirrors viewE here, and G mirrors viewD in mode 4. This listener only writes
                // these flags and never reads them.
                if (((AppCompatCheckBox) this.activity.viewState.viewE).isChecked()) {
                    m0_2.F = 1;
                    return;
                } else {
                    m0_2.F = 0;
                    return;
                }
            case 3:
                this.activity.startActivity(new Intent(this.activity, AddressBuyBasketActivity.class));
                return;
            case 4:
                if (((AppCompatCheckBox) this.activity.viewState.viewD).isChecked()) {
                    m0_2.G = 1;
                    return;
                } else {
                    m0_2.G = 0;
                    return;
                }
            case 5:
                // When checked, the coupon container is shown and H is set to 1. When unchecked,
                // the container is hidden and H is set to 0 before the reset below.
                if (((AppCompatCheckBox) this.activity.viewState.viewA).isChecked()) {
                    ((LinearLayout) this.activity.viewState.container).setVisibility(View.VISIBLE);
                    m0_2.H = 1;
                    return;
                }
                ((LinearLayout) this.activity.viewState.container).setVisibility(View.GONE);
                m0_2.H = 0;
                try {
                    // Unchecking clears the entered coupon and its results
                    m0_2.A = "";
                    ((EditText) this.activity.viewState.dataHolderD).setText("");
                    this.activity.viewState.statusText.setText("");
                    this.activity.viewState.discountText.setText("0");
                    this.activity.viewState.totalText.setText("---");
                    return;
                } catch (Exception e) {
                    return;
                }
            case 6:
                // An empty coupon box shows a toast and sends nothing. Any other text, even spaces
                // alone, is sent as it is.
                if (!((EditText) this.activity.viewState.dataHolderD).getText().toString().equals("")) {
                    try {
                        // The status, discount and total views get interim texts before the
                        // request goes out.
                        this.activity.viewState.statusText.setText("\u062f\u0631\u062d\u0627\u0644 \u0645\u062d\u0627\u0633\u0628\u0647...");
                        this.activity.viewState.discountText.setText("0");
                        this.activity.viewState.totalText.setText("\u0631\u0627\u06cc\u06af\u0627\u0646 \u0646\u06cc\u0633\u062a");
                        Retrofit.Builder builder = new Retrofit.Builder();
                        JSONArray sharedArray = AppUtils.jsonArray;
                        // A new Retrofit instance with a Gson converter is built on each click.
                        Retrofit retrofit = builder.baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build();
                        PassViewModel obj = new PassViewModel();
                        obj.setPass("API_PASSWORD_PLACEHOLDER");
                        // The coupon text travels in the Id_cat field of the PassViewModel,
                        // together with the pass and the stored token.
                        obj.setId_cat(((EditText) this.activity.viewState.dataHolderD).getText().toString());
                        ((LoadingDialog) this.activity.viewState.dataHolderA).show();
                        obj.setToken(AppUtils.getToken(this.activity.getApplicationContext()));
                        // enqueue returns at once, and the reply arrives later on
                        // ModifyBasketCallback with mode 0. A throw while building the request is
                        // swallowed, leaving the interim texts in place.
                        retrofit.create(RegisterAndLoginInterface.class).CheckCoupon(obj).enqueue(new ModifyBasketCallback(this.activity, 0));
                        return;
                    } catch (Exception e2) {
                        return;
                    }
                } else {
                    Toast.makeText(this.activity.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u0622\u06cc\u062a\u0645 \u0647\u0627\u06cc \u0627\u062c\u0628\u0627\u0631\u06cc \u0631\u0627 \u067e\u0631\u06a9\u0646\u06cc\u062f", 1).show();
                    return;
                }
            default:
                try {
                    // The note text from dataHolderE is stored in m0_2.x first, even when the
                    // checks below fail. A throw here only skips that copy.
                    m0_2.x = ((EditText) this.activity.viewState.dataHolderE).getText().toString();
                } catch (Exception e) {
                }
                try {
                    int shippingId = m0_2.D;
                    // D and E must both be above 0, and z must be above 0 or exactly -1. For
                    // example, z = 0 or z = -2 fails and shows the toast.
                    if (shippingId > 0 && m0_2.E > 0) {
                        int addressId = m0_2.z;
                        if (addressId > 0 || addressId == -1) {
                            // D and E go to the payment screen as IdShipping and IdPayment; both
                            // are positive here.
                            Intent intent = new Intent(this.activity, ReportBasketPaymentActivity.class);
                            intent.putExtra("IdShipping", m0_2.D);
                            intent.putExtra("IdPayment", m0_2.E);
                            this.activity.startActivity(intent);
                            return;
                        }
                    }
                    // Reached when any of the three checks fails.
                    Toast.makeText(this.activity.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u0627\u0632 \u0627\u0646\u062a\u062e\u0627\u0628 \u0622\u062f\u0631\u0633 \u060c \u0631\u0648\u0634 \u067e\u0631\u062f\u0627\u062e\u062a \u0648 \u0631\u0648\u0634 \u0627\u0631\u0633\u0627\u0644 \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0641\u0631\u0645\u0627\u0626\u06cc\u062f", 1).show();
                    return;
                } catch (Exception e3) {
                    // Shown instead of the other toast when anything in the block throws.
                    Toast.makeText(this.activity.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u0622\u06cc\u062a\u0645 \u0647\u0627\u06cc \u0627\u062c\u0628\u0627\u0631\u06cc \u0631\u0627 \u067e\u0631\u06a9\u0646\u06cc\u062f", 1).show();
                    return;
                }
        }
    }
}
