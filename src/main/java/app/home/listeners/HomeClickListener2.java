/*
 * Turns a click on the home screen into one navigation step, chosen by an integer action code
 * fixed when the listener is built. The switch in onClick runs one branch per code. Depending on
 * the code, a branch opens a web address, launches one of several activities (some with an
 * IdCategory extra), checks the login state before opening the invite screen, or offers an email
 * chooser. Every branch starts the activity through the host fragment and wraps the launch in a
 * try that swallows any exception, so a failed launch leaves the click with no visible effect.
 */
package app.home.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.BlogActivity;
import com.galrolor.barghemarkazi.Activities.ChildCategoryActivity;
import com.galrolor.barghemarkazi.Activities.DescriptionCustomerType2Activity;
import com.galrolor.barghemarkazi.Activities.GoToLoginActivity;
import com.galrolor.barghemarkazi.Activities.InviteFriendsActivity;
import com.galrolor.barghemarkazi.Activities.QickproductActivity;
import com.galrolor.barghemarkazi.Activities.SingleShopActivity;
import com.galrolor.barghemarkazi.Fragment.FragmentHomeMain;

import app.shop.util.AppUtils;

public final class HomeClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: codes 0 through 14 have their own cases, and any other value,
     * such as 15 or -1, runs the default case.
     */
    public final int action;
    public final FragmentHomeMain fragment;

    /**
     * The fragment is kept so each branch can call startActivity and getActivity on it when the
     * click arrives, not when the listener is built.
     */
    public HomeClickListener2(FragmentHomeMain fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                FragmentHomeMain host = this.fragment;
                try {
                    // An ACTION_VIEW intent with an https Uri is resolved by whatever installed
                    // app handles web links, not by an activity of this app.
                    Uri uri = Uri.parse("https://developer.example");

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // FLAG_ACTIVITY_CLEAR_TOP makes Android finish any activities above an
                    // existing instance of the target in the task instead of stacking a new copy
                    // on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    host.startActivity(intent);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // Cases 1 through 8 are identical: each launches QickproductActivity with no extras
            // and no flags.
            case 1: {
                FragmentHomeMain host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), QickproductActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 2: {
                FragmentHomeMain host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), QickproductActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 3: {
                FragmentHomeMain host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), QickproductActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 4: {
                FragmentHomeMain host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), QickproductActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 5: {
                FragmentHomeMain host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), QickproductActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 6: {
                FragmentHomeMain host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), QickproductActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 7: {
                FragmentHomeMain host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), QickproductActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 8: {
                FragmentHomeMain host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), QickproductActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 9: {
                FragmentHomeMain host = this.fragment;
                try {
                    // The category id travels in a Bundle under the key IdCategory; the default
                    // case sends the same activity with 247 instead of 236.
                    Bundle bundle = new Bundle();
                    bundle.putInt("IdCategory", 236);
                    Intent intent = new Intent(host.getActivity(), SingleShopActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    host.startActivity(intent);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 10: {
                FragmentHomeMain host = this.fragment;
                try {
                    // Launched with CLEAR_TOP but no extras.
                    Intent intent = new Intent(host.getActivity(), DescriptionCustomerType2Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    host.startActivity(intent);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 11: {
                FragmentHomeMain host = this.fragment;
                // The login state is read before the try, so an exception thrown by getLoginState
                // is not swallowed and reaches the caller of onClick.
                int loginState = AppUtils.getLoginState(host.getActivity());
                try {
                    // Only login state 2 opens the invite screen; any other state goes to login
                    if (loginState == 2) {
                        host.startActivity(new Intent(host.getActivity(), InviteFriendsActivity.class));
                        return;
                    } else {
                        host.startActivity(new Intent(host.getActivity(), GoToLoginActivity.class));
                        return;
                    }
                } catch (Exception ignored) {
                    return;
                }
            }
            case 12: {
                FragmentHomeMain host = this.fragment;
                try {
                    // Unlike cases 9, 10 and 13, this launch adds no CLEAR_TOP flag, so repeated
                    // clicks can stack several ChildCategoryActivity instances.
                    Bundle bundle = new Bundle();
                    bundle.putInt("IdCategory", 60);
                    Intent intent = new Intent(host.getActivity(), ChildCategoryActivity.class);
                    intent.putExtras(bundle);
                    host.startActivity(intent);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 13: {
                FragmentHomeMain host = this.fragment;
                try {
                    Intent intent = new Intent(host.getActivity(), BlogActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    host.startActivity(intent);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 14: {
                FragmentHomeMain host = this.fragment;
                try {
                    // ACTION_SEND with type application/octet-stream, a recipient array and
                    // subject and text extras. Apps that accept that type can offer to send it.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("application/octet-stream");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@shop.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "پیشنهاد به فروشگاه نمونه");
                    intent.putExtra(Intent.EXTRA_TEXT, "پیام");
                    // createChooser shows the app picker on every click, even when the user has
                    // set a default for this kind of intent.
                    host.startActivity(Intent.createChooser(intent, "ارسال ایمیل پیشنهاد به فروشگاه نمونه.."));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // Reached for every action value outside 0 to 14. It opens SingleShopActivity with
            // CLEAR_TOP and IdCategory 247.
            default: {
                FragmentHomeMain host = this.fragment;
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("IdCategory", 247);
                    Intent intent = new Intent(host.getActivity(), SingleShopActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    host.startActivity(intent);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
        }
    }
}
