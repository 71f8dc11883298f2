/*
 * Runs the code-verification screen for a mobile number passed in the launching intent under
 * "Mobile". onCreate builds a view holder with a loading dialog, wires the container and three
 * text buttons to VerifyClickListener with tags 0 to 3, and registers a keyboard-visibility
 * listener. login sends the mobile number, and verifyCode sends the typed code as an int. Both
 * show the loading dialog and enqueue a fresh Retrofit request whose reply goes to
 * VerifyResponseCallback with tag 1 or 2. The same class also serves as the keyboard listener,
 * with tag 0.
 */
package com.galrolor.barghemarkazi.Activities;

import app.views.CategoryViews;

import app.shop.util.AppUtils;

import U4.VerifyClickListener;
import app.shop.ui.VerifyResponseCallback;

import app.shop.dialog.LoadingDialog;
import app.shop.ui.ListCallback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

///////////////////////////////////////// Verification Code/////////////////////////////////////
public class VerifyActivity extends Activity {


    /**
     * Holds the loading dialog, the container, the code input and the three text buttons. It is
     * filled in onCreate, which must run before verifyCode or login use it.
     */
    public CategoryViews viewHolder;
    /**
     * Stays null when the intent has no extras or no "Mobile" entry; login sends it as it is.
     */
    public String mobileNumber;


    ///////////////////////////////// Check Verify Code //////////////////////////////////////
    public final void verifyCode() {
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/ServiceApi/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ((LoadingDialog) viewHolder.loadingDialog).show();
            // The dialog is already shown at this point. Empty, non-numeric or out-of-int input
            // such as "2147483648" makes parseInt throw, and the catch closes the dialog without
            // sending a request.
            PassViewModel mainReqProductType = new PassViewModel();
            mainReqProductType.setPass("YOUR_API_PASSWORD");
            mainReqProductType.setTokenNotfication("");
            mainReqProductType.setToken(AppUtils.getToken(getApplicationContext()));
            // parseInt drops leading zeros and accepts a sign, so a typed "0123" is sent as 123.
            mainReqProductType.setCod(Integer.parseInt(((EditText) viewHolder.codeInput).getText().toString()));

            RegisterAndLoginInterface api = retrofit.create(RegisterAndLoginInterface.class);

            api.Verification(mainReqProductType).enqueue(new VerifyResponseCallback(VerifyActivity.this,2));

        } catch (Exception ex) {
            ListCallback.cancel((LoadingDialog) viewHolder.loadingDialog);
        }

    }

    //////////////Hidden Keyboard////////////////////////
    public static void hideKeyboard(Activity activity) {
        // getCurrentFocus returns null when no view has focus. The resulting exception is caught,
        // so the call then does nothing.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ex) {
        }
    }

    ///////////////////////////////// Start api ///////////////////////////////////////////////////////////////
    public final void login() {
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/ServiceApi/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            PassViewModel Request = new PassViewModel();
            Request.setPass("YOUR_API_PASSWORD");
            Request.setToken(AppUtils.getToken(getApplicationContext()));
            Request.setMobile(mobileNumber);

            ((LoadingDialog) viewHolder.loadingDialog).show();

            RegisterAndLoginInterface api = retrofit.create(RegisterAndLoginInterface.class);

            api.Login(Request).enqueue(new VerifyResponseCallback(VerifyActivity.this,1));
        } catch (Exception ex) {
        }

    }

    ///////////////////// hidekeyboard ////////////////////////
    public void hidekyboard(View v) {
        // The View argument is ignored; the activity's focused view decides which window is
        // addressed.
        hideKeyboard(this);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_verify);
            // The loading dialog is set right after the holder, so login can show it even if a
            // later view lookup in onCreate fails.
            viewHolder = new CategoryViews(5);
            viewHolder.loadingDialog = new LoadingDialog(this);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mobileNumber = extras.getString("Mobile");
            }

            final Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getColor(R.color.StatusBar));

            // A null view throws at its setOnClickListener call and leaves every later view or
            // listener in this block unset.
            viewHolder.container = (FrameLayout) findViewById(R.id.container);
            ((FrameLayout) viewHolder.container).setOnClickListener(new VerifyClickListener(this,0));

            KeyboardVisibilityEvent.setEventListener(this, new VerifyResponseCallback(VerifyActivity.this,0));

            viewHolder.resendButton = (TextView) findViewById(R.id.resendButton);
            viewHolder.changeNumberButton = (TextView) findViewById(R.id.changeNumberButton);
            viewHolder.helpButton = (TextView) findViewById(R.id.helpButton);
            viewHolder.codeInput = (EditText) findViewById(R.id.codeInput);
            ((EditText) viewHolder.codeInput).setFocusable(true);
            ((TextView) viewHolder.changeNumberButton).setOnClickListener(new VerifyClickListener(this,1));
            ((TextView) viewHolder.resendButton).setOnClickListener(new VerifyClickListener(this,2));
            ((TextView) viewHolder.helpButton).setOnClickListener(new VerifyClickListener(this,3));



        } catch (Exception ex) {
        }
    }

    @Override
    public final void onTrimMemory(int level) {

        // Running levels clear Glide's memory cache; the rest go to Glide's own trimming.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
        }
    }
}
