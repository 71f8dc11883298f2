package app.shop.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View references for a list screen with no logic. Fields typed Object or View must be cast by the
 * code that reads them.
 */
public final class ListViewsHolder {
    public ViewGroup extraContainer;

    public Object progressDialog;

    public Object firstExtraView;

    public TextView discountText;

    public RecyclerView listView;

    public LinearLayoutManager firstLayoutManager;

    public Object secondExtraView;

    public TextView countText;

    public Object couponInput;

    public TextView payableText;

    public Object noteInput;

    public TextView shippingText;

    public TextView summaryText;

    public TextView statusText;

    public RecyclerView secondListView;

    public LinearLayoutManager secondLayoutManager;

    public Object thirdExtraView;

    public TextView totalText;

    public View extraCheckBox;

    public View selectAllCheckBox;

    public View firstCheckBox;

    public View fourthCheckBox;

    public View thirdCheckBox;
    /**
     * Slots the two screens fill with their own views: the checkout (ModifyBasketBuyActivity:
     * check boxes in viewA-viewE, the coupon box in container, dialog and inputs in dataHolderA-F)
     * and the second home page (FragmentHome2Main: product rows and their layout managers).
     */
    public View viewA;
    public View viewB;
    public View viewC;
    public View viewD;
    public View viewE;
    public View container;
    public Object dataHolderA;
    public Object dataHolderB;
    public Object dataHolderC;
    public Object dataHolderD;
    public Object dataHolderE;
    public Object dataHolderF;
}
