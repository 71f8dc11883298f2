/*
 * Serves the login screen in two roles. As a keyboard-visibility listener, it slides the image
 * view found by resource id out and hides it when the flag is true, and shows it and slides it in
 * otherwise. As a Retrofit callback, it reads a PassViewModel body and treats status -1 as
 * success. Mode 1 saves the returned token and logs in, while other modes pass the typed mobile
 * number to VerifyActivity and finish. Every response and failure path cancels the loading dialog
 * held in views.
 */
package app.shop.ui;

import android.content.Intent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.LoginActivity;
import com.galrolor.barghemarkazi.Activities.VerifyActivity;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import app.shop.util.AppUtils;
import app.shop.dialog.LoadingDialog;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for LoginActivity's requests; also shows or hides the activity's image.
 * Mode 1 saves the returned token and logs in, any other mode opens VerifyActivity
 * for the entered mobile number.
 */
public final class LoginResponseCallback implements KeyboardVisibilityEventListener, Callback {

    public final LoginActivity activity;
    public final int mode;

    public LoginResponseCallback(LoginActivity activity, int mode) {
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
                // The 200 ms duration and the accelerate interpolator replace the platform
                // animation's own timing.
                animSlideIn.setDuration(200L);
                imageView.startAnimation(animSlideIn);
                imageView.setVisibility(8);
            } else {
                Animation animSlideIn = AnimationUtils.loadAnimation(
                        activity.getApplicationContext(), android.R.anim.slide_in_left);
                animSlideIn.setInterpolator(new AccelerateInterpolator());
                animSlideIn.setDuration(200L);
                // Made visible before the animation starts, so the slide-in is drawn.
                imageView.setVisibility(0);
                imageView.startAnimation(animSlideIn);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (mode) {
            // Mode 1 only closes the dialog on failure and shows no message; other modes also show
            // a connection-error toast.
            case 1:
                ((LoadingDialog) activity.views.loadingDialog).cancel();
                break;
            default:
                try {
                    Toast.makeText(activity.getApplicationContext(),
                            "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", 1).show();
                    ((LoadingDialog) activity.views.loadingDialog).cancel();
                } catch (Exception unused) {
                }
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 1:
                if (response.isSuccessful()) {
                    try {
                        // Only status -1 continues. Any other status leaves the user on the login
                        // screen, with the dialog closed.
                        if (((PassViewModel) response.body()).getStatus() == -1) {
                            AppUtils.saveToken(activity, ((PassViewModel) response.body()).getToken());
                            // The token is read back after saving, and login is called only when
                            // it is non-empty; an empty token skips login.
                            if (!AppUtils.getSavedToken(activity).equals("")) {
                                activity.login();
                            }
                            ((LoadingDialog) activity.views.loadingDialog).cancel();
                        }
                    } catch (Exception unused) {
                        ((LoadingDialog) activity.views.loadingDialog).cancel();
                    }
                }
                ((LoadingDialog) activity.views.loadingDialog).cancel();
                break;
            default:
                if (response.isSuccessful()) {
                    try {
                        if (((PassViewModel) response.body()).getStatus() == -1) {
                            Intent verifyIntent = new Intent(activity, VerifyActivity.class);
                            // The number is passed as typed, under the "Mobile" extra, for the
                            // verify screen.
                            verifyIntent.putExtra("Mobile", ((EditText) activity.views.mobileInput).getText().toString());
                            activity.startActivity(verifyIntent);
                            activity.finish();
                        }
                    } catch (Exception unused2) {
                    }
                }
                // Closed whether or not the verify screen was opened.
                try {
                    ((LoadingDialog) activity.views.loadingDialog).cancel();
                } catch (Exception unused3) {
                }
                break;
        }
    }
}
