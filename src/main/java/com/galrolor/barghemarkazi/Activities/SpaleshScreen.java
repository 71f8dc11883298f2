/*
 * Runs the launch screen. It lays out under the system bars, asks Firebase Messaging for the push
 * token, animates the logo and the children of the animation container once the window has focus,
 * and posts delayed work on the Handler in the field, which onPause clears. startPopUpUpdate,
 * startPopupNews and navigateAfterSplash form a fallback chain: if building or enqueuing one
 * request throws, the next step runs, and the last step opens Profile2Activity and finishes this
 * screen. Replies to the two requests go to SplashResponseCallback with tag 0 or tag 1.
 */
package com.galrolor.barghemarkazi.Activities;

import A4.SplashRunnable;

import D1.PushTokenListener;

import app.action.ClickDispatcher;

import app.measurement.DispatchTask;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.WindowCompat;

import app.shop.util.AppUtils;

import U4.SplashResponseCallback;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SpaleshScreen extends Activity {
    /**
     * Shared by onCreate, onResume and onPause, so onPause can only drop what was posted to the
     * Handler this field holds at that moment.
     */
    public Handler handler;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before the try so the field is not null when onResume posts to it, even if a later
        // step in onCreate throws. The postDelayed step below replaces it with another Handler,
        // which is also on the main looper because onCreate runs on the main thread.
        handler = new Handler(Looper.getMainLooper());

        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);

        try
        {


            // Lets content draw behind the status and navigation bars; the window flag and the
            // status bar color below then paint the bar background.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );

            super.onCreate(savedInstanceState);
            setContentView(R.layout.splash_screen);

            Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getColor(R.color.statusbar_gray));

            //Get Token
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushTokenListener(11));

            (handler = new Handler()).postDelayed(new DispatchTask(18, this), 3000);

            // If the layout has no txtFastExit view, findViewById returns null and the next call
            // throws into the empty catch, leaving the tap unhandled. The token request and the
            // delayed task are already in place by then.
            TextView txtFastExit = findViewById(R.id.txtFastExit);
            txtFastExit.setOnClickListener(new ClickDispatcher(23, this));

        }
        catch (Exception ex)
        {
        }
    }

    @Override
    public final void onPause() {

        super.onPause();
        try {
            // Drops what waits on the Handler in the field: the DispatchTask and the runnable
            // posted from onResume, so nothing goes on while the splash is away.
            handler.removeMessages(0);

        } catch (Exception ex) {
        }


    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume posts a fresh runnable 3000 ms later on the Handler in the field, which
        // onPause clears.
        handler.postDelayed(new SplashRunnable(29, this, handler, false), 3000);
    }

    /**
     * Runs on each focus gain. Every target is an absolute end value, so once the views have
     * reached them, a rerun restarts the animators without further visible movement.
     */
    public final void animateViews() {
        try {
            ImageView ivLogo = findViewById(R.id.iv_logo);

            ViewGroup viewGroup = findViewById(R.id.animation_view);

            // The logo slides 350 px down, starting 300 ms after start() and lasting 1000 ms. A
            // decelerate factor above 1 makes the ease-out stronger than the default of 1.
            ViewPropertyAnimatorCompat logoAnimator = ViewCompat.animate(ivLogo);
            logoAnimator.translationY(350f);
            logoAnimator.setStartDelay(300L);
            logoAnimator.setDuration(1000L);
            DecelerateInterpolator logoInterpolator = new DecelerateInterpolator(1.2f);

            logoAnimator.setInterpolator(logoInterpolator);
            logoAnimator.start();

            // Children are staggered by 300 ms per index: index 0 starts at 500 ms, index 1 at 800
            // ms, index 2 at 1100 ms. An empty container runs no loop pass.
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View v = viewGroup.getChildAt(index);
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(v);
                // Buttons grow to full size in 500 ms; any other child moves to 50 px down and
                // reaches full opacity in 1000 ms.
                if (v instanceof Button) {
                    animator.scaleY(1.0f);
                    animator.scaleX(1.0f);
                    animator.setStartDelay(500 + index * 300);
                    animator.setDuration(500L);
                } else {
                    animator.translationY(50f);
                    animator.alpha(1f);
                    animator.setStartDelay(500 + index * 300);
                    animator.setDuration(1000L);
                }

                DecelerateInterpolator interpolator = new DecelerateInterpolator();
                animator.setInterpolator(interpolator);
                animator.start();
            }
        }
        catch (Exception ex)
        {
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // On focus loss the method does nothing, neither the animation nor the superclass call.
        if (hasFocus) {
            try {
                animateViews();
                super.onWindowFocusChanged(hasFocus);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        // Levels sent while the app is still running drop Glide's whole memory cache; every other
        // level, listed or not, is passed to Glide so that it trims according to that level.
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

    /**
     * Builds a new Retrofit client on each call. Only a synchronous exception moves on to
     * startPopupNews; the server's answer is delivered to SplashResponseCallback with tag 0.
     */
    public final void startPopUpUpdate() {
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/ServiceApi/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            final PassViewModel mainReqProductType = new PassViewModel();
            mainReqProductType.setPass("YOUR_API_PASSWORD");
            mainReqProductType.setToken(AppUtils.getToken(getApplicationContext()));

            RegisterAndLoginInterface api = retrofit.create(RegisterAndLoginInterface.class);

            api.PopUpUpdate(mainReqProductType).enqueue(new SplashResponseCallback(SpaleshScreen.this,0));

        }
        catch (Exception ex)
        {
            startPopupNews();
        }
    }
/////////////////////////////////////////// PopUp News ///////////////////////////////////
    public final void startPopupNews()
    {
        // Same request shape as startPopUpUpdate but with tag 1. If building or enqueuing throws,
        // navigateAfterSplash runs at once so the splash does not stay open.
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/ServiceApi/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            final PassViewModel mainReqProductType = new PassViewModel();
            mainReqProductType.setPass("YOUR_API_PASSWORD");
            mainReqProductType.setToken((AppUtils.getToken(getApplicationContext())));

            RegisterAndLoginInterface api = retrofit.create(RegisterAndLoginInterface.class);

            api.popupnews(mainReqProductType).enqueue(new SplashResponseCallback(SpaleshScreen.this,1));

        }
        catch (Exception ex)
        {
            navigateAfterSplash();
        }
    }


    /**
     * Every branch opens Profile2Activity; the branches differ only in whether stored account
     * values are reset and the task is cleared. For example, with a token set, lastlogin 0 and
     * Status 2, the reset runs and lastlogin becomes 1, so the next launch with a token takes the
     * plain branch.
     */
    public final void navigateAfterSplash() {
        Intent intent;

        // The empty-string test comes first, and "".equals(null) is false, so a null token reaches
        // the null test without a NullPointerException. Either case skips the reset logic.
        if ("".equals(AppUtils.getToken(getApplicationContext())) || AppUtils.getToken(getApplicationContext()) == null) {

            {
                intent = new Intent(getApplicationContext(), Profile2Activity.class);
            }
        } else {


            // Runs only when lastlogin is 0 (the default when unset) and Status is 2. It resets
            // every stored account value and the badge, then stores 1 so the reset happens once.
            if (getSharedPreferences("lastlogin", MODE_PRIVATE).getInt("lastlogin", DEFAULT_CODE) == 0 && getSharedPreferences("Status", MODE_PRIVATE).getInt("Status", 0) == 2) {
                //for first run we save lastlogin = 1
                //lastlogin=0 means first time

                AppUtils.setStatusGroup(this, 1);
                AppUtils.saveBasketTotal(this, 0f);
                AppUtils.saveBasketDiscount(this, 0f);
                AppUtils.setWallet(this, 0f);
                AppUtils.setLoginMode(this, 0);
                AppUtils.clearSession(this);
                AppUtils.saveToken(this, "");
                AppUtils.saveName(this, "");
                ParentActivity.resetBasketBadge(this);

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a later read in this process already sees 1.
                SharedPreferences sharedPreferences = getSharedPreferences("lastlogin", MODE_PRIVATE);
                sharedPreferences.edit().putInt("lastlogin", 1).apply();

                // NEW_TASK together with CLEAR_TASK starts Profile2Activity in a fresh task and
                // drops every activity that was below it, so Back cannot return to screens from
                // before the reset.
                intent = new Intent(this, Profile2Activity.class);
                int intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                intent.addFlags(intentFlags);

            } else {
                //lastlogin=1 means open app not first time!!!


                intent = new Intent(getApplicationContext(), Profile2Activity.class);
            }
        }

        // finish removes the splash, so Back from the next screen does not return to it.
        startActivity(intent);
        finish();

    }
}
