/*
 * Routes a click to one of many screen actions, chosen by an integer kind fixed at construction,
 * against a target object whose concrete type must match that kind. Each branch casts the target,
 * then starts another activity with an Intent, opens an external VIEW or SEND intent, shows a
 * confirmation or option dialog, or hides the keyboard. Dialog buttons and option rows get their
 * own listeners built with this dispatcher, so those listeners can reach the same target later.
 * Failures after the cast are mostly swallowed, so a click that cannot complete ends silently. A
 * few branches read or write static fields of m0_2 to pass ids between screens.
 */
package app.action;

import app.shop.ui.FaktorOptionClickListener;
import app.shop.ui.MultiActionClickListener;
import app.shop.ui.CancelDialogListener;
import app.shop.ui.UpdatePrompt;
import app.shop.ui.LastSeenOptionClickListener;
import app.shop.ui.OrderOptionClickListener;
import app.shop.ui.DialogStatusClickListener;
import app.shop.ui.ProductOrderOptionClickListener;

import app.adapter.InviteShareAdapter;
import app.adapter.MultiTypeAdapter;
import app.adapter.EmptyStateAdapter;

import app.shop.util.AppUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.AddressBuyBasketActivity;
import com.galrolor.barghemarkazi.Activities.BasketBuyActivity;
import com.galrolor.barghemarkazi.Activities.CommentProductActivity;
import com.galrolor.barghemarkazi.Activities.CustomerBazaryabiActivity;
import com.galrolor.barghemarkazi.Activities.DescriptionCustomerType2Activity;
import com.galrolor.barghemarkazi.Activities.EditProfileActivity;
import com.galrolor.barghemarkazi.Activities.EditProfileLoginActivity;
import com.galrolor.barghemarkazi.Activities.FaktorActivity;
import com.galrolor.barghemarkazi.Activities.FaktorPaymentActivity;
import com.galrolor.barghemarkazi.Activities.GoToLoginActivity;
import com.galrolor.barghemarkazi.Activities.InfoBuyBasketActivity;
import com.galrolor.barghemarkazi.Activities.LastSeenProductActivity;
import com.galrolor.barghemarkazi.Activities.LoginActivity;
import com.galrolor.barghemarkazi.Activities.OptionActivity;
import com.galrolor.barghemarkazi.Activities.OrderrActivity;
import com.galrolor.barghemarkazi.Activities.OrderrCustomerActivity;
import com.galrolor.barghemarkazi.Activities.ProductOrderActivity;
import com.galrolor.barghemarkazi.Activities.ReportBasketActivity;
import com.galrolor.barghemarkazi.Activities.ReportBasketActivity2;
import com.galrolor.barghemarkazi.Activities.ReportBasketPaymentActivity;
import com.galrolor.barghemarkazi.Activities.ReportOrderActivity;
import com.galrolor.barghemarkazi.Activities.SaveBuyActivity;
import com.galrolor.barghemarkazi.Activities.SearchViewActivity;
import com.galrolor.barghemarkazi.Activities.SendCommentActivity;
import com.galrolor.barghemarkazi.Activities.SendTickettActivity;
import com.galrolor.barghemarkazi.Activities.SingleSliderActivity;
import com.galrolor.barghemarkazi.Activities.SingleTicketActivity;
import com.galrolor.barghemarkazi.Activities.SpaleshScreen;
import com.galrolor.barghemarkazi.Activities.UserWebSipasActivity;
import com.galrolor.barghemarkazi.Activities.addcustomerBazaryabiActivity;
import com.galrolor.barghemarkazi.Activities.ticketActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Each instance is bound to one action; the same class serves many screens, so what a click does
 * depends entirely on the kind and target given to the constructor.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; values 3 to 28 have their own cases, and any other
     * value, including 0, 1 and 2, falls to the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch casts and acts on; its runtime type must match kind, because every
     * branch casts it before entering any try block, so a mismatch throws ClassCastException out
     * of onClick.
     */
    public final Object target;

    /**
     * Stores both values without checks; a wrong pairing only shows up when the view is clicked.
     */
    public ClickDispatcher(int kind, Object object) {
        this.kind = kind;
        this.target = object;
    }

    /**
     * The view argument is never read for its value; the dialog-building branches reuse the
     * parameter to hold their first option row.
     */
    @Override
    public final void onClick(View view) {
        // Only assigned and used in the branch for kind 23.
        SpaleshScreen spaleshScreen;
        // Working copy of the target; many branches overwrite it with their cast result, a new
        // Intent or a dialog builder, which is why later uses cast it again.
        Object object = this.target;
        switch (this.kind) {
            // Kinds without a case land here, so the target must be a MultiTypeAdapter; the
            // payment report screen is started from the adapter's context with shipping and
            // payment ids copied from static fields D and E of m0_2.
            default: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter)object;
                try {
                    Intent intent = new Intent(multiTypeAdapter.context, ReportBasketPaymentActivity.class);
                    intent.putExtra("IdShipping", androidx.datastore.preferences.protobuf.m0_2.D);
                    intent.putExtra("IdPayment", androidx.datastore.preferences.protobuf.m0_2.E);
                    multiTypeAdapter.context.startActivity(intent);
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Shares a fixed invitation text through a system chooser so the user picks the
            // receiving app; if starting it fails, the catch hides the exception.
            case 28: {
                object = (InviteShareAdapter)object;
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "فروشگاه اینترنتی نمونه");
                    intent.putExtra("android.intent.extra.TEXT", "سلام !\ud83d\ude0a\ud83d\ude0a \nمن شمارا به فروشگاه اینترنتی نمونه دعوت کرده ام .\n  از لینک زیر اپلیکیشنو دانلود و نصب کن تا 10 هزار تومان اعتبار رایگان دریافت کنی \ud83d\ude09\ud83d\ude09\n\n\n http://app.shop.example \n");
                    ((InviteShareAdapter)object).context.startActivity(Intent.createChooser(intent, "choose one"));
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Resets static field u of m0_2 to -1 before opening InfoBuyBasketActivity with
            // IdAddress 0 from the adapter's context; unlike the other branches there is no try
            // here, so a failing startActivity propagates to the caller.
            case 27: {
                androidx.datastore.preferences.protobuf.m0_2.u = -1;
                object = ((EmptyStateAdapter)object).context;
                Intent intent = new Intent((Context)object, InfoBuyBasketActivity.class);
                intent.putExtra("IdAddress", 0);
                ((Context)object).startActivity(intent);
                break;
            }
            // Opens SendTickettActivity with IdTicket 0, whereas kind 22 passes the shown ticket's
            // id; the intent is built from the activity's activity field.
            case 26: {
                ticketActivity ticketActivity2 = (ticketActivity)object;
                try {
                    object = new Intent(ticketActivity2.activity, SendTickettActivity.class);
                    ((Intent)object).putExtra("IdTicket", 0);
                    ticketActivity2.startActivity((Intent)object);
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Asks for confirmation; only the positive button acts, through a
            // MultiActionClickListener with code 8 holding this dispatcher and so the same target,
            // while the negative button gets a CancelDialogListener.
            case 25: {
                UserWebSipasActivity userWebSipasActivity = (UserWebSipasActivity)object;
                try {
                    androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(userWebSipasActivity);
                    dialogBuilder.setMessage("آیا مایل به ارسال هستید؟");
                    dialogBuilder.setIcon(2131755008);
                    dialogBuilder.setPositiveButton("بله", new MultiActionClickListener(8, this));
                    dialogBuilder.setNegativeButton("تمایلی ندارم", new CancelDialogListener(13));
                    dialogBuilder.create().show();
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Opens a fixed download address with ACTION_VIEW from the prompt's context, leaving
            // the system to choose a handler.
            case 24: {
                object = (UpdatePrompt)object;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse((String)"https://shop.example/shop.apk"));
                    ((UpdatePrompt)object).context.startActivity(intent);
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Opens a fixed web address from the splash screen with ACTION_VIEW.
            case 23: {
                spaleshScreen = (SpaleshScreen)object;
                try {
                    object = new Intent("android.intent.action.VIEW");
                    ((Intent)object).setData(Uri.parse((String)"https://developer.example"));
                    spaleshScreen.startActivity((Intent)object);
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Starts SendTickettActivity for the ticket currently shown, passing its ticketId
            // under IdTicket.
            case 22: {
                object = (SingleTicketActivity)object;
                try {
                    Intent intent = new Intent(((SingleTicketActivity)object).self, SendTickettActivity.class);
                    intent.putExtra("IdTicket", ((SingleTicketActivity)object).ticketId);
                    ((SingleTicketActivity)object).startActivity(intent);
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // The slider's code is used as a link; an empty code returns early without opening
            // anything, and a null code throws inside the try and is ignored.
            case 21: {
                object = (SingleSliderActivity)object;
                try {
                    if (((SingleSliderActivity)object).sliderCode.equals("")) return;
                    String link = ((SingleSliderActivity)object).sliderCode;
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Uri.parse accepts any text, so a code without a scheme still builds an
                    // intent, and the failure to resolve it is caught below.
                    intent.setData(Uri.parse(link));
                    ((SingleSliderActivity)object).startActivity(intent);
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Hides the soft keyboard for the focused window; when no view has focus
            // getCurrentFocus returns null, the resulting exception is caught and nothing happens.
            case 20: {
                SearchViewActivity searchViewActivity = (SearchViewActivity)object;
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager)searchViewActivity.getSystemService("input_method");
                    inputMethodManager.hideSoftInputFromWindow(searchViewActivity.getCurrentFocus().getWindowToken(), 0);
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // The order id travels in a Bundle under IdOrder; ProductOrderActivity receives the
            // same extra that putExtra would give.
            case 19: {
                object = (ReportOrderActivity)object;
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("IdOrder", ((ReportOrderActivity)object).orderId);
                    Intent intent = new Intent(((ReportOrderActivity)object).getApplicationContext(), ProductOrderActivity.class);
                    intent.putExtras(bundle);
                    ((ReportOrderActivity)object).startActivity(intent);
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Same confirmation pattern as kind 25, but with the platform AlertDialog, cancelable
            // by back press or outside touch, and listener code 5 on the positive button.
            case 18: {
                ReportBasketPaymentActivity reportBasketPaymentActivity = (ReportBasketPaymentActivity)object;
                try {
                    object = new AlertDialog.Builder((Context)reportBasketPaymentActivity);
                    ((AlertDialog.Builder)object).setMessage((CharSequence)"با ثبت پیش سفارش  خود موافق هستید؟");
                    ((AlertDialog.Builder)object).setCancelable(true);
                    ((AlertDialog.Builder)object).setIcon(2131755008);
                    ((AlertDialog.Builder)object).setPositiveButton((CharSequence)"بله ", new MultiActionClickListener(5, this));
                    ((AlertDialog.Builder)object).setNegativeButton((CharSequence)"تمایلی ندارم", new CancelDialogListener(10));
                    ((AlertDialog.Builder)object).create().show();
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Carries the static shipping and payment ids D and E of m0_2 on to SaveBuyActivity,
            // the same pair the default branch sends to ReportBasketPaymentActivity.
            case 17: {
                object = (ReportBasketActivity2)object;
                try {
                    Intent intent = new Intent(((ReportBasketActivity2)object).getApplicationContext(), SaveBuyActivity.class);
                    intent.putExtra("IdShipping", androidx.datastore.preferences.protobuf.m0_2.D);
                    intent.putExtra("IdPayment", androidx.datastore.preferences.protobuf.m0_2.E);
                    ((ReportBasketActivity2)object).startActivity(intent);
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Moves on to AddressBuyBasketActivity with no extras.
            case 16: {
                object = (ReportBasketActivity)object;
                try {
                    Intent intent = new Intent(((ReportBasketActivity)object).getApplicationContext(), AddressBuyBasketActivity.class);
                    ((ReportBasketActivity)object).startActivity(intent);
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Shows a custom option dialog with four rows; each row gets a
            // ProductOrderOptionClickListener holding this dispatcher, the dialog and a row index
            // 0 to 3, so the listener can close the dialog and act on the target.
            case 15: {
                object = (ProductOrderActivity)object;
                try {
                    Dialog dialog = new Dialog((Context)object);
                    dialog.setContentView(2131558562);
                    // Background setup has its own try, so a missing window only loses the styling
                    // and the dialog is still built and shown.
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                    }
                    catch (Exception exception) {}
                    // Reuses the view parameter to hold the first row.
                    view = (LinearLayout)dialog.findViewById(2131362401);
                    LinearLayout linearLayout = (LinearLayout)dialog.findViewById(2131362402);
                    LinearLayout linearLayout2 = (LinearLayout)dialog.findViewById(2131362403);
                    LinearLayout linearLayout3 = (LinearLayout)dialog.findViewById(2131362404);
                    view.setOnClickListener(new ProductOrderOptionClickListener(this, dialog, 0));
                    linearLayout.setOnClickListener(new ProductOrderOptionClickListener(this, dialog, 1));
                    linearLayout2.setOnClickListener(new ProductOrderOptionClickListener(this, dialog, 2));
                    linearLayout3.setOnClickListener(new ProductOrderOptionClickListener(this, dialog, 3));
                    dialog.show();
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Same layout and four rows as kind 13, but wired to DialogStatusClickListener
            // instead.
            case 14: {
                object = (OrderrCustomerActivity)object;
                try {
                    Dialog dialog = new Dialog((Context)object);
                    dialog.setContentView(2131558559);
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                    }
                    catch (Exception exception) {}
                    view = (LinearLayout)dialog.findViewById(2131362401);
                    LinearLayout linearLayout = (LinearLayout)dialog.findViewById(2131362402);
                    LinearLayout linearLayout4 = (LinearLayout)dialog.findViewById(2131362403);
                    LinearLayout linearLayout5 = (LinearLayout)dialog.findViewById(2131362404);
                    view.setOnClickListener(new DialogStatusClickListener(this, dialog, 0));
                    linearLayout.setOnClickListener(new DialogStatusClickListener(this, dialog, 1));
                    linearLayout4.setOnClickListener(new DialogStatusClickListener(this, dialog, 2));
                    linearLayout5.setOnClickListener(new DialogStatusClickListener(this, dialog, 3));
                    dialog.show();
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Four-row option dialog on the order screen, rows indexed 0 to 3 through
            // OrderOptionClickListener.
            case 13: {
                object = (OrderrActivity)object;
                try {
                    Dialog dialog = new Dialog((Context)object);
                    dialog.setContentView(2131558559);
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                    }
                    catch (Exception exception) {}
                    view = (LinearLayout)dialog.findViewById(2131362401);
                    LinearLayout linearLayout = (LinearLayout)dialog.findViewById(2131362402);
                    LinearLayout linearLayout6 = (LinearLayout)dialog.findViewById(2131362403);
                    LinearLayout linearLayout7 = (LinearLayout)dialog.findViewById(2131362404);
                    view.setOnClickListener(new OrderOptionClickListener(this, dialog, 0));
                    linearLayout.setOnClickListener(new OrderOptionClickListener(this, dialog, 1));
                    linearLayout6.setOnClickListener(new OrderOptionClickListener(this, dialog, 2));
                    linearLayout7.setOnClickListener(new OrderOptionClickListener(this, dialog, 3));
                    dialog.show();
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Login status 2 lets the purchase go on: a positive basketItemCount calls
            // checkBasket, while zero or less only shows a toast; any other status opens
            // GoToLoginActivity.
            case 12: {
                OptionActivity optionActivity = (OptionActivity)object;
                try {
                    if (AppUtils.getLoginStatus(optionActivity.getApplicationContext()) == 2) {
                        if (optionActivity.basketItemCount > 0) {
                            optionActivity.checkBasket();
                            return;
                        }
                        Toast.makeText((Context)optionActivity.getApplicationContext(), (CharSequence)"سبد خرید خالی است", (int)1).show();
                        return;
                    }
                    ((Context)optionActivity).startActivity(new Intent(optionActivity.getApplicationContext(), GoToLoginActivity.class));
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Two-row dialog using the first and third row ids of the shared range, mapped to
            // indices 0 and 1.
            case 11: {
                object = (LastSeenProductActivity)object;
                try {
                    Dialog dialog = new Dialog((Context)object);
                    dialog.setContentView(2131558557);
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                    }
                    catch (Exception exception) {}
                    view = (LinearLayout)dialog.findViewById(2131362401);
                    LinearLayout linearLayout = (LinearLayout)dialog.findViewById(2131362403);
                    view.setOnClickListener(new LastSeenOptionClickListener(this, dialog, 0));
                    linearLayout.setOnClickListener(new LastSeenOptionClickListener(this, dialog, 1));
                    dialog.show();
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Status 1 routes to EditProfileActivity and every other value to LoginActivity, so
            // status 2, which kinds 4 and 12 let through to checkBasket, lands on LoginActivity
            // here.
            case 10: {
                Intent intent;
                object = (GoToLoginActivity)object;
                try {
                    if (AppUtils.getLoginStatus(((GoToLoginActivity)object).getApplicationContext()) == 1) {
                        intent = new Intent(((GoToLoginActivity)object).getApplicationContext(), EditProfileActivity.class);
                    } else {
                        intent = new Intent(((GoToLoginActivity)object).getApplicationContext(), LoginActivity.class);
                    }
                    ((GoToLoginActivity)object).startActivity(intent);
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // pageIndex 0 pays through payByWallet inside the app; any other page opens the
            // payment page externally.
            case 9: {
                object = (FaktorPaymentActivity)object;
                try {
                    if (((FaktorPaymentActivity)object).pageIndex == 0) {
                        ((FaktorPaymentActivity)object).payByWallet();
                        return;
                    }
                    try {
                        // The token is URL-encoded so characters such as '+' or '/' survive the
                        // query string, e.g. a+b/c becomes a%2Bb%2Fc; the order id is appended as
                        // decimal text.
                        Uri uri = Uri.parse((String)("https://shop.example/Api/ApiShop/pay/pay.php?order_id=" + String.valueOf(((FaktorPaymentActivity)object).orderId) + "&Token=" + URLEncoder.encode((String)AppUtils.getToken(((FaktorPaymentActivity)object).getApplicationContext()), (String)"utf-8")));
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((FaktorPaymentActivity)object).startActivity(intent);
                        return;
                    }
                    catch (ActivityNotFoundException activityNotFoundException) {
                        activityNotFoundException.printStackTrace();
                        return;
                    }
                    catch (UnsupportedEncodingException unsupportedEncodingException) {
                        unsupportedEncodingException.printStackTrace();
                        return;
                    }
                }
                catch (Exception exception) {}
                break;
            }
            // Two-row dialog where the row found second gets index 0 and the row held in view gets
            // index 1, so swapping these lines changes which action each row runs.
            case 8: {
                object = (FaktorActivity)object;
                try {
                    Dialog dialog = new Dialog((Context)object);
                    dialog.setContentView(2131558554);
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                    }
                    catch (Exception exception) {}
                    view = (LinearLayout)dialog.findViewById(2131362401);
                    LinearLayout linearLayout = (LinearLayout)dialog.findViewById(2131362402);
                    linearLayout.setOnClickListener(new FaktorOptionClickListener(this, dialog, 0));
                    view.setOnClickListener(new FaktorOptionClickListener(this, dialog, 1));
                    dialog.show();
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Opens a fixed information page with ACTION_VIEW.
            case 7: {
                object = (DescriptionCustomerType2Activity)object;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse((String)"https://shop.example/?route=information/information&information_id=14"));
                    ((DescriptionCustomerType2Activity)object).startActivity(intent);
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Opens addcustomerBazaryabiActivity with no extras.
            case 6: {
                object = (CustomerBazaryabiActivity)object;
                try {
                    Intent intent = new Intent((Context)object, addcustomerBazaryabiActivity.class);
                    ((CustomerBazaryabiActivity)object).startActivity(intent);
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Opens SendCommentActivity for the product shown, passing its productId under
            // IdProduct.
            case 5: {
                object = (CommentProductActivity)object;
                try {
                    Intent intent = new Intent(((CommentProductActivity)object).activity, SendCommentActivity.class);
                    intent.putExtra("IdProduct", ((CommentProductActivity)object).productId);
                    ((CommentProductActivity)object).startActivity(intent);
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Three checks in order: login status must be 2, tabIndex must be positive, and the
            // stored user name must have at least 4 characters; e.g. a name abc fails the length
            // test, shows a toast and opens EditProfileLoginActivity instead of calling
            // checkBasket. A tabIndex of 0 or below only shows a toast, and any other status opens
            // GoToLoginActivity.
            case 4: {
                object = (BasketBuyActivity)object;
                try {
                    if (AppUtils.getLoginStatus(((BasketBuyActivity)object).getApplicationContext()) == 2) {
                        if (((BasketBuyActivity)object).tabIndex > 0) {
                            if (!AppUtils.getUserName(((BasketBuyActivity)object).getApplicationContext()).equals("") && AppUtils.getUserName(((BasketBuyActivity)object).getApplicationContext()).length() >= 4) {
                                ((BasketBuyActivity)object).checkBasket();
                                return;
                            }
                            Toast.makeText((Context)((BasketBuyActivity)object).getApplicationContext(), (CharSequence)"اطلاعات خود را برای خرید کامل کنید", (int)1).show();
                            ((Context)object).startActivity(new Intent(((BasketBuyActivity)object).getApplicationContext(), EditProfileLoginActivity.class));
                            return;
                        }
                        Toast.makeText((Context)((BasketBuyActivity)object).getApplicationContext(), (CharSequence)"سبد خرید خالی است", (int)1).show();
                        return;
                    }
                    ((Context)object).startActivity(new Intent(((BasketBuyActivity)object).getApplicationContext(), GoToLoginActivity.class));
                    return;
                }
                catch (Exception exception) {}
                break;
            }
            // Opens InfoBuyBasketActivity with IdAddress 0, as kind 27 does, but without resetting
            // the static u field.
            case 3: {
                object = (AddressBuyBasketActivity)object;
                try {
                    Intent intent = new Intent((Context)object, InfoBuyBasketActivity.class);
                    intent.putExtra("IdAddress", 0);
                    ((Context)object).startActivity(intent);
                    return;
                }
                catch (Exception exception) {}
                break;
            }
        }
    }
}
