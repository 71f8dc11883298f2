/*
 * Screen for inviting a friend by phone number. onCreate sets the content view, gathers two
 * clickable text views and the phone field into an InviteViews holder, colours the status bar and
 * attaches InviteClickListener instances tagged 0 and 1. sendInvite reads the phone field, shows
 * the loader and queues an invite request handled by a CallbackHandler tagged 6.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.InviteClickListener;
import app.shop.ui.InviteViews;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.shop.dialog.LoadingDialog;

public class InviteFriendsActivity extends Activity
{
    /**
     * Filled in onCreate; sendInvite reads phoneInput and loader from it, so onCreate must have
     * finished first.
     */
    public InviteViews views;

    @Override
    public final void onBackPressed()
    {
        // An exception from the default back handling is swallowed, and the press then has no
        // effect.
        try
        {
            super.onBackPressed();
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        try
        {
            setContentView(2131558459);
            views = new InviteViews();
            views.loader = new LoadingDialog(this);
            views.firstButton = (TextView) findViewById(2131363023);
            views.secondButton = (TextView) findViewById(2131363025);
            views.phoneInput = (EditText) findViewById(2131362216);
            Window window = getWindow();
            // setStatusBarColor has no effect unless it is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(2131099741));
            views.firstButton.setOnClickListener(new InviteClickListener(this, 0));
            views.secondButton.setOnClickListener(new InviteClickListener(this, 1));
        }
        catch (Exception e) {
        }
    }

    /**
     * The request runs asynchronously, and the outcome arrives in the CallbackHandler rather than
     * as a return value.
     */
    public final void sendInvite()
    {
        try
        {
            // Reading the field makes sure AppUtils is initialised.
            JSONArray appData = AppUtils.appData;
            Retrofit build = (new Retrofit.Builder()).baseUrl("https://shop.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            // The typed phone number is sent in the name field, exactly as entered, with no
            // trimming or checks.
            passViewModel.setName(views.phoneInput.getText().toString());
            // Shown before the request is queued so it covers the whole round trip.
            views.loader.show();
            RegisterAndLoginInterface registerAndLoginInterface = build.create(RegisterAndLoginInterface.class);
            registerAndLoginInterface.invite(passViewModel).enqueue(new CallbackHandler(6, this));
        }
        catch (Exception e) {
        }
    }
}
