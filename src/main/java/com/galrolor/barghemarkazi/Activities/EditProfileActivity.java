/*
 * Loads the user's profile from the server when the screen is created and sends the edited name,
 * family, email and birth date back on request. onCreate binds every input into one
 * EditProfileViews holder and then calls fetchProfile. fetchProfile sends GetEditUser with
 * EditProfileCallback in mode 1. sendProfileUpdate reads the same holder and sends EditUser with
 * mode 0. Both requests show the holder's loading dialog first, and both callbacks receive this
 * activity.
 */
package com.galrolor.barghemarkazi.Activities;

import app.shop.util.AppUtils;

import ui.EditProfileCallback;
import ui.EditProfileClickListener;
import ui.EditProfileViews;

import app.shop.dialog.LoadingDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EditProfileActivity extends Activity {
    /**
     * Holder shared through this activity with EditProfileClickListener and EditProfileCallback.
     * It is null until onCreate creates it, and an exception partway through onCreate leaves later
     * fields unset.
     */
    public EditProfileViews views;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            setContentView(R.layout.activity_edit_profile);
            views = new EditProfileViews();
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, needed for the status bar color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.color1));
            // Must exist before fetchProfile runs, because that method shows it straight away.
            views.loadingDialog = new LoadingDialog(this);
            views.nameInput = findViewById(R.id.name);
            views.familyInput = findViewById(R.id.family);
            views.emailInput = findViewById(R.id.email);
            views.yearInput = findViewById(R.id.year);
            views.monthInput = findViewById(R.id.month);
            views.dayInput = findViewById(R.id.day);
            views.actionText = findViewById(R.id.txt_title);
            // Modes 0 and 1 of the same listener class tell the title text apart from the root
            // layout.
            views.actionText.setOnClickListener(new EditProfileClickListener(this, 0));
            views.rootLayout = findViewById(R.id.root);
            ((LinearLayout) views.rootLayout).setOnClickListener(new EditProfileClickListener(this, 1));
            // Runs last, so every field of views is set before the request is enqueued and before
            // its callback can use this activity.
            fetchProfile();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onTrimMemory(int i) {
        // Levels 5, 10 and 15 clear Glide's whole memory cache. Every other level, including 20
        // and 40, 60 or 80, is passed unchanged to trimMemory, so the later branches all do the
        // same thing.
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

    public final void fetchProfile() {
        try {
            // A new Retrofit instance with Gson conversion is built on every call. Nothing is kept
            // between requests.
            Retrofit build = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiService/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            // The load request carries only the fixed pass string and the stored token, with no
            // form values.
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            ((LoadingDialog) views.loadingDialog).show();
            build.create(RegisterAndLoginInterface.class).GetEditUser(passViewModel).enqueue(new EditProfileCallback(this, 1));
        } catch (Exception unused) {
        }
    }

    public final void sendProfileUpdate() {
        try {
            Retrofit build = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiService/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            passViewModel.setName(((EditText) views.nameInput).getText().toString());
            passViewModel.setFamily(((EditText) views.familyInput).getText().toString());
            // Day, month and year are joined with slashes in that order, with no digit or range
            // check. If all three boxes are empty, the result is "//".
            passViewModel.setBirthDate(((EditText) views.dayInput).getText().toString() + "/" + ((EditText) views.monthInput).getText().toString() + "/" + ((EditText) views.yearInput).getText().toString());
            passViewModel.setEmail(((EditText) views.emailInput).getText().toString());
            ((LoadingDialog) views.loadingDialog).show();
            // Mode 0 of EditProfileCallback handles the save reply. fetchProfile uses mode 1 for
            // the load reply.
            build.create(RegisterAndLoginInterface.class).EditUser(passViewModel).enqueue(new EditProfileCallback(this, 0));
        } catch (Exception unused) {
        }
    }
}
