/*
 * Carries three references from a card's add-to-basket click to the reply handler; it has no
 * logic, and every field is fixed at construction.
 */
package app.adapter;

import com.gildaswise.horizontalcounter.HorizontalCounter;

/**
 * One add to the basket from a product card, the target of CallbackHandler 23: the card's
 * adapter, the sheet's counter, and the listener that sent it (whose activity opens the basket,
 * MultiActionClickListener 12). SingleSliderBinding is the same binding for CallbackHandler 24.
 */
public class SingleProductBinding {
    /**
     * SingleSliderBinding takes a ProductAdapter here as well.
     */
    public final ProductAdapter adapter;
    public final HorizontalCounter counter;
    public final CardBasketAddClickListener host;

    public SingleProductBinding(ProductAdapter adapter, HorizontalCounter counter, CardBasketAddClickListener host) {
        this.adapter = adapter;
        this.counter = counter;
        this.host = host;
    }
}
