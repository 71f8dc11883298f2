/*
 * A variant of the shop screen in which every bottom-navigation tab is a new FragmentTabPage whose
 * ARG_PAGE argument picks its content. onCreate wires the navigation listener to showTabPage,
 * shows the profile page directly, starts the profile refresh, and then reads the launch URI's
 * Status for a payment alert. All of these steps sit in one try, so an exception at any step skips
 * the steps after it. The refresh response goes to a CallbackHandler created with code 9.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.CancelDialogListener;
import app.shop.ui.FragmentListener;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Profile screen: the tab pages (FragmentTabPage) in innercontiner2, the account page first, and
 * the bottom navigation's home, categories and profile items switch between them. It shows
 * payment-status alerts and refreshes the profile on open.
 */
public class ProfileActivity extends ParentActivity implements FragmentListener {
    /**
     * Skips the request when the stored token is empty. Otherwise it builds a new Retrofit client
     * per call and enqueues RefreshInfo with the token and category id "1", returning before the
     * response arrives. Exceptions, such as a null token failing the comparison, are swallowed.
     */
    public final void refreshProfile() {
        try {
            if (!AppUtils.getToken(getApplicationContext()).equals("")) {
                Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
                RegisterAndLoginInterface service = retrofit.create(RegisterAndLoginInterface.class);
                PassViewModel passViewModel = new PassViewModel();
                passViewModel.setPass("YOUR_API_PASSWORD");
                passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
                passViewModel.setId_cat(String.valueOf(1));
                service.RefreshInfo(passViewModel).enqueue(new CallbackHandler(9, this));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the tab page of a bottom navigation item: home 1, categories 2, profile the account
     * page 3. Other items show nothing new.
     */
    public final boolean showTabPage(int itemId) {
        int page = itemId == R.id.navigation_home ? 1 : itemId == R.id.navigation_category ? 2 : itemId == R.id.navigation_profile ? 3 : 0;
        // Returning false for unknown items tells BottomNavigationView not to mark them as
        // selected.
        if (page == 0) {
            return false;
        }
        Bundle args = new Bundle();
        args.putInt("ARG_PAGE", page);
        FragmentTabPage tabPage = new FragmentTabPage();
        tabPage.setArguments(args);
        // Each call builds a new page and replaces the container's fragment without a back-stack
        // entry, so Back does not return to earlier tabs. Example: a tap on navigation_category
        // commits a page with ARG_PAGE=2.
        getSupportFragmentManager().beginTransaction().replace(R.id.innercontiner2, tabPage).commit();
        return true;
    }

    @Override
    public final void onTrimMemory(int level) {
        // Running-state levels clear Glide's memory cache entirely, and all other levels go to
        // Glide.trimMemory(level).
        if (level == TRIM_MEMORY_RUNNING_MODERATE) {
            Glide.get(this).clearMemory();
        } else if (level == TRIM_MEMORY_COMPLETE) {
            Glide.get(this).trimMemory(level);
        } else if (level == TRIM_MEMORY_BACKGROUND) {
            Glide.get(this).trimMemory(level);
        } else if (level == TRIM_MEMORY_MODERATE) {
            Glide.get(this).trimMemory(level);
        } else if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            Glide.get(this).clearMemory();
        } else if (level == TRIM_MEMORY_RUNNING_LOW) {
            Glide.get(this).clearMemory();
        } else if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).trimMemory(level);
        } else {
            Glide.get(this).trimMemory(level);
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getLayoutInflater().inflate(R.layout.notification_fragment_dialog_show, CallbackHandler.dialogFrame);
            BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation2);
            // Selected before the listener is set, so it triggers no showTabPage; the profile page
            // is instead shown by the explicit showTabPage call right after.
            bottomNavigation.setSelectedItemId(R.id.navigation_profile);
            bottomNavigation.setOnNavigationItemSelectedListener(item -> showTabPage(item.getItemId()));
            showTabPage(R.id.navigation_profile);
            refreshProfile();
            Uri data = getIntent().getData();
            // A missing data URI or a non-numeric Status throws here, and the catch skips only the
            // alerts, since the page and the refresh are already under way. Status -1 and 0 each
            // show an alert, with CancelDialogListener codes 8 and 9; other values show none.
            int status = Integer.parseInt(data.getQueryParameter("Status"));
            if (status == -1) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setMessage("پرداخت با خظا مواجه شد در صورت برگشت نشدن مبلغ به حساب شما تا ساعتی دیگر با پشتیبانی تماس بگیرید");
                alertDialog.setIcon(R.mipmap.ic_launcher);
                alertDialog.setPositiveButton("متوجه شدم", new CancelDialogListener(8));
                alertDialog.create().show();
            } else if (status == 0) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setMessage("پرداخت با خظا مواجه شد  با پشتیبانی تماس بگیرید");
                alertDialog.setIcon(R.mipmap.ic_launcher);
                alertDialog.setPositiveButton("متوجه شدم", new CancelDialogListener(9));
                alertDialog.create().show();
            }

        } catch (Exception ex) {


        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Search and basket are shown, while back and logout are hidden. A missing item
            // throws, false is returned, and no menu is displayed.
            getMenuInflater().inflate(R.menu.optional_app_menu, menu);
            CallbackHandler.menuItemThree = menu.findItem(R.id.Search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.item_Back);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.logOut);
            CallbackHandler.menuItemFour = menu.findItem(R.id.basketSetting);
            CallbackHandler.menuItemOne.setVisible(false);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == R.id.item_Back) {
                // Uses the activity's own onBackPressed. For every item, the result of
                // super.onOptionsItemSelected is then returned.
                onBackPressed();

            } else if (id == R.id.Search) {

                startActivity(new Intent(getApplicationContext(), SearchViewActivity.class));
            }
            return super.onOptionsItemSelected(item);
        } catch (Exception ex) {
            return false;
        }
    }


}
