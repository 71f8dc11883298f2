/*
 * Draws each basket line from items into item_basket_product and wires three actions per row: the
 * row tap and delete go through ProductClickListener modes 0 and 1, and edit opens a DialogPlus
 * sheet. The sheet reuses sheet_add_basket but hides the counter and shows an EditText seeded with
 * the current quantity. Its submit button gets an AddToBasketListener holding this adapter, the
 * hidden counter, the input, the product id, the dialog and the total view. reload() shows
 * progress and sends the token through a new Retrofit client, and the reply reaches this same
 * adapter through the CallbackHandler.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.Model.ProductModel;
import com.galrolor.barghemarkazi.R;
import com.gildaswise.horizontalcounter.HorizontalCounter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.List;

import app.callbacks.CallbackHandler;
import app.shop.dialog.LoadingDialog;
import app.shop.util.AppUtils;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The basket lines: picture, name, chosen options, unit price, quantity and line total. A row
 * opens its product; "edit" opens a sheet where the quantity is typed (AddToBasketListener),
 * "delete" asks to take the line out (ProductClickListener 1). reload() asks for the basket again;
 * CallbackHandler 22 writes the new total into titleView and puts a fresh adapter on
 * recyclerView.
 */
public final class ProductListAdapterHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide, for building the edit sheet and for reading the token in reload().
     */
    public Context context;
    public List<ProductModel> items;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    /**
     * Shown by reload(); nothing in this class hides it again.
     */
    public final LoadingDialog progress;
    // Quantity sent by the last edit; above 1, maxQuantity makes the edit read the counter.
    public int quantity;
    public int maxQuantity;
    // Colour of a quantity the server says is unchanged.
    public int selectedColor = Color.parseColor("#ffcc0000");

    public ProductListAdapterHolder(Context context, List items, TextView titleView, RecyclerView recyclerView, LoadingDialog progress) {
        this.context = context;
        this.items = items;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.progress = progress;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basket_product, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the edit listener below captures this row's product; the other two listeners
        // keep only the position.
        final ProductModel product = items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.basket_name)).setText(product.getName());
        ((TextView) row.findViewById(R.id.basket_options)).setText(product.getDescription());
        ((TextView) row.findViewById(R.id.basket_price)).setText(AppUtils.formatPrice(product.getPrice2() > 0 ? product.getPrice2() : product.getPrice1()));
        ((TextView) row.findViewById(R.id.basket_quantity)).setText(String.valueOf(product.getTedad()));
        ((TextView) row.findViewById(R.id.basket_sum)).setText(AppUtils.formatPrice(product.getSum()));
        Glide.with(context).load("https://shop.example/image/" + product.getPhoto()).into((ImageView) row.findViewById(R.id.basket_image));
        // Both ProductClickListener instances capture the position at bind time, and the mode
        // chooses between opening the product and the delete prompt.
        row.setOnClickListener(new ProductClickListener(this, position, 0));
        row.findViewById(R.id.basket_delete).setOnClickListener(new ProductClickListener(this, position, 1));
        row.findViewById(R.id.basket_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editQuantity(product);
            }
        });
    }

    // Sheet to type the new quantity of a line; its button sends it (CallbackHandler 21).
    private void editQuantity(ProductModel product) {
        // A new sheet is built on every edit tap, anchored at the bottom and sized to its content.
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.sheet_add_basket))
                .setGravity(Gravity.BOTTOM)
                .setExpanded(true)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View view = dialog.getHolderView();
        HorizontalCounter counter = view.findViewById(R.id.cntProduct);
        // The counter is hidden but still passed on, so AddToBasketListener receives both it and
        // the typed quantity.
        counter.setVisibility(View.GONE);
        view.findViewById(R.id.txtnumcntpro).setVisibility(View.GONE);
        EditText quantityInput = view.findViewById(R.id.Txtcntpro);
        // Seeded with the line's current quantity, so submitting without typing resends it.
        quantityInput.setText(String.valueOf(product.getTedad()));
        ((TextView) view.findViewById(R.id.itemTtllAmount)).setText(AppUtils.formatPrice(product.getSum()));
        String productId = String.valueOf(product.getId());
        ((Button) view.findViewById(R.id.btnSubmit)).setOnClickListener(new AddToBasketListener(this, counter, quantityInput, productId, productId, dialog, (TextView) view.findViewById(R.id.itemTtllAmount)));
        dialog.show();
    }

    /**
     * Each call builds a fresh Retrofit client and sends the basket request asynchronously; the
     * result is handled off this call, after it returns.
     */
    public final void reload() {
        progress.show();
        PassViewModel passViewModel = new PassViewModel();
        passViewModel.setPass("YOUR_API_PASSWORD");
        // The token is read at call time, so a change of login between calls changes what is sent.
        passViewModel.setToken(AppUtils.getToken(context));
        new Retrofit.Builder().baseUrl("https://shop.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build()
                .create(RegisterAndLoginInterface.class).ProductBasket(passViewModel)
                .enqueue(new CallbackHandler(22, this));
    }
}
