/*
 * Shows the contact screen as a plain Activity rather than a ParentActivity, so it sets its own
 * content view and has no options menu. onCreate colours the status bar and gives each of the
 * three option texts a ContactClickListener carrying its index 0, 1 or 2, which lets one listener
 * class tell the taps apart.
 */
package com.galrolor.barghemarkazi.Activities;

import containers.BlogViews;

import ui.ContactClickListener;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.R;

public class CallUsActivity extends Activity {

    public BlogViews callUsUi;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {

            setContentView(R.layout.contact_screen);
            callUsUi = new BlogViews(13, false);

            Window window = getWindow();
            // This flag must be set for setStatusBarColor on the next line to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.statusBar_callUs));

            callUsUi.firstOption = findViewById(R.id.firstOptionText);
            ((TextView) callUsUi.firstOption).setOnClickListener(new ContactClickListener(this, 0));

            callUsUi.secondOption = findViewById(R.id.secondOptionText);
            ((TextView) callUsUi.secondOption).setOnClickListener(new ContactClickListener(this, 1));

            callUsUi.thirdOption = findViewById(R.id.thirdOptionText);
            ((TextView) callUsUi.thirdOption).setOnClickListener(new ContactClickListener(this, 2));

        } catch (Exception ex) {

        }


    }

    @Override
    public final void onTrimMemory(int level) {
        // Running-pressure levels empty Glide's memory cache; every other level is handed
        // unchanged to Glide.trimMemory.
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
                break;
        }
    }
}
