/*
 * Builds the profile tab's view once and picks one of two layouts from the stored login state: a
 * login prompt when AppUtils reports state 0, and otherwise a profile page filled from AppUtils
 * and several SharedPreferences files. Every click goes to a ProfileClickListener that receives
 * this fragment and a code from 0 to 6; each code is used once, for example 0 for the mobile login
 * row and 6 for the shop card.
 */
package com.galrolor.barghemarkazi.Fragment;

import app.shop.util.AppUtils;

import app.home.listeners.ProfileClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.galrolor.barghemarkazi.R;

public class FragmentProfileMain extends Fragment {

    /**
     * Because this view is reused, the layout chosen on first creation stays for the life of this
     * fragment instance, even if the login state changes later.
     */
    public View profileView;

    // Shows the login layout for guests, otherwise the profile with account data.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (profileView==null) {
            try {
                if (AppUtils.getLoginState(getContext())==0) {
                    View inflate = inflater.inflate(R.layout.fragment_profile_login, container, false);
                    // profileView is set right after inflation, so an exception later in the
                    // wiring still returns this layout with the remaining labels and listeners
                    // unset. An exception before this line leaves null to be returned.
                    profileView = inflate;
                    ((LinearLayout) inflate.findViewById(R.id.frl_login_mobile)).setOnClickListener(new ProfileClickListener(this,0));
                } else {
                    View inflate2 = inflater.inflate(R.layout.fragment_profile, container, false);
                    profileView = inflate2;
                    TextView tvTypeCustomer = (TextView) inflate2.findViewById(R.id.fp_tv_walletValue);
                    // Customer type 1 selects the first fixed label; any other value, including 0,
                    // selects the second.
                    if (AppUtils.getCustomerType(getContext()) == 1) {
                        tvTypeCustomer.setText("مشتری تکی");
                    } else {
                        tvTypeCustomer.setText("مشتری عمده");
                    }

                    ((TextView) profileView.findViewById(R.id.f_profile_setting)).setOnClickListener(new ProfileClickListener(this,1));
                    TextView header1 = (TextView) profileView.findViewById(R.id.fp_profile_header);
                    String userName = AppUtils.getName(getContext());
                    header1.setText(userName);
                    TextView header2 = (TextView) profileView.findViewById(R.id.fp_profile_header2);
                    // The phone number is read from the Mobile preferences file under the same
                    // key; if there is no entry, the label is empty.
                    String n=getContext().getSharedPreferences("Mobile",Context.MODE_PRIVATE).getString("Mobile","");
                    header2.setText(n);
                    TextView Wallet_tv = (TextView) profileView.findViewById(R.id.item_price_discount_tv2);
                    TextView Wallet_tv2 = (TextView) profileView.findViewById(R.id.item_price_discount_tv3);
                    TextView chargingWallet = (TextView) profileView.findViewById(R.id.f_profile_chargingWallet);
                    // Points are stored as an int under sepan, default 0, and shown as plain
                    // digits. The wallet and gift credit values are floats passed through
                    // AppUtils.formatPrice.
                    int pointCustomer=getContext().getSharedPreferences("sepan",Context.MODE_PRIVATE).getInt("sepan",0);
                    Wallet_tv.setText(String.valueOf(pointCustomer));
                    float valueWallet=getContext().getSharedPreferences("Wallet",Context.MODE_PRIVATE).getFloat("Wallet",0);
                    Wallet_tv2.setText(AppUtils.formatPrice(valueWallet));
                    TextView credit=(TextView) profileView.findViewById(R.id.item_price_discount_tv4);
                    float discount=getContext().getSharedPreferences("GiftCredits",Context.MODE_PRIVATE).getFloat("GiftCredits",0);
                    credit.setText(AppUtils.formatPrice(discount));
                    ((CardView) profileView.findViewById(R.id.cv_all_order)).setOnClickListener(new ProfileClickListener(this,2));
                    CardView allCustomer = (CardView) profileView.findViewById(R.id.cv_all_customer);
                    // The all-customers card is hidden, and a view with GONE visibility receives
                    // no clicks, so listener code 3 has no effect until the card is made visible.
                    allCustomer.setVisibility(View.GONE);
                    allCustomer.setOnClickListener(new ProfileClickListener(this,3));
                    ((TextView) profileView.findViewById(R.id.f_profile_wallet)).setOnClickListener(new ProfileClickListener(this,4));
                    chargingWallet.setOnClickListener(new ProfileClickListener(this,5));
                    ((CardView) profileView.findViewById(R.id.cv_profile_shop)).setOnClickListener(new ProfileClickListener(this,6));
                }
            } catch (Exception unused) {
            }
        }
        return profileView;
    }

}
