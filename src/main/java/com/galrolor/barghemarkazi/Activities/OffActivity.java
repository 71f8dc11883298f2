/*
 * Provides a standalone screen that submits a typed code and can call RefreshInfo. It extends
 * plain Activity, so it sets its own content view and has no shared frame, menu or basket badge.
 * onCreate colours the status bar black, creates the loading dialog and attaches OffClickListener
 * with tags 0 and 1 to the two buttons. checkOffCode sends the typed text as the name field, and
 * refreshInfo sends category 1. Both answer through OffResponseCallback, with tags 0 and 1
 * respectively.
 */
package com.galrolor.barghemarkazi.Activities;

import app.shop.util.AppUtils;

import app.shop.ui.InviteViews;
import app.shop.ui.OffClickListener;
import app.shop.ui.OffResponseCallback;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import app.shop.dialog.LoadingDialog;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OffActivity extends Activity {


    /**
     * Holds the loading dialog, the code field and both buttons. The request methods read it, so
     * they work only after onCreate has run.
     */
    public InviteViews viewState;

    /**
     * Shows the loading dialog, then posts the pass, the token and the current text of the code
     * field as the name. Any exception stops the method before the request is queued.
     */
    public final void checkOffCode() {
        try
        {
            JSONArray cachedArray = AppUtils.cachedArray;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/Service/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();


            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            passViewModel.setName(viewState.codeInput.getText().toString());
            viewState.loadingDialog.show();

            RegisterAndLoginInterface serviceMethods = retrofit.create(RegisterAndLoginInterface.class);
            serviceMethods.ChekOffCode(passViewModel).enqueue(new OffResponseCallback(this,0));
        }
        catch (Exception e)
        {

        }

    }


    /**
     * Sends the category id "1" along with the pass and token. Unlike checkOffCode, it does not
     * show the loading dialog.
     */
    public final void refreshInfo() {
        try
        {
            JSONArray cachedArray = AppUtils.cachedArray;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/Service/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();


            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            passViewModel.setId_cat(String.valueOf(1));

            RegisterAndLoginInterface serviceMethods = retrofit.create(RegisterAndLoginInterface.class);
            serviceMethods.RefreshInfo(passViewModel).enqueue(new OffResponseCallback(this,1));


        }
        catch (Exception e)
        {
        }
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(R.layout.activity_off);
            viewState=new InviteViews();
            // Created first so it exists before either button can start a request that shows it.
            viewState.loadingDialog=new LoadingDialog(OffActivity.this);


            Window window = getWindow();
            // setStatusBarColor takes effect only while the window draws its own system bar
            // backgrounds, which is why this flag is set first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Context.getColor(int) requires API level 23 or higher.
            window.setStatusBarColor(this.getColor(R.color.black));

            viewState.checkButton=(TextView) findViewById(R.id.inviteButton);
            viewState.codeInput=(EditText) findViewById(R.id.inviteCode);

            viewState.checkButton.setOnClickListener(
                    new OffClickListener(this,0));

            viewState.refreshButton=(TextView) findViewById(R.id.defaultButton);
            viewState.refreshButton.setOnClickListener(new OffClickListener(this,1));

        }
        catch (Exception e)
        {
        }

    }
    @Override
    public final void onTrimMemory(int level) {

        // Running-state pressure clears Glide's memory cache, and every other level goes to
        // trimMemory.
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                Glide.get(this).trimMemory(level);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
        }
    }
}
