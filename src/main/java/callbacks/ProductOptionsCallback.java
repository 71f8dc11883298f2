/*
 * Fills the add-to-basket sheet from the GetProductOptionBasket2 reply. It maps each option to a
 * name and price row and shows the rows. It also colours the selected ones and wires a tap on each
 * row to choose. A tap on an option or guarantee stores its id in AppUtils and has the activity
 * request the sheet again with the same views, so this callback runs once more. The progress bar
 * hides on every outcome, and a bad reply shows errorLayout.
 */
package callbacks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Model.CategoryParent;
import com.gildaswise.horizontalcounter.HorizontalCounter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.MultiTypeAdapter;
import app.shop.util.AppUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * GetProductOptionBasket2 reply of the product page's add-to-basket sheet. The caller sets the
 * product id and the sheet's views in the public fields before queuing. The reply's options (title
 * and extra price) fill recyclerView, the chosen ones marked; the total price goes to totalView and
 * a quantity of one to countView; the progress bar hides, and a failed request shows errorLayout.
 * A tap on an option or guarantee row records it in AppUtils and loads the sheet again.
 */
public final class ProductOptionsCallback implements Callback {
    /**
     * kind is only stored. onResponse does not read it.
     */
    public final int kind;
    public String productId;
    public SingleProductActivity activity;
    public LinearLayout errorLayout;
    public HorizontalCounter counter;
    public TextView countView;
    public TextView totalView;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    public ProductOptionsCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Hidden first, so the spinner goes away on the error paths too.
        progressBar.setVisibility(View.GONE);
        // On a non-2xx reply Retrofit leaves body() null, so the body is not read.
        if (!response.isSuccessful()) {
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        try {
            JSONObject reply = new JSONObject(((ResponseBody) response.body()).string());
            // getJSONArray and the getString/getDouble below throw when a key is missing. The
            // whole sheet then falls back to errorLayout.
            JSONArray options = reply.getJSONArray("options");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < options.length(); i++) {
                JSONObject option = options.getJSONObject(i);
                // Renames title and price to the name and description keys that CategoryParent
                // reads. The description is the price already formatted, for example "1,200,000
                // تومان".
                rows.put(new JSONObject().put("name", option.getString("title"))
                        .put("description", AppUtils.formatPrice((float) option.getDouble("price"))));
            }
            List<CategoryParent> optionRows = new Gson().fromJson(rows.toString(), new TypeToken<List<CategoryParent>>() {}.getType());
            errorLayout.setVisibility(View.GONE);
            // An empty options array hides the list but keeps the total.
            recyclerView.setVisibility(optionRows.size() == 0 ? View.GONE : View.VISIBLE);
            recyclerView.setAdapter(new MultiTypeAdapter(activity, optionRows, 8));
            // Removes the listener added by the previous load. Otherwise each reload would stack
            // another one.
            recyclerView.clearOnChildAttachStateChangeListeners();
            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View row) {
                    // Adapter positions follow the options array, since rows were built from it in
                    // the same order.
                    try {
                        // A detached row reports position -1, and options then throws. Any such
                        // failure leaves the row's colour and click unchanged.
                        JSONObject option = options.getJSONObject(recyclerView.getChildAdapterPosition(row));
                        ((CardView) row).setCardBackgroundColor(row.getContext().getColor(option.getBoolean("selected") ? R.color.grey_2 : R.color.colorwhite));
                        // The click is set again each time a row attaches, so recycled rows take
                        // the option of their new position.
                        row.setOnClickListener(v -> choose(option));
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View row) {
                }
            });
            // The quantity restarts at "1" on every load, including reloads after a tap.
            countView.setText("1");
            // total is required. Without it the catch shows errorLayout even though the list is
            // already filled.
            totalView.setText(AppUtils.formatPrice((float) reply.getDouble("total")));
        } catch (Exception e) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /** Records a tapped option or guarantee row as the choice sent with the next requests. */
    private void choose(JSONObject option) {
        // A missing type reads as "", which matches neither branch.
        String type = option.optString("type");
        if (type.equals("option")) {
            // A missing id reads as 0, the value AppUtils treats as none.
            AppUtils.optionProductId = option.optInt("id");
        } else if (type.equals("guarantee")) {
            AppUtils.guaranteeId = option.optInt("id");
        } else {
            // Rows of any other type change nothing and trigger no reload.
            return;
        }
        // Passes the same views back, so the reload fills this sheet again.
        activity.loadBasketOptions(productId, recyclerView, errorLayout, progressBar, counter, countView, totalView);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // A network failure or an unreadable reply ends here.
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }
}
