/*
 * Maps an integer action code, fixed at construction, to one navigation step from the quick-menu
 * fragment. Codes 0 to 4 each start a different app activity with a plain explicit intent, and any
 * other value opens a web address in an external handler. Each launch sits in a try that swallows
 * any exception, so a missing handler or a failed start leaves the click without effect.
 */
package app.home.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.BasketBuyActivity;
import com.galrolor.barghemarkazi.Activities.EditProfileLoginActivity;
import com.galrolor.barghemarkazi.Activities.MessageActivity;
import com.galrolor.barghemarkazi.Activities.OrderrActivity;
import com.galrolor.barghemarkazi.Activities.UserWebSipasActivity;
import com.galrolor.barghemarkazi.Fragment.FragmentQuicMenu;

public final class QuickMenuClickListener implements View.OnClickListener {
    /**
     * Codes 0 through 4 have their own cases; any other value, such as 5 or -1, runs the default
     * case.
     */
    public final int action;
    /**
     * The fragment is the context for every launch. Its activity is fetched only when the click
     * happens.
     */
    public final FragmentQuicMenu fragment;

    public QuickMenuClickListener(FragmentQuicMenu fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Cases 0 to 4 build an explicit intent from the fragment's activity and the target
            // class, with no extras or flags, so the new screen stacks on the current task.
            case 0: {
                FragmentQuicMenu host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), OrderrActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 1: {
                FragmentQuicMenu host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), BasketBuyActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 2: {
                FragmentQuicMenu host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), MessageActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 3: {
                FragmentQuicMenu host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), UserWebSipasActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 4: {
                FragmentQuicMenu host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), EditProfileLoginActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // Unlike the home listener's web case, this intent sets its Uri with setData after
            // construction and adds no CLEAR_TOP flag.
            default: {
                FragmentQuicMenu host = this.fragment;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://shop.example"));
                    // If no installed app handles the https Uri, startActivity throws
                    // ActivityNotFoundException and the catch below ends the click silently.
                    host.startActivity(intent);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
        }
    }
}
