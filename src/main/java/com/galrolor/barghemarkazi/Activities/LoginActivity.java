/*
 * Login screen where the user enters a mobile number. login sends that number with the stored
 * token in a Login request handled by LoginResponseCallback. onCreate colours the status bar,
 * registers a keyboard visibility listener, and attaches LoginClickListener instances tagged 0, 1
 * and 2 to a frame and two text views. sendNotificationToken posts the Firebase messaging token
 * through SetToken. Back asks for confirmation only when this screen is the root of its task.
 */
package com.galrolor.barghemarkazi.Activities;

import app.views.ActivityViews;

import app.shop.util.AppUtils;

import app.shop.ui.LoginClickListener;
import app.shop.ui.LoginDialogListener;
import app.shop.ui.LoginResponseCallback;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.os.Bundle;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;


import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.shop.dialog.LoadingDialog;

public class LoginActivity extends Activity
{
    /**
     * Constant 0, assigned once in the static initialiser below.
     */
    public static final int defaultCode;
    public ActivityViews views;

    static
    {
        defaultCode = 0;
    }

    /**
     * Not wrapped in try, so an exception here reaches the caller. For example, calling it before
     * onCreate has filled views gives a NullPointerException.
     */
    public final void login()
    {
        // Reading the field makes sure AppUtils is initialised.
        JSONArray appData = AppUtils.appData;
        Retrofit retrofit = (new Retrofit.Builder()).baseUrl("https://shop.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
        PassViewModel passViewModel = new PassViewModel();
        passViewModel.setPass("YOUR_API_PASS");
        passViewModel.setToken(AppUtils.getToken(this));
        // The number is sent as typed, without trimming or validation.
        passViewModel.setMobile(((EditText) views.mobileInput).getText().toString());
        ((LoadingDialog) views.loadingDialog).show();
        RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);
        // Tag 2 separates this use from the keyboard listener (0) and the token request (1), which
        // share the same callback class.
        registerAndLoginInterface.Login(passViewModel).enqueue(new LoginResponseCallback(this, 2));
    }
    
    public final void sendNotificationToken()
    {
        try
        {
            // Reading the field makes sure AppUtils is initialised.
            JSONArray appData = AppUtils.appData;
            Retrofit retrofit = (new Retrofit.Builder()).baseUrl("https://shop.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
            ((LoadingDialog)views.loadingDialog).show();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");
            // The stored app token goes into the email field of this request.
            passViewModel.setEmail(AppUtils.getToken(getApplicationContext()));
            // getResult throws if the token task has not completed yet, and the catch then ends
            // the method without sending anything. String.valueOf turns a null token into the text
            // "null".
            passViewModel.setTokenNotfication(String.valueOf(FirebaseMessaging.getInstance().getToken().getResult()));
            RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);
            registerAndLoginInterface.SetToken(passViewModel).enqueue(new LoginResponseCallback(this, 1));
        }
        catch (Exception ignored)
        {
        }
    }
    
    @Override
    public final void onBackPressed()
    {
        // Confirmation is asked only when no activity lies beneath this one in the task; otherwise
        // back returns to the previous screen as usual.
        if (isTaskRoot())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("آیا می خواهید از اپلیکیشن خارج شوید؟");
            builder.setIcon(2131755008);
            // Both dialog buttons are handled by LoginDialogListener, told apart by tags 0 and 1.
            builder.setPositiveButton("بله", new LoginDialogListener(this, 0));
            builder.setNegativeButton("اکنون تمایل ثبت نام ندارم", new LoginDialogListener(this, 1));
            builder.create().show();
        }
        else
        {
            super.onBackPressed();
        }
    }
    
    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(2131558462);
        views = new ActivityViews();
        Window window = getWindow();
        // setStatusBarColor needs this flag in order to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // getColor(int) on the activity needs API level 23 or higher.
        window.setStatusBarColor(getColor(2131099741));
        views.loadingDialog = new LoadingDialog(this);
        // Keyboard show and hide events go to a LoginResponseCallback with tag 0.
        KeyboardVisibilityEvent.setEventListener(this, new LoginResponseCallback(this, 0));
        views.frameLayout = (FrameLayout)findViewById(2131362855);
        ((FrameLayout)views.frameLayout).setOnClickListener(new LoginClickListener(this, 0));
        views.firstText = (TextView)findViewById(2131362905);
        views.secondText = (TextView)findViewById(2131361863);
        ((TextView)views.secondText).setOnClickListener(new LoginClickListener(this, 1));
        // login reads this field, so it must be bound here before any click listener can call
        // login.
        views.mobileInput = (EditText)findViewById(2131361819);
        ((TextView)views.firstText).setOnClickListener(new LoginClickListener(this, 2));
    }
    
    @Override
    public final void onTrimMemory(int level)
    {
        // Running levels 5, 10 and 15 clear Glide's cache outright; 20 and every other level pass
        // to trimMemory unchanged.
        if (level != 5 && level != 10 && level != 15)
        {
            if (level != 20)
            {
                if (level == 40 || level == 60 || level == 80)
                {
                    com.bumptech.glide.Glide.get(this).trimMemory(level);
                }
                else
                {
                    com.bumptech.glide.Glide.get(this).trimMemory(level);
                }
            }
            else
            {
                com.bumptech.glide.Glide.get(this).trimMemory(level);
            }
        }
        else
        {
            com.bumptech.glide.Glide.get(this).clearMemory();
        }
    }
}
