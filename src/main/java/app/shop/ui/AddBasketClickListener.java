/*
 * Sends the shown product to the basket on tap: it reads the chosen quantity into the activity,
 * then enqueues an AddBasketProduct request through a Retrofit client with a Gson converter. The
 * request carries that quantity, the product id and the token from AppUtils. The reply goes to a
 * CallbackHandler in mode 13 that receives this listener, so the fields held here are reachable
 * there. Any exception is swallowed and no request is sent.
 */
package app.shop.ui;

import android.view.View;
import android.widget.TextView;

import com.gildaswise.horizontalcounter.HorizontalCounter;
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import org.json.JSONArray;

import app.callbacks.CallbackHandler;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.orhanobut.dialogplus.DialogPlus;
import app.shop.util.AppUtils;

public final class AddBasketClickListener implements View.OnClickListener {

    public final SingleProductActivity activity;
    public final TextView quantityText;
    public final HorizontalCounter counter;
    public final String productId;
    public final DialogPlus loader;

    public AddBasketClickListener(SingleProductActivity activity, HorizontalCounter counter, TextView quantityText, String productId, DialogPlus loader) {
        this.activity = activity;
        this.counter = counter;
        this.quantityText = quantityText;
        this.productId = productId;
        this.loader = loader;
    }

    @Override
    public final void onClick(View v) {
        SingleProductActivity activity = this.activity;

        try {
            // Reset first, so if reading either source throws, quantity stays 0 rather than a
            // value from an earlier tap.
            activity.quantity = (0);
            // Stock above 1 reads the counter; stock 1 or less parses the text field, e.g. text 3
            // gives 3, while non-numeric text throws.
            if (activity.stock > 1) {
                activity.quantity = (counter.getCurrentValue().intValue());
            } else {
                activity.quantity = (Integer.parseInt(this.quantityText.getText().toString()));
            }

            Retrofit.Builder builder = new Retrofit.Builder();
            // Read only so that AppUtils is loaded before the request is built.
            JSONArray jsonArray = AppUtils.jsonArray;
            Retrofit retrofit = builder.baseUrl("https://api.shop.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passModel = new PassViewModel();
            passModel.setPass("YOUR_API_PASS");
            passModel.setTedad(activity.quantity);
            passModel.setId_cat(productId);
            passModel.setToken(AppUtils.getToken(activity.getApplicationContext()));
            Call call = retrofit.create(RegisterAndLoginInterface.class).AddBasketProduct(passModel);
            call.enqueue(new CallbackHandler(13, this));
        } catch (Exception ignored) {}
    }
}
