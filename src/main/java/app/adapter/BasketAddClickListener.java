/*
 * Submits one product to the basket from the sheet built by
 * ShopProductAdapter.showAddToBasketDialog. It reads the chosen quantity and packs it into a
 * PassViewModel together with the product id and the option, guarantee and color values held in
 * AppUtils. It then enqueues an AddBasketProduct call whose response goes to CallbackHandler.
 * ShopItemClickListener resets those AppUtils values to empty and zero before it opens the sheet.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.gildaswise.horizontalcounter.HorizontalCounter;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.callbacks.CallbackHandler;
import app.shop.util.AppUtils;
import com.orhanobut.dialogplus.DialogPlus;

public final class BasketAddClickListener implements View.OnClickListener {
    public final ShopProductAdapter adapter;
    public final DialogPlus dialog;
    public final HorizontalCounter quantityCounter;
    // The same counter, under the name CallbackHandler 25 reads.
    public final HorizontalCounter counter;
    public final TextView quantityText;
    public final String productId;

    public BasketAddClickListener(ShopProductAdapter shopProductAdapter, HorizontalCounter horizontalCounter, TextView textView, String productId, DialogPlus dialog) {
        this.adapter = shopProductAdapter;
        this.quantityCounter = horizontalCounter;
        this.counter = horizontalCounter;
        this.quantityText = textView;
        this.productId = productId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String productId = this.productId;
        ShopProductAdapter shopProductAdapter = this.adapter;
        try {
            shopProductAdapter.selectedQuantity = 0;
            // maxQuantity was stored by showAddToBasketDialog, which shows the counter only when
            // it is above 1, so the value is read from whichever widget is visible: a counter
            // value of 3.0 gives 3, while for a single item the text view is parsed.
            if (shopProductAdapter.maxQuantity > 1) {
                shopProductAdapter.selectedQuantity = this.quantityCounter.getCurrentValue().intValue();
            } else {
                TextView textView = this.quantityText;
                shopProductAdapter.selectedQuantity = Integer.parseInt(textView.getText().toString());
            }
            JSONArray selectedOptions = AppUtils.selectedOptions;
            // A new Retrofit client with a Gson converter is built on every click.
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASSWORD");
            passViewModel.setTedad(shopProductAdapter.selectedQuantity);
            passViewModel.setId_cat(productId);
            passViewModel.setIdProductBasketoptionpay(AppUtils.optionProductId);
            passViewModel.setIdgarabtyBasketoptionpay(AppUtils.guaranteeId);
            passViewModel.setColor(AppUtils.colorId);
            // Parsing the id here also aborts the whole submit through the outer catch when
            // productId is not a number.
            int parsedProductId = Integer.parseInt(productId);
            // the selected options are sent keyed by the product id
            String address = "";
            try {
                JSONObject jsonObject = new JSONObject();
                // For product id 42 this produces {"42": [...]} holding the current
                // selectedOptions array; if building the object throws, the address stays an empty
                // string.
                jsonObject.put(String.valueOf(parsedProductId), AppUtils.selectedOptions);
                address = jsonObject.toString();
            } catch (Exception e) {
            }
            passViewModel.setAddress(address);
            passViewModel.setToken(AppUtils.getToken(shopProductAdapter.context));
            // enqueue runs the call asynchronously, so onClick returns at once; the response is
            // handled by CallbackHandler with this listener attached.
            retrofit.create(RegisterAndLoginInterface.class).AddBasketProduct(passViewModel).enqueue(new CallbackHandler(25, this));
        } catch (Exception e) {
        }
    }
}
