/*
 * Serves the code-verification screen. Keyboard visibility slides the image view out or back in.
 * Mode 1 handles a resend and, on status -1, confirms with a toast. Other modes check the code. On
 * status -1 they record the login flag and mobile number in shared preferences and save the token,
 * then branch on cod. Cod 1 sets login mode 1 and opens profile editing; any other cod also saves
 * group, wallet, expiry, gift credits and name and sets login mode 2 before opening
 * Profile2Activity. Every network path cancels the loading dialog.
 */
package app.shop.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.EditProfileActivity;
import com.galrolor.barghemarkazi.Activities.Profile2Activity;
import com.galrolor.barghemarkazi.Activities.VerifyActivity;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import org.json.JSONArray;

import app.shop.util.AppUtils;
import app.shop.dialog.LoadingDialog;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for VerifyActivity's requests; also shows or hides the activity's image.
 * Mode 1 resends the activation code, any other mode checks it.
 */
public final class VerifyResponseCallback implements KeyboardVisibilityEventListener, Callback {

    public final VerifyActivity activity;
    /**
     * Picks the branch in onFailure and onResponse: 1 for a resend request, any other value for a
     * code check.
     */
    public final int mode;

    public VerifyResponseCallback(VerifyActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onVisibilityChanged(boolean isHidden) {
        try {
            ImageView imageView = (ImageView) activity.findViewById(2131362340);
            if (isHidden) {
                Animation animSlideIn = AnimationUtils.loadAnimation(
                        activity.getApplicationContext(), android.R.anim.slide_out_right);
                animSlideIn.setInterpolator(new AccelerateInterpolator());
                animSlideIn.setDuration(200L);
                imageView.startAnimation(animSlideIn);
                imageView.setVisibility(8);
            } else {
                Animation animSlideIn = AnimationUtils.loadAnimation(
                        activity.getApplicationContext(), android.R.anim.slide_in_left);
                animSlideIn.setInterpolator(new AccelerateInterpolator());
                animSlideIn.setDuration(200L);
                imageView.setVisibility(0);
                imageView.startAnimation(animSlideIn);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Both branches behave the same on failure: a connection-error toast, then the dialog is
        // cancelled.
        switch (mode) {
            case 1:
                try {
                    Toast.makeText(activity.getApplicationContext(),
                            "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", 1).show();
                    ((LoadingDialog) activity.viewHolder.loadingDialog).cancel();
                } catch (Exception unused) {
                }
                break;
            default:
                try {
                    Toast.makeText(activity.getApplicationContext(),
                            "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", 1).show();
                    ((LoadingDialog) activity.viewHolder.loadingDialog).cancel();
                } catch (Exception unused2) {
                }
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 1:
                // A failed response, or a status other than -1, gives no message for a resend;
                // only the dialog is closed.
                if (response.isSuccessful()) {
                    try {
                        if (((PassViewModel) response.body()).getStatus() == -1) {
                            Toast.makeText(activity.getApplicationContext(), "کد فعال سازی مجدد ارسال شد", 1).show();
                        }
                    } catch (Exception unused) {
                    }
                }
                try {
                    ((LoadingDialog) activity.viewHolder.loadingDialog).cancel();
                } catch (Exception unused2) {
                }
                break;
            default:
                if (response.isSuccessful()) {
                    try {
                        if (((PassViewModel) response.body()).getStatus() == -1) {
                            JSONArray jsonArray = AppUtils.jsonArray;
                            // The "lastlogin" flag and the mobile number are stored before the cod
                            // branch, so both are kept whichever screen follows.
                            SharedPreferences sharedPref = activity.getSharedPreferences("lastlogin", 0);
                            sharedPref.edit().putInt("lastlogin", 1).apply();
                            // Stored in its own "Mobile" preferences file, under a key with the
                            // same name.
                            activity.getSharedPreferences("Mobile", 0).edit().putString("Mobile", activity.mobileNumber).apply();

                            // Cod decides the destination: 1 goes to profile editing, and any
                            // other value loads the account data and opens the profile.
                            if (((PassViewModel) response.body()).getCod() == 1) {
                                // Cod 1: continue to profile editing
                                AppUtils.setLoginMode(activity, 1);
                                // The token is saved in both branches; this one passes the
                                // application context.
                                AppUtils.saveToken(activity.getApplicationContext(), ((PassViewModel) response.body()).getToken());
                                Intent editProfileIntent = new Intent(activity, EditProfileActivity.class);
                                editProfileIntent.addFlags(67108864);
                                activity.startActivity(editProfileIntent);
                                // Finishing here removes the verify screen, so going back does not
                                // return to code entry.
                                activity.finish();
                            } else {
                                // Otherwise save the returned account data and open the profile
                                AppUtils.saveToken(activity.getApplicationContext(), ((PassViewModel) response.body()).getToken());
                                AppUtils.saveStatusGroup(activity.getApplicationContext(), ((PassViewModel) response.body()).getStatus_group());
                                AppUtils.saveWallet(activity.getApplicationContext(), ((PassViewModel) response.body()).getWallet());
                                AppUtils.saveWalletExpiry(activity.getApplicationContext(), ((PassViewModel) response.body()).getGetWalletExpier());
                                AppUtils.saveGiftCredits(activity.getApplicationContext(), ((PassViewModel) response.body()).getGiftCredits());
                                // Name and family are joined with "_", so "A" and "B" are stored
                                // as "A_B"; a null part appears as "null" in the saved text.
                                AppUtils.saveName(activity.getApplicationContext(), ((PassViewModel) response.body()).getName() + "_" + ((PassViewModel) response.body()).getFamily());
                                // Login mode is 2 in this branch, against 1 in the cod 1 branch,
                                // and is set with the Application object as context.
                                AppUtils.setLoginMode(activity.getApplication(), 2);
                                Intent profileIntent = new Intent(activity, Profile2Activity.class);
                                profileIntent.addFlags(67108864);
                                activity.startActivity(profileIntent);
                                activity.finish();
                            }
                        } else {
                            // A wrong code leaves the user on this screen; the dialog is still
                            // cancelled below.
                            Toast.makeText(activity.getApplicationContext(), "کد فعال سازی اشتباه می باشد", 1).show();
                        }
                    } catch (Exception unused3) {
                    }
                }
                // Runs after every code-check response, whether it succeeded, failed or was
                // rejected.
                try {
                    ((LoadingDialog) activity.viewHolder.loadingDialog).cancel();
                } catch (Exception unused4) {
                }
                break;
        }
    }
}
