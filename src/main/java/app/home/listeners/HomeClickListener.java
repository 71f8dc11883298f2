/*
 * Opens a screen when one of the second home page's summary labels is tapped. The target depends
 * only on the kind given at construction, and the intent carries no extras.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.BasketBuyActivity;
import com.galrolor.barghemarkazi.Activities.FaktorActivity;
import com.galrolor.barghemarkazi.Fragment.FragmentHome2Main;

/**
 * The summary labels of the second home page: kind 0 (shipping) opens the basket, kind 1
 * (amount paid) the invoices.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final FragmentHome2Main fragment;
    public final int kind;

    public HomeClickListener(FragmentHome2Main fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 selects the basket. Kind 1 and any other value open FaktorActivity.
        Class<?> screen = kind == 0 ? BasketBuyActivity.class : FaktorActivity.class;
        fragment.startActivity(new Intent(fragment.getActivity(), screen));
    }
}
