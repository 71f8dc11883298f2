/*
 * Routes clicks on the tab page's menu entries, with the action number given at construction
 * choosing what happens. Actions 0, 5 and 9 build an alert dialog with a message and an icon. They
 * wire its buttons to MultiActionClickListener and CancelDialogListener instances, which receive a
 * number and, for the positive handlers, this listener. Action 1 and the default open
 * SingleShopActivity with a fixed IdCategory extra, action 3 offers a chooser for an email send
 * intent, and the other actions start a single activity each. Every branch swallows its
 * exceptions, so a failed launch or a detached fragment leaves the click with no effect.
 */
package app.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galrolor.barghemarkazi.Activities.AboutActivity;
import com.galrolor.barghemarkazi.Activities.BlogActivity;
import com.galrolor.barghemarkazi.Activities.CreditGifActivity;
import com.galrolor.barghemarkazi.Activities.EditProfileLoginActivity;
import com.galrolor.barghemarkazi.Activities.FragmentTabPage;
import com.galrolor.barghemarkazi.Activities.GoToLoginActivity;
import com.galrolor.barghemarkazi.Activities.SingleShopActivity;
import com.galrolor.barghemarkazi.Activities.WhatsSepanActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentTabPage tabPage;

    public MenuClickListener(FragmentTabPage fragmentTabPage, int action) {
        this.action = action;
        this.tabPage = fragmentTabPage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentTabPage fragmentTabPage = this.tabPage;
        switch (this.action) {
            case 0:
                try {
                    // Dialogs and the direct launches in actions 4, 6, 7, 8 and 10 use the page's
                    // activity field as context. Actions 1, 2 and the default use getActivity()
                    // instead.
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragmentTabPage.activity, 2132017173);
                    builder.setMessage("این قابلیت در نسخه بعدی فعال می شود شما میتوانید برای اطلاع از نحوه عملکرد با کلیک روی گزینه (لینک دعوت چیست؟) اطلاعات بیشتری کسب کنید.");
                    builder.setIcon(2131755008);
                    // The positive handler receives action 0 together with this listener, the same
                    // pairing that action 9 uses with 1. The negative button's
                    // CancelDialogListener takes only a number.
                    builder.setPositiveButton("لینک دعوت چیست؟", new MultiActionClickListener(0, this));
                    builder.setNegativeButton("تمایلی ندارم", new CancelDialogListener(0));
                    builder.create().show();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                try {
                    Bundle bundle = new Bundle();
                    // Action 1 and the default differ only in the IdCategory value, 62 here and
                    // 118 there. SingleShopActivity receives that value through the extras bundle.
                    bundle.putInt("IdCategory", 62);
                    Intent intent = new Intent(fragmentTabPage.getActivity(), SingleShopActivity.class);
                    // This flag is added only in actions 1, 2 and the default; the activity
                    // launches in actions 4, 6, 7, 8 and 10 go without it.
                    intent.addFlags(67108864);
                    intent.putExtras(bundle);
                    fragmentTabPage.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 2:
                try {
                    Intent intent = new Intent(fragmentTabPage.getActivity(), BlogActivity.class);
                    intent.addFlags(67108864);
                    fragmentTabPage.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 3:
                try {
                    // The send intent carries a recipient array, a subject and a body text. It is
                    // then wrapped in a chooser so the user picks the app that handles it.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("application/octet-stream");
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"info@shop.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", "پیشنهاد به فروشگاه نمونه");
                    intent.putExtra("android.intent.extra.TEXT", "پیام");
                    fragmentTabPage.startActivity(Intent.createChooser(intent, "ارسال ایمیل پیشنهاد به فروشگاه نمونه.."));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 4:
                try {
                    fragmentTabPage.startActivity(new Intent(fragmentTabPage.activity, GoToLoginActivity.class));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 5:
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragmentTabPage.activity, 2132017173);
                    builder.setMessage("برای تغیر سطح دسترسی خود لطفا با پشتیبانی تماس حاصل فرمایید.");
                    builder.setIcon(2131755008);
                    // Action 5 is informational only: its dialog has a single button, and no
                    // second listener is attached.
                    builder.setPositiveButton("متوجه شدم", new CancelDialogListener(1));
                    builder.create().show();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 6:
                try {
                    fragmentTabPage.startActivity(new Intent(fragmentTabPage.activity, CreditGifActivity.class));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 7:
                try {
                    fragmentTabPage.startActivity(new Intent(fragmentTabPage.activity, EditProfileLoginActivity.class));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 8:
                try {
                    fragmentTabPage.startActivity(new Intent(fragmentTabPage.activity, WhatsSepanActivity.class));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 9:
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragmentTabPage.activity, 2132017173);
                    builder.setMessage("آیا تمایل به خروج از حساب دارید؟");
                    builder.setIcon(2131755008);
                    // Action 9 asks for confirmation. Accepting goes to MultiActionClickListener
                    // with 1 and this listener, and declining goes to CancelDialogListener with 2.
                    builder.setPositiveButton("بله", new MultiActionClickListener(1, this));
                    builder.setNegativeButton("تمایلی ندارم", new CancelDialogListener(2));
                    builder.create().show();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 10:
                try {
                    fragmentTabPage.startActivity(new Intent(fragmentTabPage.activity, AboutActivity.class));
                    return;
                } catch (Exception e) {
                    return;
                }
            // Any action number not matched above, including negative ones, lands here and opens
            // the shop with IdCategory 118.
            default:
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("IdCategory", 118);
                    Intent intent = new Intent(fragmentTabPage.getActivity(), SingleShopActivity.class);
                    intent.addFlags(67108864);
                    intent.putExtras(bundle);
                    fragmentTabPage.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
