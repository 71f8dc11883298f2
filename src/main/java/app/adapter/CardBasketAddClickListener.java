/*
 * Click handler for ProductAdapter's add-to-basket sheet. It reads the quantity from the counter
 * or the fixed quantity text and stores it in adapter.selectedQuantity. It then builds a
 * PassViewModel with the product id, the option, guarantee and colour ids held in AppUtils, and
 * the user's token. Retrofit posts the model, and the reply goes to CallbackHandler kind 23
 * wrapped with the adapter, the counter and this listener.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.gildaswise.horizontalcounter.HorizontalCounter;
import com.orhanobut.dialogplus.DialogPlus;

import org.json.JSONObject;

import app.callbacks.CallbackHandler;
import app.shop.util.AppUtils;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Submit button of ProductAdapter's add-to-basket sheet: sends the chosen quantity and options
 * (as BasketAddClickListener does for ShopProductAdapter); CallbackHandler 23 handles the reply.
 */
public final class CardBasketAddClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final HorizontalCounter counter;
    public final TextView quantityText;
    public final String productId;
    public final DialogPlus dialog;
    // The screen of the card, where the basket opens after an add.
    public final Activity activity;

    public CardBasketAddClickListener(ProductAdapter adapter, HorizontalCounter counter, TextView quantityText, String productId, DialogPlus dialog) {
        this.adapter = adapter;
        this.counter = counter;
        this.quantityText = quantityText;
        this.productId = productId;
        this.dialog = dialog;
        // The cast expects an Activity context in the adapter; any other Context throws
        // ClassCastException when the listener is built.
        this.activity = (Activity) adapter.context;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The quantity is reset first, so a parse failure below leaves it at 0 and not at the
            // previous add's value.
            adapter.selectedQuantity = 0;
            // The counter is shown only when more than one unit may be chosen.
            if (adapter.maxQuantity > 1) {
                adapter.selectedQuantity = counter.getCurrentValue().intValue();
            } else {
                // A non-number in this text throws, the empty catch swallows it, and no request is
                // sent.
                adapter.selectedQuantity = Integer.parseInt(quantityText.getText().toString());
            }
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASSWORD");
            passViewModel.setTedad(adapter.selectedQuantity);
            passViewModel.setId_cat(productId);
            passViewModel.setIdProductBasketoptionpay(AppUtils.optionProductId);
            passViewModel.setIdgarabtyBasketoptionpay(AppUtils.guaranteeId);
            passViewModel.setColor(AppUtils.colorId);
            JSONObject options = new JSONObject();
            // The options map is keyed by the product id as a plain integer string; for example
            // "007" becomes "7". It goes out in the address field.
            options.put(String.valueOf(Integer.parseInt(productId)), AppUtils.selectedOptions);
            passViewModel.setAddress(options.toString());
            passViewModel.setToken(AppUtils.getToken(adapter.context));
            new Retrofit.Builder().baseUrl("https://shop.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build()
                    .create(RegisterAndLoginInterface.class).AddBasketProduct(passViewModel)
                    .enqueue(new CallbackHandler(23, new SingleProductBinding(adapter, counter, this)));
        } catch (Exception e) {
        }
    }
}
