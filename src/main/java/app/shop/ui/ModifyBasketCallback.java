package app.shop.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.datastore.preferences.protobuf.m0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Activities.ModifyBasketBuyActivity;
import com.galrolor.barghemarkazi.Model.AddressViewModel;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import java.util.List;

import app.shop.dialog.LoadingDialog;
import app.shop.util.AppUtils;
import app.adapter.EmptyStateAdapter;
import app.adapter.InvoiceAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ModifyBasketCallback implements Callback {

    /**
     * Selects the branch in both methods; a value such as 2 or -1 falls through to the address
     * handling.
     */
    private final int mode;
    private final ModifyBasketBuyActivity activity;

    public ModifyBasketCallback(ModifyBasketBuyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Each case ends in return, so no case falls through into the next.
        switch (mode) {
            case 0:
                if (response.isSuccessful()) {
                    ModifyBasketBuyActivity context = activity;
                    try {
                        // Status -1 marks the code as usable: the summary and m0_2.I get the
                        // usable label, and m0_2.A takes the text in dataHolderD. Statuses -3 to
                        // -7 and any other value show a rejection message and clear m0_2.A.
                        if (((PassViewModel)response.body()).getStatus() == -1) {
                            context.viewState.summaryText.setText("قابل استفاده");
                            m0_2.I = "قابل استفاده";
                            try {
                                // The wallet value goes through String and Float to formatNumber.
                                // If it is not numeric, Float.valueOf throws and the raw string is
                                // shown instead.
                                context.viewState.countText.setText(AppUtils.formatNumber(Float.valueOf(String.valueOf(((PassViewModel)response.body()).getGetWalletExpier()))));
                            } catch (Exception e) {
                                context.viewState.countText.setText(String.valueOf(((PassViewModel)response.body()).getGetWalletExpier()));
                            }
                            try {
                                // If dataHolderD is not an EditText or is null, the accepted code
                                // falls back to an empty string.
                                m0_2.A = ((EditText)context.viewState.dataHolderD).getText().toString();
                            } catch (Exception e) {
                                m0_2.A = "";
                            }
                            try {
                                // An IdShipping of 1 shows the free label in totalText; any other
                                // value leaves totalText unchanged.
                                if (((PassViewModel)response.body()).getIdShipping() == 1) {
                                    context.viewState.totalText.setText("رایگان ");
                                }
                            } catch (Exception e) {

                            }
                        } else if (((PassViewModel)response.body()).getStatus() == -3) {
                            context.viewState.summaryText.setText("این کد تخفیف اعتبار ندارد");
                            m0_2.I = "این کد تخفیف اعتبار ندارد";
                            m0_2.A = "";
                        } else if (((PassViewModel)response.body()).getStatus() == -4) {
                            // Statuses -4, -5 and -6 are handled alike: the server's descriptin
                            // text is shown and also stored in m0_2.I.
                            context.viewState.summaryText.setText(((PassViewModel)response.body()).getDescriptin());
                            m0_2.A = "";
                            m0_2.I = ((PassViewModel)response.body()).getDescriptin();
                        } else if (((PassViewModel)response.body()).getStatus() == -5) {
                            context.viewState.summaryText.setText(((PassViewModel)response.body()).getDescriptin());
                            m0_2.I = ((PassViewModel)response.body()).getDescriptin();
                            m0_2.A = "";
                        } else if (((PassViewModel)response.body()).getStatus() == -6) {
                            context.viewState.summaryText.setText(((PassViewModel)response.body()).getDescriptin());
                            m0_2.A = "";
                            m0_2.I = ((PassViewModel)response.body()).getDescriptin();
                        } else if (((PassViewModel)response.body()).getStatus() == -7) {
                            // Status -7 gets a fixed message saying the code does not apply to
                            // already discounted products.
                            context.viewState.summaryText.setText("این کد برای محصولات تخفیف دار فعال نیست");
                            m0_2.A = "";
                            m0_2.I = "این کد برای محصولات تخفیف دار فعال نیست";
                        } else {
                            // Any other status, including 0 and positive values, is reported as an
                            // inactive code.
                            context.viewState.summaryText.setText("کد تخفیف فعال نیست");
                            m0_2.A = "";
                            m0_2.I = "کد تخفیف فعال نیست";
                        }
                    } catch (Exception e) {
                        // A null body, or a body that is not a PassViewModel, throws and lands
                        // here with the same inactive-code result.
                        context.viewState.summaryText.setText("کد تخفیف فعال نیست");
                        m0_2.A = "";
                        m0_2.I = "کد تخفیف فعال نیست";
                    }
                }
                // This runs for unsuccessful replies too. If the cancel throws, the summary is
                // reset to the inactive-code message and m0_2.A is cleared, even after a -1
                // status.
                try {
                    ModifyBasketBuyActivity context = activity;
                    ((LoadingDialog)context.viewState.dataHolderA).cancel();
                } catch (Exception e) {
                    ModifyBasketBuyActivity activity = this.activity;
                    activity.viewState.summaryText.setText("کد تخفیف فعال نیست");
                    m0_2.I = "کد تخفیف فعال نیست";
                    m0_2.A = "";
                }
                return;
            case 1:
                if(response.isSuccessful()){
                    try {
                        ModifyBasketBuyActivity context = activity;
                        // A null body throws and the exception is dropped, so the list keeps its
                        // previous adapter.
                        if(((List)response.body()).size()==0){
                            Context activity1 = context.getApplicationContext();
                            EmptyStateAdapter adapter = new EmptyStateAdapter(activity1, 0);
                            context.viewState.listView.setAdapter(adapter);
                        }
                        else{
                            List invoices = (List) response.body();
                            RecyclerView invoiceList = context.viewState.secondListView;
                            // The invoice adapter receives the loading dialog held in dataHolderA
                            // and the secondListView reference, while the adapter itself is
                            // installed on listView.
                            LoadingDialog progressDialog = (LoadingDialog) context.viewState.dataHolderA;

                            InvoiceAdapter adapter = new InvoiceAdapter();
                            try {
                                adapter.invoices = invoices;
                                adapter.context = context;
                                adapter.progressDialog = progressDialog;
                                adapter.recyclerView = invoiceList;
                                LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                            } catch (Exception e) {

                            }

                            context.viewState.listView.setAdapter(adapter);
                        }
                    } catch (Exception e) {

                    }
                }
                // The dialog is cancelled for unsuccessful replies as well, and errors here are
                // ignored.
                try {
                    ModifyBasketBuyActivity context = activity;

                    ((LoadingDialog)context.viewState.dataHolderA).cancel();
                } catch (Exception e) {

                }
                return;
            default:
                if (response.isSuccessful()) {
                    try {
                        ModifyBasketBuyActivity context = activity;
                        // Picks the address to use: when m0_2.z is 0 the first entry is taken,
                        // otherwise the entry whose id equals z. For ids [5, 9], a z of 0 selects
                        // 5 at i 0 and a z of 9 selects 9 at i 1. With no matching id nothing
                        // changes and no shipping load starts.
                        if (((List)response.body()).size() != 0) {
                            for (int i = 0; i < ((List)response.body()).size(); i++) {
                                if (m0_2.z == 0) {
                                    m0_2.z = ((AddressViewModel)((List)response.body()).get(i)).getId();
                                    m0_2.r = ((AddressViewModel)((List)response.body()).get(i)).getCity();
                                    m0_2.s = ((AddressViewModel)((List)response.body()).get(i)).getState();
                                    m0_2.t = ((AddressViewModel)((List)response.body()).get(i)).getStateCode();
                                    // u is reset to -1 whenever an address is chosen.
                                    m0_2.u = -1;
                                    m0_2.v_3 = ((AddressViewModel)((List)response.body()).get(i)).getCodPosti();
                                    m0_2.w = ((AddressViewModel)((List)response.body()).get(i)).getAddress();
                                    // shippingText shows the city, discountText the state,
                                    // payableText the postal code and dataHolderB the street
                                    // address.
                                    context.viewState.shippingText.setText(((AddressViewModel)((List)response.body()).get(i)).getCity());
                                    context.viewState.discountText.setText(((AddressViewModel)((List)response.body()).get(i)).getState());
                                    context.viewState.payableText.setText(((AddressViewModel)((List)response.body()).get(i)).getCodPosti());
                                    ((TextView)context.viewState.dataHolderB).setText(((AddressViewModel)((List)response.body()).get(i)).getAddress());
                                    // The shipping methods load only after the address fields are
                                    // stored, and break limits this to one call per reply.
                                    context.loadShippingMethods();
                                    break;
                                }
                                // Applies the same updates as above to an address matched by id,
                                // so an earlier choice is kept and its fields are refreshed.
                                if (m0_2.z == ((AddressViewModel)((List)response.body()).get(i)).getId()) {
                                    m0_2.z = ((AddressViewModel)((List)response.body()).get(i)).getId();
                                    m0_2.r = ((AddressViewModel)((List)response.body()).get(i)).getCity();
                                    m0_2.s = ((AddressViewModel)((List)response.body()).get(i)).getState();
                                    m0_2.t = ((AddressViewModel)((List)response.body()).get(i)).getStateCode();
                                    m0_2.u = -1;
                                    m0_2.v_3 = ((AddressViewModel)((List)response.body()).get(i)).getCodPosti();
                                    m0_2.w = ((AddressViewModel)((List)response.body()).get(i)).getAddress();
                                    context.viewState.shippingText.setText(((AddressViewModel)((List)response.body()).get(i)).getCity());
                                    context.viewState.discountText.setText(((AddressViewModel)((List)response.body()).get(i)).getState());
                                    context.viewState.payableText.setText(((AddressViewModel)((List)response.body()).get(i)).getCodPosti());
                                    ((TextView)context.viewState.dataHolderB).setText(((AddressViewModel)((List)response.body()).get(i)).getAddress());
                                    context.loadShippingMethods();
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                // The dialog is cancelled whatever the reply status.
                try {
                    ModifyBasketBuyActivity context = activity;
                    ((LoadingDialog)context.viewState.dataHolderA).cancel();
                } catch (Exception e) {

                }
                return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t){
        // Every mode shows the toast and cancels the dialog inside one try, so a throw from the
        // toast skips the cancel.
        switch (mode) {
            case 0: {
                ModifyBasketBuyActivity context = activity;
                try {
                    Toast toast = Toast.makeText(context.getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG);
                    toast.show();
                    ((LoadingDialog)context.viewState.dataHolderA).cancel();
                    // Mode 0 also reports an inactive code and sets m0_2.I, but unlike the
                    // response path it leaves m0_2.A as it was.
                    ModifyBasketBuyActivity activity = this.activity;
                    activity.viewState.summaryText.setText("کد تخفیف فعال نیست");
                    m0_2.I = "کد تخفیف فعال نیست";
                } catch (Exception e) {

                }
                return;
            }
            case 1: {
                ModifyBasketBuyActivity context = activity;
                try {
                    Toast toast = Toast.makeText(context.getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG);
                    toast.show();
                    ((LoadingDialog)context.viewState.dataHolderA).cancel();
                } catch (Exception e) {

                }
                return;
            }
            default: {
                ModifyBasketBuyActivity context = activity;
                try {
                    Toast toast = Toast.makeText(context.getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG);
                    toast.show();
                    ((LoadingDialog)context.viewState.dataHolderA).cancel();
                } catch (Exception e) {

                }
            }
        }
    }
}
