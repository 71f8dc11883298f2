/*
 * Hosts the shop's bottom-navigation screen, with its content in innercontiner2 and the profile
 * tab checked on open. onCreate first requests a profile refresh through Retrofit's RefreshInfo
 * call. It then reads an optional Status query parameter from the launch URI to show a payment
 * alert, and reads the IdPage extra to choose which fragment to commit, falling back to the home
 * fragment whenever that step throws. A NavigationCallback bound to this activity both receives
 * the refresh response and handles navigation item selections. The options menu and its items are
 * kept in static fields of CallbackHandler and of this class, and onResume copies this class's
 * menu back into CallbackHandler before showing the basket badge.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.CancelDialogListener;
import app.shop.ui.NavigationCallback;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AlertDialog;
import handlers.DialogDismissListener;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Fragment.FragmentCategoryBrandMain;
import com.galrolor.barghemarkazi.Fragment.FragmentCategoryMain;
import com.galrolor.barghemarkazi.Fragment.FragmentHome2Main;
import com.galrolor.barghemarkazi.Fragment.FragmentHomeMain;
import com.galrolor.barghemarkazi.Fragment.FragmentProfileMain;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Profile2Activity extends ParentActivity  {
    public BottomNavigationView bottomNavigation;
    public final int selectedItemId = -1;
    public final FragmentProfileMain profileFragment = new FragmentProfileMain();
    public final FragmentHomeMain homeFragment = new FragmentHomeMain();
    public final FragmentCategoryMain categoryFragment = new FragmentCategoryMain();
    public final FragmentCategoryBrandMain categoryBrandFragment = new FragmentCategoryBrandMain();
    public final FragmentHome2Main home2Fragment = new FragmentHome2Main();
    /**
     * Static, so it outlives this instance; it is set in onCreateOptionsMenu and read by onResume
     * to restore CallbackHandler.optionsMenu.
     */
    public static Menu optionsMenu;
    /**
     * Builds a new Retrofit client on every call and sends a PassViewModel with the stored token
     * and category id "1" to RefreshInfo. enqueue returns at once, and the response arrives later
     * at a NavigationCallback bound to this activity. Unlike ProfileActivity, the request is sent
     * even when the token is empty, and any exception while building it is swallowed, leaving the
     * screen unchanged.
     */
    public final void refreshProfile() {
        try {
            // reading jsonItems makes sure AppUtils is initialised before the request is built
            JSONArray jsonItems = AppUtils.jsonItems;
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
            RegisterAndLoginInterface service = retrofit.create(RegisterAndLoginInterface.class);
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASSWORD");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            passViewModel.setId_cat(String.valueOf(1));
            service.RefreshInfo(passViewModel).enqueue(new NavigationCallback(this));
        } catch (Exception e) {
        }
    }
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // The three TRIM_MEMORY_RUNNING_* levels, sent while the process is still running, empty
        // Glide's memory cache outright. Every other level, including unknown ones, goes to
        // Glide.trimMemory(level), which trims by that level.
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

            // Adds the dialog-show layout into the shared CallbackHandler.dialogFrame container
            // before any view lookup.
            getLayoutInflater().inflate(R.layout.notification_fragment_dialog_show, CallbackHandler.dialogFrame);
            // Resets the shared basket count; addToBasketCount(this, 0) is called again after the
            // fragment commit and in onCreateOptionsMenu.
            ParentActivity.basketCount = 0;
            bottomNavigation = findViewById(R.id.bottom_navigation2);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Both marks and selects the profile item before the navigation listener is attached
            // below, so this initial selection swaps no fragment; the page comes from the IdPage
            // extra instead.
            bottomNavigation.getMenu().findItem(R.id.navigation_profile).setChecked(true);
            bottomNavigation.setSelectedItemId(R.id.navigation_profile);
            try {
                // The refresh is requested before the URI is read, so it is sent even when the
                // launch URI has no Status.
                refreshProfile();
                Uri data = getIntent().getData();
                // A missing data URI throws a NullPointerException, and a missing or non-numeric
                // Status throws a NumberFormatException; the catch below swallows both and only
                // the alerts are skipped. Example: Status=-1 shows the first alert, Status=0 the
                // second, Status=1 none.
                int status = Integer.parseInt(data.getQueryParameter("Status"));
                if (status == -1) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setMessage("پرداخت با خظا مواجه شد در صورت برگشت نشدن مبلغ به حساب شما تا ساعتی دیگر با پشتیبانی تماس بگیرید");
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    // Each alert's button gets its own CancelDialogListener code: 6 for status -1
                    // and 7 for status 0, while ProfileActivity uses 8 and 9.
                    alertDialog.setPositiveButton("متوجه شدم", new CancelDialogListener(6));
                    alertDialog.create().show();
                } else if (status == 0) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setMessage("پرداخت با خظا مواجه شد  با پشتیبانی تماس بگیرید");
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setPositiveButton("متوجه شدم", new CancelDialogListener(7));
                    alertDialog.create().show();
                }

            } catch (Exception ex) {

            }
            // Attached only now, after the initial selection and any alert, so only later taps
            // reach NavigationCallback.
            bottomNavigation.setOnNavigationItemSelectedListener(new NavigationCallback(this));

            Bundle extras = getIntent().getExtras();
        try {
            // IdPage picks the starting page: 1 profile, 2 home, 3 categories, 4 category brands,
            // 5 second home, and 6 or 7 home plus a message. A missing extra reads as 0 and falls
            // to default, which commits an empty transaction and leaves the container unchanged.
            // Null extras throw and end in the catch below.
            int value = extras.getInt("IdPage");
            FragmentManager fragmentManager2 = getSupportFragmentManager();
            FragmentTransaction backStackRecord = fragmentManager2.beginTransaction();
            switch (value) {
                case 1:
                    Bundle bn = new Bundle();
                    Fragment fragment = new FragmentProfileMain();
                    fragment.setArguments(bn);
                    // replace removes whatever fragment is in innercontiner2, and no case adds the
                    // transaction to the back stack.
                    backStackRecord.replace(R.id.innercontiner2, fragment);
                    break;
                case 2:
                    Fragment fragment2 = FragmentHomeMain.newInstance();
                    backStackRecord.replace(R.id.innercontiner2, fragment2);
                    break;
                case 3:
                    Bundle bn3 = new Bundle();
                    Fragment fragment3 = new FragmentCategoryMain();
                    fragment3.setArguments(bn3);
                    backStackRecord.replace(R.id.innercontiner2, fragment3);
                    break;
                case 4:
                    Bundle bn4 = new Bundle();
                    Fragment fragment4 = new FragmentCategoryBrandMain();
                    fragment4.setArguments(bn4);
                    backStackRecord.replace(R.id.innercontiner2, fragment4);
                    break;
                case 5:
                    Bundle bn5 = new Bundle();
                    Fragment fragment5 = new FragmentHome2Main();
                    fragment5.setArguments(bn5);
                    backStackRecord.replace(R.id.innercontiner2, fragment5);
                    break;
                case 6:
                    Fragment fragment6 = FragmentHomeMain.newInstance();
                    backStackRecord.replace(R.id.innercontiner2, fragment6);
                    try {
                        Toast.makeText(getApplicationContext(), "سفارش شما با موفقیت ثبت شد.", Toast.LENGTH_LONG).show();
                        // After a long toast, shows the dialogfinalbasket dialog over the home
                        // page; its exit button is handled by a DialogDismissListener given this
                        // activity, code 1 and the dialog itself.
                        final Dialog dialog = new Dialog(this);
                        dialog.setContentView(R.layout.dialogfinalbasket);
                        try {
                            // Removes the default window background behind the layout; a failure
                            // here is caught on its own, so the dialog still opens.
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        } catch (Exception ex) {

                        }
                        TextView dialogBtn_exit = dialog.findViewById(R.id.DA_ButtonExit);
                        dialogBtn_exit.setOnClickListener(new DialogDismissListener(this, 1, dialog));
                        dialog.show();

                    } catch (Exception es) {

                    }
                    break;
                case 7:
                    // Shows the same home page as case 6, but with only a long toast and no
                    // dialog.
                    Fragment fragment7 = FragmentHomeMain.newInstance();
                    backStackRecord.replace(R.id.innercontiner2, fragment7);
                    try {
                        Toast.makeText(getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG).show();

                    } catch (Exception es) {

                    }
                    break;
                default:
                    break;
            }
            // A single commit serves every case, including default.
            backStackRecord.commit();
            // Runs after the commit, so if it throws, the catch below commits a second transaction
            // with the home fragment on top.
            ParentActivity.addToBasketCount(this, 0);
        } catch (Exception ex) {
                // Fallback for any failure above, most directly null extras: a home fragment from
                // FragmentHomeMain.newInstance() is committed in a fresh transaction.
                FragmentManager fragmentManager2 = getSupportFragmentManager();
                FragmentTransaction backStackRecord = fragmentManager2.beginTransaction();
                Fragment fragment2 = FragmentHomeMain.newInstance();
                backStackRecord.replace(R.id.innercontiner2, fragment2);
                backStackRecord.commit();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The same menu goes into both static fields, so inflating into
            // CallbackHandler.optionsMenu fills this menu.
            CallbackHandler.optionsMenu = menu;
            optionsMenu = menu;
            getMenuInflater().inflate(R.menu.optional_app_menu, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.basketSetting);
            CallbackHandler.menuItemThree = menu.findItem(R.id.Search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.item_Back);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.logOut);
            CallbackHandler.menuItemFive = menu.findItem(R.id.LikeSetting);

            // Back, logout and like are hidden, while search and basket stay visible. A missing
            // item makes findItem return null and setVisible throw; false is then returned, and
            // the menu is not displayed.
            CallbackHandler.menuItemOne.setVisible(false);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);
            ParentActivity.addToBasketCount(this, 0);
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
                // Calls ParentActivity's onBackPressed directly.
                super.onBackPressed();
            } else if (id == R.id.Search) {

                startActivity(new Intent(getApplicationContext(), SearchViewActivity.class));
            }
            // Every item, handled or not, falls through to super.onOptionsItemSelected, whose
            // result is returned.
            return super.onOptionsItemSelected(item);
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public final void onResume() {
        try {

            if (selectedItemId != -1) {
                bottomNavigation.getMenu().findItem(selectedItemId).setChecked(true);
            }
            // Only when some menu is registered in CallbackHandler: it is replaced with the menu
            // this class stored, so CallbackHandler holds this screen's menu when
            // showBasketBadge(this) runs.
            if (CallbackHandler.optionsMenu != null) {

                CallbackHandler.optionsMenu = optionsMenu;
                ParentActivity.showBasketBadge(this);

            }
        } catch (Exception ex) {

        }
        // super.onResume runs last, after the badge work, and also when that work throws.
        super.onResume();
    }

}
