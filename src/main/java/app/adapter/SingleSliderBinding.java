package app.adapter;

import com.gildaswise.horizontalcounter.HorizontalCounter;

/**
 * One add to the basket, the target of CallbackHandler 24: the adapter (its context shows the
 * replies), the counter to reset, and the listener that sent it (whose activity opens the basket,
 * MultiActionClickListener 14). Same shape as SingleProductBinding.
 */
public final class SingleSliderBinding {
    public final ProductAdapter adapter;
    public final HorizontalCounter counter;
    public final CardBasketAddClickListener host;

    public SingleSliderBinding(ProductAdapter adapter, HorizontalCounter counter, CardBasketAddClickListener host) {
        this.adapter = adapter;
        this.counter = counter;
        this.host = host;
    }
}
