/*
 * Runs the add-customer form screen. It inflates its layout into the shared
 * CallbackHandler.dialogFrame and keeps its views in an AddCustomerViews holder. It reads an
 * optional "IdAddress" extra and starts two asynchronous Retrofit requests, for zones and for
 * customer groups, whose replies go to AddCustomerCallback in modes 3 and 4. Spinner picks reach
 * the same class in modes 0 to 2, and taps on the title and address box reach
 * AddCustomerClickListener in modes 0 and 1. requestLocation fetches the device's last known
 * location once a location permission is granted.
 */
package com.galrolor.barghemarkazi.Activities;

import androidx.core.content.ContextCompat;

import app.shop.dialog.LoadingDialog;

import app.shop.ui.AddCustomerClickListener;
import app.shop.ui.AddCustomerCallback;
import app.shop.ui.AddCustomerLocationCallback;
import app.shop.ui.AddCustomerViews;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.datastore.preferences.protobuf.m0_2;

import app.callbacks.CallbackHandler;

import com.galrolor.barghemarkazi.R;
import com.google.android.gms.location.LocationServices;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import java.util.ArrayList;
import java.util.List;

import app.shop.util.AppUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class addcustomerBazaryabiActivity extends ParentActivity {



    /**
     * Holds every view the listeners work with; it is public so the callback and listener classes,
     * which receive this activity, can reach the views.
     */
    public AddCustomerViews viewHolder ;




    /**
     * These selection positions start at -1, which no list position can equal, so a reader can
     * tell that nothing has been chosen yet.
     */
    public int zoneIndex =-1 ;

    public int groupIndex = -1 ;



    public int statusIndex =-1 ;



    public List zoneList ;

    public String selectedZone ;

    public List groupList ;

    public String selectedGroup ;

    /**
     * Stays 0 unless a nonzero "IdAddress" extra arrives; a nonzero value decides whether the
     * address field is prefilled.
     */
    public int addressId = 0 ;


    public static final int defaultId = 0;



    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {


            // The findViewById calls below depend on this inflation having already attached the
            // form's views.
            getLayoutInflater().inflate(R.layout.activity_addcustomer_bazaryabi,CallbackHandler.dialogFrame);



            viewHolder =new AddCustomerViews();


            Bundle extras = getIntent().getExtras();

            // getExtras is null when the activity was started with no extras, so addressId then
            // keeps its default of 0.
            if (extras != null) {

                try
                {
                    // Bundle.getInt returns 0 when the key is absent, so a missing id and a failed
                    // read both leave addressId at 0.
                    addressId =  extras.getInt("IdAddress");
                }
                catch (Exception e)
                {
                    addressId = 0 ;
                }
            }

            // Find View

            viewHolder.scrollView = findViewById(R.id.scrollView);

            viewHolder.stateSpinner = findViewById(R.id.spinner_state);

            // The hint, selected hint and arrow all use the same grey, so an empty spinner looks
            // uniform; the city and group spinners below get the same treatment.
            viewHolder.stateSpinner.setSelectedItemHintColor(getApplicationContext().getColor(R.color.white_grey_60));

            viewHolder.stateSpinner.setHintTextColor(getApplicationContext().getColor(R.color.white_grey_60));

            viewHolder.stateSpinner.setSelectedItemHintColor(getApplicationContext().getColor(R.color.white_grey_60));

            viewHolder.stateSpinner.setDownArrowTintColor(getApplicationContext().getColor(R.color.white_grey_60));





            viewHolder.citySpinner = findViewById(R.id.spinner_city);

            viewHolder.citySpinner.setSelectedItemHintColor(getApplicationContext().getColor(R.color.white_grey_60));

            viewHolder.citySpinner.setHintTextColor(getApplicationContext().getColor(R.color.white_grey_60));

            viewHolder.citySpinner.setSelectedItemHintColor(getApplicationContext().getColor(R.color.white_grey_60));

            viewHolder.citySpinner.setDownArrowTintColor(getApplicationContext().getColor(R.color.white_grey_60));


            viewHolder.groupSpinner = findViewById(R.id.spinner_group);

            viewHolder.groupSpinner.setSelectedItemHintColor(getApplicationContext().getColor(R.color.white_grey_60));

            viewHolder.groupSpinner.setHintTextColor(getApplicationContext().getColor(R.color.white_grey_60));

            viewHolder.groupSpinner.setSelectedItemHintColor(getApplicationContext().getColor(R.color.white_grey_60));

            viewHolder.groupSpinner.setDownArrowTintColor(getApplicationContext().getColor(R.color.white_grey_60));


            viewHolder.progressDialog = new LoadingDialog(addcustomerBazaryabiActivity.this);


            // The list is created before loadZones sends its request, so it already exists when
            // the reply is handled later on the main thread.
            zoneList = new ArrayList();

            loadZones();



            List stateList = new ArrayList();
            // The adapter has two fixed entries, "active" and "inactive", and is attached to
            // groupSpinner before the customer-group request goes out.
            ArrayAdapter<String> stateListAdapter =new ArrayAdapter<String>(addcustomerBazaryabiActivity.this, R.layout.support_simple_spinner_dropdown_item, stateList);

            stateListAdapter.add("فعال");
            stateListAdapter.add("غیرفعال");


            viewHolder.groupSpinner.setAdapter(stateListAdapter);

            loadCustomerGroups();



            viewHolder.addressInput = findViewById(R.id.addressInput);

            viewHolder.commentInput = findViewById(R.id.commentInput);

            viewHolder.mobileInput = findViewById(R.id.mobileInput);

            viewHolder.familyInput = findViewById(R.id.familyInput);



            viewHolder.nameInput = findViewById(R.id.nameInput);

            try
            {
                // The address field is prefilled only when a nonzero address id was passed in.
                if(addressId != 0) {
                    viewHolder.addressInput.setText(m0_2.w);
                }
            }
            catch (Exception e)
            {

            }


            viewHolder.titleView = findViewById(R.id.txt_title);

            viewHolder.headerView = findViewById(R.id.header);

            viewHolder.footerView = findViewById(R.id.footer);

            // The zone and address labels that AddCustomerClickListener recolours when either is
            // missing.
            viewHolder.zoneLabel = findViewById(R.id.header);

            viewHolder.addressLabel = findViewById(R.id.footer);


            viewHolder.errorView = findViewById(R.id.errorView);

            viewHolder.hintView = findViewById(R.id.hintView);

            // The integer passed to AddCustomerClickListener and AddCustomerCallback picks the
            // behaviour inside those shared classes; spinners use modes 0 to 2 and the network
            // replies use modes 3 and 4.
            viewHolder.titleView.setOnClickListener(new AddCustomerClickListener(this,0));

            viewHolder.stateSpinner.setOnSpinnerItemClickListener(new AddCustomerCallback(this,0));


            viewHolder.citySpinner.setOnSpinnerItemClickListener(new AddCustomerCallback(this,1));

            viewHolder.groupSpinner.setOnSpinnerItemClickListener(new AddCustomerCallback(this,2));

            viewHolder.addressContainer = findViewById(R.id.addressBox);

            viewHolder.addressContainer.setOnClickListener(new AddCustomerClickListener(this,1));
        }
        catch (Exception e)
        {
        }

    }


    /**
     * Gives up with a toast only when both the fine and the coarse permission are denied, so
     * either permission alone is enough to proceed.
     */
    public final void requestLocation(){






        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


            Toast.makeText(getApplicationContext(), "دسترسی های لوکیشن را فعال کنید ", Toast.LENGTH_LONG).show();

            return ;
        }
        else
        {
            // Binding the success listener to this activity ties it to the activity's lifecycle;
            // getLastLocation can still succeed with a null location when none is cached.
            LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                    .addOnSuccessListener(this, new AddCustomerLocationCallback(addcustomerBazaryabiActivity.this));



        }





    }


    /**
     * Builds a new Retrofit client on every call and sends the API password together with the
     * stored user token; the zone reply is handled by AddCustomerCallback in mode 3.
     */
    public final void loadZones()
    {

        try
        {
            Retrofit.Builder retrofit =new Retrofit.Builder();

            Retrofit retro = retrofit.baseUrl("https://api.example/Api/ApiService/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASSWORD");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));

            retro.create(RegisterAndLoginInterface.class)
                    .GetZone(passViewModel)
                    .enqueue(new AddCustomerCallback(this,3));
        }
        catch (Exception ex)
        {

        }
    }







    /**
     * Does the same as loadZones but calls GetCustomergroup, and the reply goes to mode 4.
     */
    public final void loadCustomerGroups()
    {
        try
        {
            Retrofit.Builder retrofit = new Retrofit.Builder();
            Retrofit retro = retrofit.baseUrl("https://api.example/Api/ApiService/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASSWORD");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));

            retro.create(RegisterAndLoginInterface.class)
                    .GetCustomergroup(passViewModel)
                    .enqueue(new AddCustomerCallback(this,4));
        }
        catch (Exception ex)
        {

        }
    }



    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try
        {
            CallbackHandler.optionsMenu = menu;

            getMenuInflater().inflate(R.menu.menu,CallbackHandler.optionsMenu);

            CallbackHandler.menuItemFour = menu.findItem(R.id.trashicon);



            CallbackHandler.menuItemThree = menu.findItem(R.id.searchicon);




            CallbackHandler.menuItemOne = menu.findItem(R.id.backicon);





            CallbackHandler.menuItemTwo =  menu.findItem(R.id.locationicon);



            CallbackHandler.menuItemFive = menu.findItem(R.id.confirmicon);

            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(true);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);

            ParentActivity.showBasketBadge(this);


            return true;
        }
        catch (Exception e)
        {
            return  false ;
        }




    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try
        {
            int id = item.getItemId();

            if(id == R.id.backicon)
            {
                super.onBackPressed();
            }
            else if(id == R.id.searchicon)
            {
                startActivity(new Intent(this, SearchViewActivity.class));
            }
            return super.onOptionsItemSelected(item);
        }
        catch (Exception e)
        {
            return  false ;
        }

    }
}
