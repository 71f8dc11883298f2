/*
 * Shows the same profile form inside the ParentActivity shell. It inflates the layout into the
 * shared CallbackHandler.dialogFrame and keeps the inputs in a BasketScreenViews holder. onCreate
 * binds the inputs, creates the loading dialog and starts fetchProfile, which sends GetEditUser
 * with EditProfileLoginCallback mode 1. sendProfileUpdate sends the edited values through EditUser
 * with mode 0. The options menu and its items are written into static CallbackHandler fields, so
 * whichever screen builds its menu last overwrites what the others stored.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.BasketScreenViews;
import ui.EditProfileLoginCallback;
import ui.EditProfileLoginClickListener;

import app.shop.dialog.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EditProfileLoginActivity extends ParentActivity {
    /**
     * The holder's field names come from another screen. Here refreshLayout is the name box,
     * emptyState is family, footerView is email, sumText is year, recyclerView is month and
     * refreshContainer is day.
     */
    public BasketScreenViews formViews;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Inflates into the container held in CallbackHandler.dialogFrame instead of calling
            // setContentView, so this form appears inside that frame. super.onCreate runs before
            // this line.
            getLayoutInflater().inflate(R.layout.activity_edit_profile, CallbackHandler.dialogFrame);
            this.formViews = new BasketScreenViews();
            this.formViews.contentLayout = findViewById(2131362431);
            // This view is looked up by its raw resource id and hidden before the form is used.
            this.formViews.contentLayout.setVisibility(View.GONE);
            this.formViews.refreshLayout = findViewById(R.id.name);
            this.formViews.emptyState = findViewById(R.id.family);
            this.formViews.footerView = findViewById(R.id.email);
            this.formViews.sumText = findViewById(R.id.year);
            this.formViews.recyclerView = findViewById(R.id.month);
            this.formViews.refreshContainer = findViewById(R.id.day);
            // Created before fetchProfile, which shows it at once.
            this.formViews.progressDialog = new LoadingDialog(this);
            // The request is enqueued before the title and root listeners are attached. Retrofit
            // delivers its callback on the main thread only after onCreate returns, so the
            // listeners are in place by then.
            fetchProfile();
            this.formViews.titleText = findViewById(R.id.txt_title);
            // Modes 0 and 1 of EditProfileLoginClickListener tell the title text apart from the
            // root layout.
            this.formViews.titleText.setOnClickListener(new EditProfileLoginClickListener(this, 0));
            this.formViews.rootLayout = findViewById(R.id.root);
            ((LinearLayout) this.formViews.rootLayout).setOnClickListener(new EditProfileLoginClickListener(this, 1));
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onTrimMemory(int i) {
        // The level goes to the superclass first. Then the same Glide rules apply: 5, 10 and 15
        // clear the cache, and any other level is passed to trimMemory.
        super.onTrimMemory(i);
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
            // The menu and each looked-up item are kept in static CallbackHandler fields rather
            // than in this activity.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_overflow, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.home_menu);
            CallbackHandler.menuItemThree = menu.findItem(R.id.action_search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.action_back);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.action_forward);
            CallbackHandler.menuItemFive = menu.findItem(R.id.action_edit);
            // On this screen back, forward and search are visible, while edit and home are hidden.
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(true);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);
            ParentActivity.showBasketBadge(this);
            return true;
        } catch (Exception unused) {
            // Returning false on any failure tells Android not to display the menu.
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        try {
            int itemId = menuItem.getItemId();
            // Back goes to the framework's back handling and search opens SearchViewActivity.
            // Every item, handled or not, still reaches the superclass, which supplies the return
            // value.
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

    public final void fetchProfile() {
        try {
            Retrofit build = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiService/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            // Like the plain edit screen, the load request sends only the pass string and the
            // stored token.
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            this.formViews.progressDialog.show();
            build.create(RegisterAndLoginInterface.class).GetEditUser(passViewModel).enqueue(new EditProfileLoginCallback(this, 1));
        } catch (Exception unused) {
        }
    }

    public final void sendProfileUpdate() {
        try {
            Retrofit build = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiService/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            passViewModel.setName(((EditText) this.formViews.refreshLayout).getText().toString());
            // Birth date is day/month/year taken from refreshContainer, recyclerView and sumText.
            // If all three are empty, the result is "//".
            passViewModel.setBirthDate(((EditText) this.formViews.refreshContainer).getText().toString() + "/" + ((EditText) this.formViews.recyclerView).getText().toString() + "/" + ((EditText) this.formViews.sumText).getText().toString());
            passViewModel.setFamily(((EditText) this.formViews.emptyState).getText().toString());
            passViewModel.setEmail(((EditText) this.formViews.footerView).getText().toString());
            this.formViews.progressDialog.show();
            // Mode 0 handles the save reply, while fetchProfile uses mode 1.
            build.create(RegisterAndLoginInterface.class).EditUser(passViewModel).enqueue(new EditProfileLoginCallback(this, 0));
        } catch (Exception unused) {
        }
    }
}
