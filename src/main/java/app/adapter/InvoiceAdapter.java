/*
 * Shows invoices as rows with a radio button and keeps one selected by comparing each invoice id
 * with m0_2.D, treating 0 there as no selection. Binding the selected row calls fetchPayments,
 * which clears m0_2.E, shows progressDialog and requests that invoice's payments asynchronously,
 * passing the reply to CallbackHandler with code 26 and this adapter. progressDialog and context
 * are public and need to be set before rows are bound.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CallbackHandler;
import app.shop.dialog.LoadingDialog;
import app.shop.ui.DrawerToggleClickListener;
import app.shop.util.AppUtils;

import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.FaktorViewModel;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class InvoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LoadingDialog progressDialog;
    public Context context;
    public List invoices;
    public View currentView;
    public RecyclerView recyclerView;

    @Override
    public final int getItemCount() {
        try {
            return this.invoices.size();
        } catch (Exception exception) { }
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // One view type per position, so a holder is only ever rebound at the position it was made
        // for.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        InvoiceHolder payHistoryHolder = (InvoiceHolder) viewHolder;
        List list = this.invoices;
        try {
            payHistoryHolder.description.setText(((FaktorViewModel) list.get(i)).getDescription());
            payHistoryHolder.title.setText(((FaktorViewModel) list.get(i)).getTitle());
            int selectedId = androidx.datastore.preferences.protobuf.m0_2.D;
            AppCompatRadioButton appCompatRadioButton = payHistoryHolder.radio;
            // Example: with m0_2.D at 0 and invoices 7 then 9 bound in that order, 7 is stored,
            // checked and fetched, 9 is unchecked, and scrolling 7 back into view fetches it
            // again.
            try {
                // with nothing selected yet, the bound invoice becomes the selected one
                if (selectedId == 0) {
                    androidx.datastore.preferences.protobuf.m0_2.D = ((FaktorViewModel) list.get(i)).getId();
                    fetchPayments(((FaktorViewModel) list.get(i)).getId());
                    appCompatRadioButton.setChecked(true);
                }
                // Every later bind of the matching row checks its button and starts a payments
                // request again.
                else if (androidx.datastore.preferences.protobuf.m0_2.D == ((FaktorViewModel) list.get(i)).getId()) {
                    appCompatRadioButton.setChecked(true);
                    fetchPayments(((FaktorViewModel) list.get(i)).getId());
                } else {
                    appCompatRadioButton.setChecked(false);
                }
                // The listeners are attached after setChecked, so the checks made above are not
                // reported to the new change listener, which gets this adapter, the position and
                // code 2.
                appCompatRadioButton.setOnCheckedChangeListener(new CheckChangeListener(this, i, 2));
                viewHolder.itemView.setOnClickListener(new DrawerToggleClickListener(4));
            } catch (Exception e) { }
        } catch (Exception e2) { }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        InvoiceHolder payHistoryHolder = null;
        try {
            this.currentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.invoice_list_item, viewGroup, false);

            try {
                this.currentView.startAnimation(AnimationUtils.loadAnimation(this.context, android.R.anim.slide_in_left));
            } catch (Exception e) { }

            payHistoryHolder = new InvoiceHolder(this.currentView);
            // The radio button is found under the id download_btn in the row layout.
            payHistoryHolder.radio = (AppCompatRadioButton) this.currentView.findViewById(R.id.download_btn);
            payHistoryHolder.description = (TextView) this.currentView.findViewById(R.id.description);
            payHistoryHolder.title = (TextView) this.currentView.findViewById(R.id.title);
        } catch (Exception e2) { }

        // Null if inflation or a lookup threw.
        return payHistoryHolder;
    }

    public final void fetchPayments(int i) {
        try {
            // m0_2.E is zeroed before the request is built, even if a later step throws and
            // nothing is sent.
            androidx.datastore.preferences.protobuf.m0_2.E = 0;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            // A null progressDialog throws here, inside the try, so no request is sent and no
            // error is shown.
            this.progressDialog.show();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASSWORD");
            // The invoice id travels in the id_cat field as text, so invoice 7 is sent as "7".
            passViewModel.setId_cat(String.valueOf(i));
            passViewModel.setToken(AppUtils.getToken(this.context));
            // The reply is handled later in CallbackHandler case 26; this method returns right
            // after enqueueing.
            retrofit.create(RegisterAndLoginInterface.class).GetAllPayments(passViewModel).enqueue(new CallbackHandler(26, this));
        } catch (Exception e) { }
    }
}
