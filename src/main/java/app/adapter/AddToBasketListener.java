/*
 * Adds a product to the basket when its button is clicked. It reads the chosen quantity into the
 * owning adapter, fills a PassViewModel from this listener's ids and the current selections held
 * in AppUtils, and enqueues the request through Retrofit. The reply is handled later by
 * CallbackHandler case 21, which receives this listener.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.gildaswise.horizontalcounter.HorizontalCounter;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import app.callbacks.CallbackHandler;
import app.shop.util.AppUtils;
import com.orhanobut.dialogplus.DialogPlus;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AddToBasketListener implements View.OnClickListener {
    public final TextView quantityView;
    public final ProductListAdapterHolder owner;
    public final DialogPlus item;
    public final String categoryId;
    public final String productId;
    public final TextView totalView;
    public final HorizontalCounter counter;
    // Read by CallbackHandler 21: the adapter that owns this row and the quantity label it recolours.
    public final ProductListAdapterHolder adapter;
    public final TextView label;

    public AddToBasketListener(ProductListAdapterHolder owner, HorizontalCounter counter, TextView quantityView, String categoryId, String productId, DialogPlus item, TextView totalView) {
        this.owner=owner;
        this.counter=counter;
        this.quantityView=quantityView;
        this.categoryId=categoryId;
        this.productId=productId;
        this.item=item;
        this.totalView=totalView;
        // adapter and label are the same objects as owner and quantityView.
        this.adapter = owner;
        this.label = quantityView;
    }

    @Override
    public final void onClick(View view) {
        ProductListAdapterHolder owner= this.owner;
        try {
            // Quantity is zeroed first, so if reading it throws, the owner is left at 0 and the
            // catch skips the request.
            owner.quantity = 0;
            // When maxQuantity is above 1 the counter widget's value is used; otherwise the label
            // text is parsed, so "1" gives 1 and an empty or non-numeric label throws.
            if (owner.maxQuantity > 1) {
                owner.quantity = counter.getCurrentValue().intValue();
            } else {
               owner.quantity = Integer.parseInt(this.quantityView.getText().toString());
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASSWORD");
            passViewModel.setTedad(owner.quantity);
            passViewModel.setId_cat(this.categoryId);
            passViewModel.setIdProductBasketoptionpay(AppUtils.optionProductId);
            passViewModel.setIdgarabtyBasketoptionpay(AppUtils.guaranteeId);
            passViewModel.setIdgarabtyBasketoptionpay(AppUtils.guaranteeId);
            passViewModel.setColor(AppUtils.colorId);
            // The id must be numeric; parsing also normalizes it, so "012" becomes the key "12" in
            // the options JSON.
            int productIdValue = Integer.parseInt(this.productId);
            String address = "" ;
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The address field carries a JSON object keyed by product id with
                    // AppUtils.selectedOptions as its value; if building it fails, an empty string
                    // is sent.
                    jsonObject.put(String.valueOf(productIdValue), AppUtils.selectedOptions);
                    address = jsonObject.toString();
                } catch (Exception ignored) {
                }
            passViewModel.setAddress(address);
            passViewModel.setToken(AppUtils.getToken(owner.context));
            // Any exception before this call means no request is sent and the user gets no
            // feedback.
            retrofit.create(RegisterAndLoginInterface.class).AddBasketProduct(passViewModel).enqueue(new CallbackHandler(21, this));
        } catch (Exception ignored) {
        }
    }
}
