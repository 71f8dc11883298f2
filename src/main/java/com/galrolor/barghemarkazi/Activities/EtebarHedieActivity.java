/*
 * Shows a screen with two button layouts inside the ParentActivity shell and requests slider data
 * from the server when it is created. onCreate inflates the layout into
 * CallbackHandler.dialogFrame and wires both buttons to EtebarHedieClickListener in modes 0 and 1.
 * It then calls loadSlider, which enqueues Slider2 with a SliderCallback. The options menu is
 * written into the static CallbackHandler fields that other screens also overwrite.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.LayoutCallback;

import app.measurement.SliderCallback;

import app.callbacks.CallbackHandler;

import ui.EtebarHedieClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EtebarHedieActivity extends ParentActivity {
    /**
     * Only creditLayout and recentCreditLayout are filled here. The constructor arguments are
     * LayoutCallback's own settings.
     */
    public LayoutCallback views;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Inflates into the shared CallbackHandler.dialogFrame, so this content appears inside
            // that frame rather than replacing the window content.
            getLayoutInflater().inflate(R.layout.activity_etebar_hedie, CallbackHandler.dialogFrame);
            this.views = new LayoutCallback(18, false);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                extras.getInt("Idshop");
            }
            this.views.creditLayout = findViewById(R.id.btn_etebar);
            ((LinearLayout) this.views.creditLayout).setOnClickListener(new EtebarHedieClickListener(this, 0));
            this.views.recentCreditLayout = findViewById(R.id.btn_akharin_etebar);
            ((LinearLayout) this.views.recentCreditLayout).setOnClickListener(new EtebarHedieClickListener(this, 1));
            // Called last, after both buttons are bound, so an exception earlier in onCreate also
            // skips the request.
            loadSlider();
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onTrimMemory(int i) {
        // Levels 5, 10 and 15 clear Glide's memory cache. Every other level, 20 included, is
        // passed to trimMemory unchanged.
        if (i == 5 || i == 10 || i == 15) {
            Glide.get(this).clearMemory();
        } else if (i != 20) {
            if (i == 40 || i == 60 || i == 80) {
                Glide.get(this).trimMemory(i);
            } else {
                Glide.get(this).trimMemory(i);
            }
        } else {
            Glide.get(this).trimMemory(i);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The menu and its items go into static CallbackHandler fields that the last screen to
            // build a menu owns.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_overflow, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.home_menu);
            CallbackHandler.menuItemThree = menu.findItem(R.id.action_search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.action_back);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.action_forward);
            CallbackHandler.menuItemFive = menu.findItem(R.id.action_edit);
            // Back, search and home are shown here, while forward and edit are hidden.
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);
            ParentActivity.showBasketBadge(this);
            return true;
        } catch (Exception unused) {
            // False on failure tells Android not to display the menu.
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        try {
            int itemId = menuItem.getItemId();
            // Back uses the framework's back handling and search opens SearchViewActivity. The
            // superclass still decides the return value for every item.
            if (itemId == R.id.action_back) {
                super.onBackPressed();
            } else if (itemId == R.id.action_search) {
                startActivity(new Intent(this, SearchViewActivity.class));
            }
            return super.onOptionsItemSelected(menuItem);
        } catch (Exception unused) {
            return false;
        }
    }

    public final void loadSlider() {
        try {
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            // This request sends only the fixed pass string, with no user token, and shows no
            // loading dialog. The reply goes to SliderCallback with argument 21.
            new Retrofit.Builder().baseUrl("https://api.example/Api/ApiService/").addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class).Slider2(passViewModel).enqueue(new SliderCallback(21));
        } catch (Exception unused) {
        }
    }
}
