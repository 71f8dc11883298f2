/*
 * Serves the basket-address screen both as its pull-to-refresh handler and as the Retrofit
 * callback for its address list. A refresh asks the activity to reload its addresses. The list
 * reply installs an EmptyStateAdapter for an empty list, or an AddressAdapter wired to the
 * activity, the list and the recycler view. Replies and failures both end by cancelling the
 * activity's loading dialog, and failures also show a connection-error toast; exceptions at each
 * step are caught and dropped.
 */
package app.shop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Activities.AddressBuyBasketActivity;

import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import app.adapter.AddressAdapter;
import app.adapter.EmptyStateAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddressBuyBasketCallback implements PtrHandler, Callback {

    private final AddressBuyBasketActivity activity;

    public AddressBuyBasketCallback(AddressBuyBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // Whether a pull may start is decided by m0_2.canRefresh on the content view.
        return androidx.datastore.preferences.protobuf.m0_2.canRefresh(content);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        try {
            activity.loadAddresses();
            // The header is released right after loadAddresses returns, and an exception from
            // either call is ignored.
            activity.viewHolder.refreshLayout.refreshComplete();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResponse(Call call, Response response){
        if (response.isSuccessful()) {
            try {
                AddressBuyBasketActivity context = activity;
                // A null body throws here; the outer catch drops the exception and the previous
                // adapter stays in place.
                if(((List)response.body()).size()==0){
                    EmptyStateAdapter adapter = new EmptyStateAdapter(context,1);
                    context.viewHolder.recyclerView.setAdapter(adapter);
                }
                else{
                    List entities = (List) response.body();
                    RecyclerView recyclerView = context.viewHolder.recyclerView;
                    AddressAdapter adapter = new AddressAdapter();
                    try {
                        adapter.context = context;
                        adapter.addresses = entities;
                        adapter.recyclerView = recyclerView;
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    } catch (Exception e) {

                    }
                    // The adapter is installed even if filling its fields threw part way.
                    context.viewHolder.recyclerView.setAdapter(adapter);
                }
            } catch (Exception e) {

            }
        }
        // This runs for unsuccessful responses too, so the dialog closes whatever the status code.
        try {

            activity.viewHolder.loadingDialog.cancel();
        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(Call call, Throwable t){
        AddressBuyBasketActivity context = activity;
        try {
            Toast toast = Toast.makeText(context.getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG);
            toast.show();
            context.viewHolder.loadingDialog.cancel();
        } catch (Exception e) {

        }
    }
}
