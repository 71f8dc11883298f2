/*
 * Passes its three references straight to SingleProductBinding and adds no state of its own; only
 * its type differs.
 */
package app.adapter;

import com.gildaswise.horizontalcounter.HorizontalCounter;

/**
 * One add to the basket, the target of CallbackHandler 24: the same adapter, counter and sending
 * listener as SingleProductBinding (whose activity opens the basket, MultiActionClickListener 14).
 */
public final class SingleSliderBinding extends SingleProductBinding {

    public SingleSliderBinding(ProductAdapter adapter, HorizontalCounter counter, CardBasketAddClickListener host) {
        super(adapter, counter, host);
    }
}
