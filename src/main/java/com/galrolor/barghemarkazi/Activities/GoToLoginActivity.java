package com.galrolor.barghemarkazi.Activities;

import app.action.ClickDispatcher;

import app.callbacks.CallbackHandler;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.R;

/**
 * This class is responsible for prompting <a>Login Page</a> to the user.
 */
public class GoToLoginActivity extends Activity {
    /**
     * target holds the login button. It is cast to TextView wherever it is used.
     */
    public CallbackHandler loginViews;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.navigate_to_login);
            this.loginViews = new CallbackHandler(3, false);
            Window window = this.getWindow();
            // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set,
            // so the flag goes first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getColor(R.color.colorwhite));
            // The button's clicks go to ClickDispatcher with code 10, which is also given this
            // activity.
            loginViews.target = (TextView) findViewById(R.id.btn_LoginToAccount);
            ((TextView) loginViews.target).setOnClickListener(new ClickDispatcher(10, this));
        } catch (Exception ignore) {
        }
    }

    /**
     * This callback is called when the memory on the device is low.
     * We would like to limit our usage of resources as much as possible.
     */
    @Override
    public final void onTrimMemory(int level) {
        // The three RUNNING levels share one call. Every other level, including UI_HIDDEN and any
        // unlisted value, passes the level itself on.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case TRIM_MEMORY_UI_HIDDEN: // = 20, The process had been showing a user interface, and is no longer doing so.
                Glide.get(this).trimMemory(level);
                break;
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
                break;
        }
    }
}
