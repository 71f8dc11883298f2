/*
 * Maps an integer action code, fixed at construction, to a navigation step on the profile screen.
 * onClick switches on that code. Codes 0 to 5 each start one activity from the host fragment,
 * while any other value builds and shows a logout confirmation dialog. Every branch wraps its work
 * in a try that swallows any exception, so a failed launch or dialog has no visible effect.
 */
package app.home.listeners;

import app.shop.ui.CancelDialogListener;
import app.shop.ui.MultiActionClickListener;

import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.CreditGifActivity;
import com.galrolor.barghemarkazi.Activities.EditProfileLoginActivity;
import com.galrolor.barghemarkazi.Activities.GoToLoginActivity;
import com.galrolor.barghemarkazi.Activities.ReportSepanActivity;
import com.galrolor.barghemarkazi.Activities.WhatsSepanActivity;
import com.galrolor.barghemarkazi.Fragment.FragmentProfileMain;

public final class ProfileClickListener implements View.OnClickListener {
    /**
     * Codes 0 through 5 launch activities, and every other value, including negatives, runs the
     * default case that shows the dialog.
     */
    public final int action;
    /**
     * Kept for the click handler and exposed publicly, so a listener that receives this object can
     * reach the same fragment.
     */
    public final FragmentProfileMain fragment;

    public ProfileClickListener(FragmentProfileMain fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                FragmentProfileMain host = this.fragment;
                try {
                    // Launched with no extras and no flags; the same pattern holds for codes 1
                    // through 5.
                    host.startActivity(new Intent(host.getActivity(), GoToLoginActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // Codes 1 and 2 both start CreditGifActivity with no extras and cannot be told apart
            // by what they do.
            case 1: {
                FragmentProfileMain host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), CreditGifActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 2: {
                FragmentProfileMain host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), CreditGifActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 3: {
                FragmentProfileMain host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), ReportSepanActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 4: {
                FragmentProfileMain host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), EditProfileLoginActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 5: {
                FragmentProfileMain host = this.fragment;
                try {
                    host.startActivity(new Intent(host.getActivity(), WhatsSepanActivity.class));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // Shows a yes/no dialog instead of navigating. The dialog is built fresh on every
            // click, so rapid repeated clicks can show more than one.
            default: {
                FragmentProfileMain host = this.fragment;
                try {
                    // The builder needs an Activity context, taken from the fragment at click
                    // time.
                    AlertDialog.Builder builder = new AlertDialog.Builder(host.getActivity());
                    builder.setMessage("آیا تمایل به خروج از حساب دارید؟");
                    // dialog icon resource
                    builder.setIcon(2131755008);
                    // The positive button's listener receives this listener itself, together with
                    // the code 18; the negative button gets a separate listener built with 23.
                    builder.setPositiveButton("بله", new MultiActionClickListener(18, this));
                    builder.setNegativeButton("خیر", new CancelDialogListener(23));
                    // create() and show() run inside the try, so an exception while showing the
                    // dialog is swallowed like a failed launch.
                    builder.create().show();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
        }
    }
}
