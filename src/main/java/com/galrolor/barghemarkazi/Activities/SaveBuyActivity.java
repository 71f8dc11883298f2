/*
 * Confirms a purchase from a small form with submit and cancel buttons, then sends the order to
 * the shop server. It extends Activity directly and sets its own content view, so it uses neither
 * the shared frame nor the menu of the list screens. onCreate reads shipping, payment and pay-type
 * ids from the intent and wires both buttons to SaveBuyClickListener with modes 0 and 1.
 * submitOrder picks the AddOrder or AddFaktorOrder request by payment id, and refreshInfo sends
 * RefreshInfo. Each response goes to SaveBuyCallback, with the mode matching the request.
 */
package com.galrolor.barghemarkazi.Activities;

import holders.ParentCategoryHolder;

import app.shop.util.AppUtils;

import ui.SaveBuyCallback;
import ui.SaveBuyClickListener;

import app.shop.dialog.LoadingDialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.m0_2;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SaveBuyActivity extends Activity {

    /**
     * Filled from the IdShipping, IdPayment and Pay extras in onCreate. idPayment decides which
     * order request submitOrder sends.
     */
    public int idShipping, idPayment, payType;
    /**
     * Holds the loading dialog, the pay-type checkbox and the two button views, all assigned in
     * onCreate before any request can show the dialog.
     */
    public ParentCategoryHolder form;

    public SaveBuyActivity() {
        // Sets the value that onCreate later replaces with the Pay extra, or with 0 if that key is
        // missing.
        payType = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.formsaverefbuy);
            form = new ParentCategoryHolder();
            // Created first, so it exists even if reading the extras below throws.
            form.loadingDialog = new LoadingDialog(this);
            // If the intent has no extras, bundle is null and getInt throws. The catch then leaves
            // the ids at their defaults and the buttons without listeners.
            Bundle bundle = getIntent().getExtras();
            idShipping = bundle.getInt("IdShipping");
            idPayment = bundle.getInt("IdPayment");
            payType = bundle.getInt("Pay");
            form.payTypeBox = (CheckBox) findViewById(R.id.payTypeBox);
            form.submitView = (TextView) findViewById(R.id.submitView);
            form.cancelView = (TextView) findViewById(R.id.cancelView);
            ((TextView) form.submitView).setOnClickListener(new SaveBuyClickListener(this, 0));
            ((TextView) form.cancelView).setOnClickListener(new SaveBuyClickListener(this, 1));
        } catch (Exception ignore) {
        }
    }

    /**
     * Sends a RefreshInfo request carrying the password, the token and a fixed id_cat of "1". It
     * shows no loading dialog, and SaveBuyCallback mode 0 receives the result.
     */
    public final void refreshInfo() {
        try {
            // reading the field makes sure AppUtils is initialised
            JSONArray items = AppUtils.items;
            final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            final RegisterAndLoginInterface service = retrofit.create(RegisterAndLoginInterface.class);
            passViewModel.setPass("YOUR_API_PASSWORD");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            passViewModel.setId_cat(String.valueOf(1));
            service.RefreshInfo(passViewModel).enqueue(new SaveBuyCallback(this, 0));

        } catch (Exception ignore) {
        }
    }

    public final void submitOrder() {
        try {
            // Only payment id 2 takes the AddFaktorOrder branch. Every other value, including 0
            // from a missing extra, sends AddOrder.
            if (idPayment != 2) {
                // reading the field makes sure AppUtils is initialised
                JSONArray items = AppUtils.items;
                final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
                PassViewModel passViewModel = new PassViewModel();
                final RegisterAndLoginInterface service = retrofit.create(RegisterAndLoginInterface.class);
                passViewModel.setPass("YOUR_API_PASSWORD");
                passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
                // Address, description, category and address id are copied from static fields of
                // m0_2 as they are at submit time.
                passViewModel.setState(m0_2.s);
                passViewModel.setCity(m0_2.r);
                passViewModel.setPost_code(m0_2.v_3);
                passViewModel.setAddress(m0_2.w);
                ((LoadingDialog) form.loadingDialog).show();
                ((LoadingDialog) form.loadingDialog).setCancelable(false);
                // Name and family are always sent empty, and both coordinates as 0.0, in either
                // branch.
                passViewModel.setName("");
                passViewModel.setFamily("");
                passViewModel.setDescriptin(m0_2.x);
                passViewModel.setLang(0.0);
                passViewModel.setId_cat(m0_2.t);
                passViewModel.setIdPayment(idPayment);
                passViewModel.setIdAddress(m0_2.z);
                passViewModel.setIdShipping(idShipping);
                passViewModel.setLat(0.0);
                // SaveBuyCallback mode 1 handles the AddOrder response; the else branch uses mode
                // 2 for AddFaktorOrder.
                service.AddOrder(passViewModel).enqueue(new SaveBuyCallback(this, 1));

            } else {
                // reading the field makes sure AppUtils is initialised
                JSONArray items = AppUtils.items;
                final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
                PassViewModel passViewModel = new PassViewModel();
                passViewModel.setPass("YOUR_API_PASSWORD");
                passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
                passViewModel.setState(m0_2.s);
                passViewModel.setCity(m0_2.r);
                passViewModel.setPost_code(m0_2.v_3);
                passViewModel.setAddress(m0_2.w);
                ((LoadingDialog) form.loadingDialog).show();
                ((LoadingDialog) form.loadingDialog).setCancelable(false);
                passViewModel.setName("");
                passViewModel.setFamily("");
                passViewModel.setDescriptin(m0_2.x);
                passViewModel.setLang(0.0);
                passViewModel.setIdAddress(m0_2.z);
                passViewModel.setId_cat(m0_2.t);
                passViewModel.setIdPayment(idPayment);
                passViewModel.setIdShipping(idShipping);
                passViewModel.setLat(0.0);
                // Unlike the first branch, the service proxy here is created after the request
                // body is filled. Both branches send the same fields.
                final RegisterAndLoginInterface service = retrofit.create(RegisterAndLoginInterface.class);
                service.AddFaktorOrder(passViewModel).enqueue(new SaveBuyCallback(this, 2));

            }

        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onTrimMemory(int i) {
        // Running levels clear Glide's whole memory cache; every other level is passed to
        // Glide.trimMemory unchanged.
        switch (i) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_COMPLETE:
            case TRIM_MEMORY_MODERATE:
                Glide.get(this).trimMemory(i);
                break;
            default:
                Glide.get(this).trimMemory(i);
                break;
        }
    }
}
