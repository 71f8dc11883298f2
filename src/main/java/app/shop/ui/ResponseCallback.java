/*
 * One callback class serves every product page request. The mode decides how the body is parsed
 * and which views of activity.productViews change. All parse and cast errors fall into one empty
 * catch, so a bad reply leaves the views as they were. The loading dialog closes in both
 * onResponse and onFailure, whatever the mode.
 */
package app.shop.ui;

import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.Model.ProductModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

import app.adapter.CatalogAdapter;
import app.adapter.ProductAdapter;
import app.adapter.ShopProductAdapter;
import app.shop.util.AppUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replies of the product page (SingleProductActivity), by mode: 0 GetGifProduct (the products
 * given with this one, as cards in proposalRecycler); 1 GetBasketProductBasket (this product's
 * quantity in the basket); 2 ProductBuyCustomer (products other buyers took, in
 * moreProductRecycler); 3 GetSingleProduct (name, description, code, price and stock; price and
 * stock gate the add-to-basket sheet); 4 SetFavority (adds the product to the next-purchase list);
 * 5 GetAllAttribute (the features tab); 6 SendComment. Modes 0-4 carry JSON text, mode 5 a list
 * and mode 6 a PassViewModel. The page's loading dialog is closed after each reply.
 */
public final class ResponseCallback implements Callback {
    public final SingleProductActivity activity;
    public final int mode;

    public ResponseCallback(SingleProductActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        SingleProductViews views = activity.productViews;
        if (response.isSuccessful()) {
            try {
                // A fresh Gson instance is made for each reply, although only modes 0 to 2 use it.
                Gson gson = new Gson();
                switch (mode) {
                    case 0: {
                        // ResponseBody.string consumes the stream, so each case reads it exactly
                        // once. The anonymous TypeToken subclass keeps the List<ProductModel>
                        // element type, so Gson builds ProductModel items rather than generic
                        // maps.
                        List products = gson.fromJson(((ResponseBody) response.body()).string(), new TypeToken<List<ProductModel>>() {}.getType());
                        views.proposalRecycler.setAdapter(new ShopProductAdapter(activity, products));
                        break;
                    }
                    case 1: {
                        ProductModel line = gson.fromJson(((ResponseBody) response.body()).string(), ProductModel.class);
                        // quantity keeps the basket count on the activity, and addToCartText shows
                        // the same number.
                        activity.quantity = line.getTedad();
                        views.addToCartText.setText(String.valueOf(line.getTedad()));
                        break;
                    }
                    case 2: {
                        List products = gson.fromJson(((ResponseBody) response.body()).string(), new TypeToken<List<ProductModel>>() {}.getType());
                        views.moreProductRecycler.setAdapter(new ProductAdapter(activity, products));
                        break;
                    }
                    case 3: {
                        JSONObject product = new JSONObject(((ResponseBody) response.body()).string());
                        // getInt, getDouble and getString throw JSONException when a key is
                        // missing. A reply lacking a field stops at that key, and the fields after
                        // it are not set.
                        activity.stock = product.getInt("stock");
                        activity.price = (float) product.getDouble("price");
                        views.titleText.setText(product.getString("name"));
                        views.descriptionText.setText(product.getString("description"));
                        views.productCodeText.setText(product.getString("model"));
                        views.likeCountText.setText(String.valueOf(product.getInt("likes")));
                        // Both price and stock must be positive for the price to show. For
                        // example, price 12000 with stock 0, or stock 5 with price 0, shows the
                        // out-of-stock text instead.
                        if (activity.price > 0 && activity.stock > 0) {
                            views.productPayText.setText(AppUtils.formatPrice(activity.price));
                        } else {
                            views.productPayText.setText("ناموجود");
                        }
                        break;
                    }
                    case 4: {
                        JSONObject reply = new JSONObject(((ResponseBody) response.body()).string());
                        // Status -1 also refreshes the like count from the reply, -2 only informs
                        // the user, and any other value shows the connection message.
                        if (reply.getInt("status") == -1) {
                            views.likeCountText.setText(String.valueOf(reply.getInt("likes")));
                            Toast.makeText(activity.getApplicationContext(), "به لیست خرید بعدی اضافه شد", Toast.LENGTH_LONG).show();
                        } else if (reply.getInt("status") == -2) {
                            Toast.makeText(activity.getApplicationContext(), "این کالا در لیست خرید بعدی شما هست", Toast.LENGTH_LONG).show();
                        } else {
                            ListCallback.showConnectionError(activity);
                        }
                        break;
                    }
                    case 5:
                        // Mode 5's body is used directly as a List, so its call must use a
                        // converter that produces a list rather than raw text.
                        views.commentRecycler.setAdapter(new CatalogAdapter(activity, (List) response.body()));
                        break;
                    // Every mode outside 0 to 5 is treated as the comment reply. The box is
                    // cleared only on status -1, so a comment that is not accepted stays in place
                    // for editing.
                    default:
                        if (((PassViewModel) response.body()).getStatus() == -1) {
                            Toast.makeText(activity.getApplicationContext(), "نظر شما برای  تأیید به مدیریت ارسال شد.", Toast.LENGTH_LONG).show();
                            views.commentEditText.setText("");
                        }
                        break;
                }
            } catch (Exception ignored) {
            }
        }
        // This sits outside both the success check and the try, so the dialog closes even after an
        // unsuccessful status or a parse error.
        ListCallback.cancel(views.loadingDialog);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ListCallback.showConnectionError(activity);
        ListCallback.cancel(activity.productViews.loadingDialog);
    }
}
