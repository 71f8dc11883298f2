/*
 * When the location client reports a fix, this builds a customer-registration request and sends it
 * through Retrofit's AddCustomer call. The request combines the add-customer activity's form
 * inputs and selections with the fix's coordinates. The activity's view holder supplies the text
 * inputs and the progress dialog, which is shown before sending. The reply goes to a
 * CallbackHandler given 17 and this object, and a null fix sends nothing.
 */
package app.shop.ui;

import android.location.Location;

import com.galrolor.barghemarkazi.Activities.addcustomerBazaryabiActivity;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import com.google.android.gms.tasks.OnSuccessListener;
import app.shop.util.AppUtils;
import app.callbacks.CallbackHandler;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AddCustomerLocationCallback implements OnSuccessListener<Location> {

    public final addcustomerBazaryabiActivity activity;

    public AddCustomerLocationCallback(addcustomerBazaryabiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Location result){
        // The last known fix; the location client may deliver null.
        Location location = (Location)result;
        // With a null fix no request is built and the progress dialog is never shown.
        if (location != null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");
            passViewModel.setToken(AppUtils.getToken(activity.getApplicationContext()));
            passViewModel.setState(activity.selectedZone);
            // Both indices are sent as decimal strings; for example, a statusIndex of 2 becomes
            // "2".
            passViewModel.setCheck(String.valueOf(activity.statusIndex));
            passViewModel.setCustomergroup(String.valueOf(activity.groupIndex));
            passViewModel.setTozihat(activity.viewHolder.commentInput.getText().toString());
            // Latitude and longitude come from the same fix, and setLang receives the longitude.
            passViewModel.setLat(location.getLatitude());
            passViewModel.setLang(location.getLongitude());
            passViewModel.setAddress(activity.viewHolder.addressInput.getText().toString());
            passViewModel.setMobile(activity.viewHolder.mobileInput.getText().toString());
            passViewModel.setFamily(activity.viewHolder.familyInput.getText().toString());
            passViewModel.setName(activity.viewHolder.nameInput.getText().toString());
            // The dialog is shown before the call is enqueued and is made non-cancellable; nothing
            // in this class dismisses it.
            activity.viewHolder.progressDialog.show();
            activity.viewHolder.progressDialog.setCancelable(false);
            passViewModel.setId_cat(activity.selectedGroup);
            passViewModel.setIdAddress(activity.addressId);

            RegisterAndLoginInterface service = retrofit.create(RegisterAndLoginInterface.class);
            // enqueue returns at once, and the response or failure is delivered later to the
            // CallbackHandler.
            service.AddCustomer(passViewModel).enqueue(new CallbackHandler(17, this));
        }
    }

}
