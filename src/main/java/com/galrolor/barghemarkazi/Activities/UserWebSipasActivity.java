/*
 * Opens a plain activity with its own layout and status bar color, builds a loading dialog holder,
 * and hands taps on the progress text view to ClickDispatcher with tag 25 and this activity.
 */
package com.galrolor.barghemarkazi.Activities;

import app.action.ClickDispatcher;

import U4.LoadingHolder;

import app.shop.dialog.LoadingDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.R;

////////////////////////////////////////// Sipas Web Site ///////////////////////////////////
public class UserWebSipasActivity extends Activity {
    public LoadingHolder progressDialog;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_usersipas);

            // Created before the window setup, so the holder exists even if a later step throws,
            // though its dialog and title then stay null.
            progressDialog = new LoadingHolder();

            final Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.StatusBar));

            progressDialog.dialog = new LoadingDialog(this);

            progressDialog.title = (TextView) findViewById(R.id.progress);

            // If the layout lacks the progress view, findViewById returns null and this call
            // throws into the empty catch, so no click handler is set.
            progressDialog.title.setOnClickListener(new ClickDispatcher(25, this));

        }
        catch (Exception ex)
        {
        }
    }

    @Override
    public final void onTrimMemory(int level) {

        // Running levels clear Glide's memory cache; other levels go to Glide's trimming for that
        // level.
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
