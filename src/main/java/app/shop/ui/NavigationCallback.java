/*
 * Does two jobs for Profile2Activity. As a Retrofit callback it hands a successful reply body to
 * saveInfo, which either writes the account values through AppUtils or, on status -4, wipes them
 * and goes back to the splash screen. As the bottom bar listener it maps the tapped item id to one
 * of the activity's fragment fields and swaps that fragment into innercontiner2. saveInfo is
 * static so that OffResponseCallback can store the same kind of reply. A failed request shows
 * ListCallback's shared connection message, while a failed tab switch only returns false.
 */
package app.shop.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.galrolor.barghemarkazi.Activities.Profile2Activity;
import com.galrolor.barghemarkazi.Activities.SpaleshScreen;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.shop.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves Profile2Activity twice: as the RefreshInfo callback it stores the account values the
 * reply carries, and as the bottom bar's listener it shows the fragment of the tapped item in
 * innercontiner2.
 */
public final class NavigationCallback implements Callback, BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * This activity supplies the fragment instances to show, the context for stored values, and
     * the screen that is finished on logout.
     */
    public final Profile2Activity activity;

    public NavigationCallback(Profile2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // An unsuccessful HTTP status is dropped silently. Only onFailure, where no reply arrived
        // at all, shows the connection message.
        if (response.isSuccessful()) {
            saveInfo(activity, response.body());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ListCallback.showConnectionError(activity);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragment;
        int id = item.getItemId();
        // Each known item id picks a fragment object the activity already holds, so moving between
        // tabs reuses those instances instead of building new ones here.
        if (id == R.id.navigation_profile) {
            fragment = activity.profileFragment;
        } else if (id == R.id.navigation_home) {
            fragment = activity.homeFragment;
        } else if (id == R.id.navigation_category) {
            fragment = activity.categoryFragment;
        } else if (id == R.id.navigation_brand) {
            fragment = activity.categoryBrandFragment;
        } else if (id == R.id.navigation_home2) {
            fragment = activity.home2Fragment;
        } else {
            // Returning false for an unknown id tells BottomNavigationView not to mark that item
            // as selected.
            return false;
        }
        // replace takes out whatever fragment is in innercontiner2 and adds the chosen one. commit
        // can throw, for example after the activity has saved its state. The catch turns that into
        // false, so the tapped item is not highlighted.
        try {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.innercontiner2, fragment).commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stores a RefreshInfo reply as CallbackHandler id 9 does: status -1 keeps gift credit, group,
     * wallet, wallet expiry and sepan; status -4 (the token is no longer valid) clears the account
     * and restarts at the splash screen.
     */
    public static void saveInfo(Activity activity, Object body) {
        try {
            // If the body is null, getStatus throws; if it is some other type, the cast throws.
            // Both cases reach the empty catch, and nothing is stored.
            PassViewModel info = (PassViewModel) body;
            // A status other than -1 or -4 leaves every stored value as it was.
            if (info.getStatus() == -1) {
                AppUtils.setGiftCredits(activity.getApplicationContext(), info.getGiftCredits());
                AppUtils.setStatusGroup(activity.getApplicationContext(), info.getStatus_group());
                AppUtils.setWallet(activity.getApplicationContext(), info.getWallet());
                AppUtils.setWalletExpire(activity.getApplicationContext(), info.getGetWalletExpier());
                AppUtils.setSepan(activity.getApplicationContext(), info.getSepan());
            } else if (info.getStatus() == -4) {
                // Every stored account value is reset before the splash screen is started and this
                // activity is finished.
                AppUtils.setStatusGroup(activity.getApplicationContext(), 1);
                AppUtils.setWalletExpire(activity.getApplicationContext(), 0.0f);
                AppUtils.setGiftCredits(activity.getApplicationContext(), 0.0f);
                AppUtils.setWallet(activity.getApplicationContext(), 0.0f);
                AppUtils.setUserState(activity.getApplicationContext(), 0);
                AppUtils.clearSession(activity.getApplicationContext());
                AppUtils.setToken(activity.getApplicationContext(), "");
                AppUtils.setUserInfo(activity.getApplicationContext(), "");
                // Finishing the caller takes it off the back stack, so Back from the splash screen
                // does not return to the cleared account's screen.
                activity.startActivity(new Intent(activity, SpaleshScreen.class));
                activity.finish();
            }
        } catch (Exception ignored) {
        }
    }
}
