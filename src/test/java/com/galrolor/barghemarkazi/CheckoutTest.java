/*
 * Robolectric tests that drive the checkout screens through AppHarness against its test server,
 * from choosing shipping and payment through the order summary and registering the order to paying
 * an invoice. Most tests put state on the server first with the static helpers, which call the
 * same API as the app: add from BasketTest, address and order here. They then open a screen by
 * intent and wait until its view texts show the expected data. Assertions read view texts, toasts,
 * dialogs, the extras of the next activity on top, or the server's records fetched again through
 * the API.
 */
package com.galrolor.barghemarkazi;

import static com.galrolor.barghemarkazi.BasketTest.add;
import static com.galrolor.barghemarkazi.BasketTest.api;
import static com.galrolor.barghemarkazi.BasketTest.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.recyclerview.widget.RecyclerView;
import com.galrolor.barghemarkazi.Activities.AddressBuyBasketActivity;
import com.galrolor.barghemarkazi.Activities.FaktorPaymentActivity;
import com.galrolor.barghemarkazi.Activities.InfoBuyBasketActivity;
import com.galrolor.barghemarkazi.Activities.InfoFaktorActivity;
import com.galrolor.barghemarkazi.Activities.ModifyBasketBuyActivity;
import com.galrolor.barghemarkazi.Activities.OptionActivity;
import com.galrolor.barghemarkazi.Activities.PaymentActivity;
import com.galrolor.barghemarkazi.Activities.Profile2Activity;
import com.galrolor.barghemarkazi.Activities.ReportBasketActivity;
import com.galrolor.barghemarkazi.Activities.ReportBasketActivity2;
import com.galrolor.barghemarkazi.Activities.ReportBasketBuyInfoActivity;
import com.galrolor.barghemarkazi.Activities.ReportBasketPaymentActivity;
import com.galrolor.barghemarkazi.Activities.SaveBuyActivity;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

/**
 * Checkout: the address, shipping, payment and option choices, the coupon, the address book, the
 * order summary and order, the other basket screens, paying an invoice and the gateway's return.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckoutTest {
  /**
   * The toast expected when the user continues from checkout with no address and shipping chosen;
   * it is compared whole, escape by escape.
   */
  private static final String CHECK_CHOICES = "\u0644\u0637\u0641\u0627 \u0627\u0632 \u0627\u0646\u062a\u062e\u0627\u0628 \u0622\u062f\u0631\u0633 \u060c \u0631\u0648\u0634 \u067e\u0631\u062f\u0627\u062e\u062a \u0648 \u0631\u0648\u0634 \u0627\u0631\u0633\u0627\u0644 \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0641\u0631\u0645\u0627\u0626\u06cc\u062f";
  /**
   * Application context used to build every Intent that starts a screen under test.
   */
  private final Context c = RuntimeEnvironment.getApplication();

  /** The checkout choices live in statics; each test starts as a new app process would. */
  @Before
  public void freshProcess() {
    // Each test resets every one of these statics, so a choice or coupon answer left by an earlier
    // test in the same JVM cannot leak into the next.
    m0_2.r = m0_2.s = m0_2.t = m0_2.v_3 = m0_2.w = m0_2.x = m0_2.A = m0_2.I = null;
    // This one starts at -1, not null or 0 like the others.
    m0_2.u = -1;
    m0_2.z = m0_2.D = m0_2.E = m0_2.B = m0_2.C = m0_2.F = m0_2.G = m0_2.H = 0;
  }

  @Test
  public void addressBlockShowsTheSavedAddress() throws Exception {
    // Try-with-resources closes the harness at the end of each test, whether it passes or fails.
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      add(1, 2);
      address("ری", "خیابان آزادی، پلاک ۵", "THR", "1234567890");
      Activity checkout = app.start(new Intent(c, ModifyBasketBuyActivity.class));
      // Waiting on the address line first means the other labelled rows have been filled when they
      // are read.
      app.await(() -> text(checkout, R.id.regionText).equals("خیابان آزادی، پلاک ۵"));
      assertEquals("شهر: ری", labelled(checkout, R.id.shippingText));
      assertEquals("استان / منطقه: تهران", labelled(checkout, R.id.discountText));
      assertEquals("کد پستی: 1234567890", labelled(checkout, R.id.payableText));
    }
  }

  @Test
  public void shippingOfTheZoneFirstChosenAnotherCanBe() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // The helper fills the basket with two of product 1 and saves a Tehran address, then waits
      // until the cash-on-delivery row appears.
      Activity checkout = checkout(app, "پرداخت در محل");
      String texts = AppHarness.texts(checkout).toString();
      // A Tehran address offers both shipping rows; the assertion message is the full text dump,
      // so a failure shows what was on screen.
      assertTrue(texts, texts.contains("پیک") && texts.contains("پست پیشتاز"));
      assertEquals("پست پیشتاز", ((TextView) radio(checkout, R.id.listView, "پست پیشتاز", R.id.title)).getText().toString());
      // Tapping the row's download_btn selects the post shipping; the payment list then reloads
      // for that shipping.
      radio(checkout, R.id.listView, "پست پیشتاز", R.id.download_btn).performClick();
      // The courier's cash on delivery is not offered by post.
      app.await(() -> !AppHarness.texts(checkout).toString().contains("پرداخت در محل"));
      checkout.findViewById(R.id.payBack).performClick();
      app.await(() -> app.top() instanceof ReportBasketPaymentActivity);
      // The post row is shipping id 2, and the choice travels to the summary as the IdShipping
      // extra.
      assertEquals(2, app.top().getIntent().getIntExtra("IdShipping", 0));
    }
  }

  @Test
  public void paymentOfTheShippingIsChosen() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity checkout = checkout(app, "کیف پول");
      // Only a payment is picked here; the default shipping still reaches the summary, as id 1,
      // with the wallet row as payment id 3.
      radio(checkout, R.id.secondListView, "کیف پول", R.id.row_payment_radio).performClick();
      checkout.findViewById(R.id.payBack).performClick();
      app.await(() -> app.top() instanceof ReportBasketPaymentActivity);
      assertEquals(1, app.top().getIntent().getIntExtra("IdShipping", 0));
      assertEquals(3, app.top().getIntent().getIntExtra("IdPayment", 0));
    }
  }

  @Test
  public void optionsUseGiftAndCreditInTheSummary() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity checkout = checkout(app, "پرداخت در محل");
      // checkBoxB and checkBoxD are the gift credit and credit options, whose deductions show up
      // in the summary below.
      checkout.findViewById(R.id.checkBoxB).performClick();
      checkout.findViewById(R.id.checkBoxD).performClick();
      checkout.findViewById(R.id.payBack).performClick();
      app.await(() -> app.top() instanceof ReportBasketPaymentActivity);
      Activity summary = app.top();
      // 2 x 39,000 + 30,000 courier - 15,000 gift credit - 30,000 credit
      app.await(() -> AppHarness.texts(summary).toString().contains("اعتبار هدیه"));
      String shown = AppHarness.texts(summary).toString();
      // The product line carries its quantity in parentheses, and no second price row is present.
      assertTrue(shown, shown.contains("لامپ ال ای دی ۹ وات مهتابی (2 عدد)") && !shown.contains("#factor_price2"));
      RecyclerView rows = summary.findViewById(R.id.recyclerView);
      // RecyclerView lays out only the rows in view, so the list is scrolled to its last row,
      // where the payable total is shown, before the text is awaited. The total is 78,000 + 30,000
      // - 15,000 - 30,000 = 63,000.
      rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
      app.await(() -> AppHarness.texts(summary).toString().contains("#factor_price: 63,000 تومان"));
      // the pre-order page (nothing in the app opens it) shows the summary's payable total
      Activity info = app.start(new Intent(c, ReportBasketBuyInfoActivity.class));
      assertEquals("مبلغ قابل پرداخت: 63,000 تومان", labelled(info, R.id.bi_price_view));
      assertEquals("شهر: ری", labelled(info, R.id.bi_code_view));
    }
  }

  /** CheckCoupon's answers as the coupon box shows them. */
  @Test
  public void couponBoxShowsEachAnswer() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // Two of product 2 at 55,000 each make 110,000, the base for the 10% coupon below.
      add(2, 2);
      address("ری", "خیابان آزادی", "THR", "");
      Activity checkout = app.start(new Intent(c, ModifyBasketBuyActivity.class));
      app.await(() -> AppHarness.texts(checkout).toString().contains("پرداخت در محل"));
      // Ticking checkBoxA reveals the coupon container; tapping the check with no code typed only
      // shows a toast and sends no request.
      checkout.findViewById(R.id.checkBoxA).performClick();
      assertEquals(View.VISIBLE, checkout.findViewById(R.id.container).getVisibility());
      checkout.findViewById(R.id.buttonText).performClick();
      assertEquals("\u0644\u0637\u0641\u0627 \u0622\u06cc\u062a\u0645 \u0647\u0627\u06cc \u0627\u062c\u0628\u0627\u0631\u06cc \u0631\u0627 \u067e\u0631\u06a9\u0646\u06cc\u062f", ShadowToast.getTextOfLatestToast());

      // Each call types a code, waits for the server reply and returns the status text: an unknown
      // code, an expired one, then a valid percentage code.
      assertEquals("این کد تخفیف اعتبار ندارد", coupon(app, checkout, "NOPE"));
      assertEquals("کد تخفیف منقضی شده است", coupon(app, checkout, "OLD5"));
      assertEquals("قابل استفاده", coupon(app, checkout, "OFF10"));
      // 10% of 110,000 gives a discount of 11,000.
      assertEquals("مبلغ تخفیف: 11,000", labelled(checkout, R.id.countText));
      // A free-shipping code replaces the shipping cost with the free text.
      assertEquals("قابل استفاده", coupon(app, checkout, "FREESHIP"));
      assertEquals("هزینه ارسال: رایگان ", labelled(checkout, R.id.totalText));
      add(1, 1);
      // With product 1 also in the basket, the same OFF10 code is now refused.
      assertEquals("این کد برای محصولات تخفیف دار فعال نیست", coupon(app, checkout, "OFF10"));
      // opened again, the checkout keeps the ticked box and the coupon's answer
      Activity again = app.start(new Intent(c, ModifyBasketBuyActivity.class));
      // A second instance of the checkout reads the same kept state, which is why freshProcess
      // clears it before each test.
      assertTrue(((CompoundButton) again.findViewById(R.id.checkBoxA)).isChecked());
      assertEquals("این کد برای محصولات تخفیف دار فعال نیست", text(again, R.id.summaryText));
    }
  }

  @Test
  public void changeAddressOpensTheAddressList() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      add(1, 1);
      address("ری", "خیابان آزادی", "THR", "");
      Activity checkout = app.start(new Intent(c, ModifyBasketBuyActivity.class));
      // The checkout is given time to load its address before the change-address link is tapped.
      app.settle(300);
      checkout.findViewById(R.id.textUndo).performClick();
      app.await(() -> app.top() instanceof AddressBuyBasketActivity);
      app.await(() -> AppHarness.texts(app.top()).toString().contains("خیابان آزادی"));
    }
  }

  @Test
  public void continueNeedsAnAddressAndShipping() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      add(1, 1);
      Activity checkout = app.start(new Intent(c, ModifyBasketBuyActivity.class));
      // With no address saved, nothing can be chosen, so continuing has to fail.
      app.settle(500);
      checkout.findViewById(R.id.payBack).performClick();
      app.settle(100);
      assertEquals(CHECK_CHOICES, ShadowToast.getTextOfLatestToast());
      // The checkout stays on top; no summary was opened.
      assertTrue(app.top() == checkout);
    }
  }

  @Test
  public void addressListShowsRowsOrOffersANewAddress() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity none = app.start(new Intent(c, AddressBuyBasketActivity.class));
      // An empty address list shows the not-found text and an action button.
      app.await(() -> AppHarness.texts(none).toString().contains("موردی یافت نشد"));
      none.findViewById(R.id.empty_action).performClick();
      app.await(() -> app.top() instanceof InfoBuyBasketActivity);
      // IdAddress 0 asks the form for a new address; the default of -1 tells a missing extra apart
      // from 0.
      assertEquals(0, app.top().getIntent().getIntExtra("IdAddress", -1));

      address("ری", "خیابان آزادی", "THR", "1234567890");
      Activity list = app.start(new Intent(c, AddressBuyBasketActivity.class));
      // AppHarness.texts lists views as "#idName: text", so these checks also prove which field
      // shows which value, here city, state name and post code.
      app.await(() -> AppHarness.texts(list).toString().contains("#txtAddress: خیابان آزادی"));
      String texts = AppHarness.texts(list).toString();
      assertTrue(texts, texts.contains("#txtCity: ری") && texts.contains("#txtState: تهران") && texts.contains("#txtCodPosti: 1234567890"));
    }
  }

  @Test
  public void useThisAddressReturnsToCheckoutWithIt() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      add(1, 1);
      address("ری", "خیابان آزادی", "THR", "");
      address("اصفهان", "خیابان چهارباغ", "ISF", "");
      Activity list = app.start(new Intent(c, AddressBuyBasketActivity.class));
      app.await(() -> AppHarness.texts(list).toString().contains("خیابان چهارباغ"));
      // BtnModify in the Isfahan row uses that address and returns to checkout with it.
      radio(list, R.id.recycler_view, "خیابان چهارباغ", R.id.BtnModify).performClick();
      app.await(() -> app.top() instanceof ModifyBasketBuyActivity);
      Activity checkout = app.top();
      app.await(() -> AppHarness.texts(checkout).toString().contains("پست پیشتاز"));
      assertEquals("خیابان چهارباغ", text(checkout, R.id.regionText));
      // The courier serves Tehran only.
      assertFalse(AppHarness.texts(checkout).toString().contains("پیک"));
    }
  }

  @Test
  public void editAddressOpensTheFilledForm() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      int id = address("شیراز", "خیابان زند", "FRS", "7100000000");
      Activity list = app.start(new Intent(c, AddressBuyBasketActivity.class));
      app.await(() -> AppHarness.texts(list).toString().contains("خیابان زند"));
      radio(list, R.id.recycler_view, "خیابان زند", R.id.BtnInformation).performClick();
      app.await(() -> app.top() instanceof InfoBuyBasketActivity);
      Activity form = app.top();
      // The edit button passes the saved address id, the one returned by address, to the form.
      assertEquals(id, form.getIntent().getIntExtra("IdAddress", 0));
      // the zone is chosen only when the zone list came before the address (two racing requests)
      app.await(() -> text(form, R.id.city_input).equals("شیراز"));
      assertEquals("7100000000", text(form, R.id.postcode_input));
      assertEquals("خیابان زند", text(form, R.id.address_input));
    }
  }

  @Test
  public void deleteAddressAsksThenRemovesIt() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      address("ری", "خیابان آزادی", "THR", "");
      Activity list = app.start(new Intent(c, AddressBuyBasketActivity.class));
      app.await(() -> AppHarness.texts(list).toString().contains("خیابان آزادی"));
      // Delete first asks for confirmation; the address is removed only when the positive button
      // is tapped.
      radio(list, R.id.recycler_view, "خیابان آزادی", R.id.BtnDelet).performClick();
      ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
          .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      app.await(() -> !AppHarness.texts(list).toString().contains("خیابان آزادی"));
      // The server's address list for the seed user is then empty, not just the screen.
      assertEquals(0, api().GetAllAddress(pass()).execute().body().size());
    }
  }

  @Test
  public void newAddressButtonOpensAnEmptyForm() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      address("ری", "خیابان آزادی", "THR", "");
      Activity list = app.start(new Intent(c, AddressBuyBasketActivity.class));
      app.settle(300);
      // The floating button opens the form for a new address, with id 0 and empty fields, even
      // when addresses exist.
      list.findViewById(R.id.fab).performClick();
      app.await(() -> app.top() instanceof InfoBuyBasketActivity);
      assertEquals(0, app.top().getIntent().getIntExtra("IdAddress", -1));
      assertEquals("", text(app.top(), R.id.city_input));
    }
  }

  @Test
  public void addressFormNeedsEveryFieldThenSavesAndReturns() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      add(1, 1);
      Intent intent = new Intent(c, InfoBuyBasketActivity.class).putExtra("IdAddress", 0);
      Activity form = app.start(intent);
      // The form asks the server for zones; the test waits for that request, then settles so the
      // spinner is filled before it is used.
      app.await(() -> app.server.requests().toString().contains("/GetZone"));
      app.settle(300);
      ((EditText) form.findViewById(R.id.city_input)).setText("ری");
      ((EditText) form.findViewById(R.id.postcode_input)).setText("1234567890");
      ((EditText) form.findViewById(R.id.address_input)).setText("خیابان آزادی");
      // City, post code and address line are filled but no zone is picked yet, so submitting only
      // shows the required-fields toast.
      form.findViewById(R.id.address_submit).performClick();
      assertEquals("لطفا آیتم های اجباری را پرکنید", ShadowToast.getTextOfLatestToast());

      form.findViewById(R.id.zone_spinner).performClick();
      // Picking item 0 of the zone popup chooses Tehran, as the stored state name checked below
      // shows.
      ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
      form.findViewById(R.id.address_submit).performClick();
      // A successful save returns to checkout with the new address chosen, so its courier row
      // appears.
      app.await(() -> app.top() instanceof ModifyBasketBuyActivity);
      Activity checkout = app.top();
      app.await(() -> AppHarness.texts(checkout).toString().contains("پیک"));
      assertEquals("خیابان آزادی", text(checkout, R.id.regionText));
      assertEquals("تهران", api().GetAllAddress(pass()).execute().body().get(0).getState());
    }
  }

  @Test
  public void confirmedOrderIsRegisteredAndTheHomeSaysSo() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      add(2, 2);
      address("ری", "خیابان آزادی", "THR", "");
      Activity checkout = app.start(new Intent(c, ModifyBasketBuyActivity.class));
      app.await(() -> AppHarness.texts(checkout).toString().contains("پرداخت در محل"));
      checkout.findViewById(R.id.checkBoxA).performClick();
      // The coupon is accepted and kept for the orders that follow.
      assertEquals("قابل استفاده", coupon(app, checkout, "OFF10"));
      Activity first = summary(app, checkout, "پرداخت در محل");
      // titleView is the order button; the confirm dialog's positive button registers the order
      // and lands on Profile2Activity.
      first.findViewById(R.id.titleView).performClick();
      ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      app.await(() -> app.top() instanceof Profile2Activity);

      // the next order, the used coupon still kept: registered at the summary's price
      add(1, 2);
      Activity summary = summary(app, "پرداخت در محل");
      assertEquals("ثبت پیش سفارش ", text(summary, R.id.titleView));
      summary.findViewById(R.id.titleView).performClick();
      ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      app.await(() -> app.top() instanceof Profile2Activity);
      // After a registered order the profile opens with IdPage 6, shows the success toast and
      // keeps a dialog showing.
      assertEquals(6, app.top().getIntent().getIntExtra("IdPage", 0));
      assertEquals("سفارش شما با موفقیت ثبت شد.", ShadowToast.getTextOfLatestToast());
      assertTrue(ShadowDialog.getLatestDialog().isShowing());
      PassViewModel p = pass();
      p.setId_cat("1002");
      // 2 x 55,000 - 10% + 30,000 shipping
      assertEquals(129000f, api().GetSingleFaktor(p).execute().body().getPrice(), 0f);
      p.setId_cat("1003");
      assertEquals(108000f, api().GetSingleFaktor(p).execute().body().getPrice(), 0f);
    }
  }

  @Test
  public void onlineOrderOpensItsInvoiceAndAShortWalletIsReported() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      add(1, 2);
      address("ری", "خیابان آزادی", "THR", "");
      Activity summary = summary(app, "پرداخت اینترنتی");
      // For online payment the order button carries the payment name instead of the pre-order
      // text.
      assertEquals("پرداخت اینترنتی", text(summary, R.id.titleView));
      summary.findViewById(R.id.titleView).performClick();
      ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      app.await(() -> app.top() instanceof InfoFaktorActivity);
      // An online order opens its invoice by id; in a fresh server the first order registered here
      // is 1002.
      assertEquals(1002, app.top().getIntent().getIntExtra("IdOrder", 0));

      // One of product 8 costs more than the wallet holds, so the wallet order is refused with a
      // toast and the summary stays on top.
      add(8, 1);
      Activity wallet = summary(app, "کیف پول");
      wallet.findViewById(R.id.titleView).performClick();
      ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      app.await(() -> "موجودی کیف پول شما کافی نیست".equals(ShadowToast.getTextOfLatestToast()));
      assertTrue(app.top() == wallet);
    }
  }

  @Test
  public void preInvoiceListsTheBasketAndLeadsToTheAddresses() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      add(1, 2);
      Activity report = app.start(new Intent(c, ReportBasketActivity.class));
      app.await(() -> AppHarness.texts(report).toString().contains("لامپ ال ای دی ۹ وات مهتابی"));
      // The pre-invoice's title_view goes on to the address list.
      report.findViewById(R.id.title_view).performClick();
      app.await(() -> app.top() instanceof AddressBuyBasketActivity);
    }
  }

  @Test
  public void preOrderListsTheBasketAndLeadsToSaving() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity checkout = checkout(app, "کیف پول");
      // Choosing the wallet on checkout keeps that choice, so the second report screen later hands
      // it on to SaveBuyActivity.
      radio(checkout, R.id.secondListView, "کیف پول", R.id.row_payment_radio).performClick();
      Activity report = app.start(new Intent(c, ReportBasketActivity2.class));
      app.await(() -> AppHarness.texts(report).toString().contains("لامپ ال ای دی ۹ وات مهتابی"));
      report.findViewById(R.id.title_view).performClick();
      app.await(() -> app.top() instanceof SaveBuyActivity);
      // The kept choices arrive as extras: shipping 1 with the wallet as payment 3.
      assertEquals(1, app.top().getIntent().getIntExtra("IdShipping", 0));
      assertEquals(3, app.top().getIntent().getIntExtra("IdPayment", 0));
    }
  }

  @Test
  public void saveOrderRegistersItCashOrOnline() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // The checkout helper is called only to fill the basket and save a Tehran address.
      Activity checkout = checkout(app, "کیف پول");
      // Payment id 1 registers a cash order and goes to the profile with the success toast.
      Activity cash = app.start(new Intent(c, SaveBuyActivity.class).putExtra("IdShipping", 1).putExtra("IdPayment", 1));
      cash.findViewById(R.id.submitView).performClick();
      app.await(() -> app.top() instanceof Profile2Activity);
      assertEquals("سفارش شما با موفقیت ثبت شد.", ShadowToast.getTextOfLatestToast());

      add(2, 1);
      // Payment id 2 is online, so saving opens the new invoice, 1003, and the server sees the
      // /AddFaktorOrder call.
      Activity online = app.start(new Intent(c, SaveBuyActivity.class).putExtra("IdShipping", 1).putExtra("IdPayment", 2));
      online.findViewById(R.id.submitView).performClick();
      app.await(() -> app.top() instanceof InfoFaktorActivity);
      assertEquals(1003, app.top().getIntent().getIntExtra("IdOrder", 0));
      assertTrue(app.server.requests().toString().contains("/AddFaktorOrder"));
    }
  }

  @Test
  public void secondBasketShowsTheLinesAndGoesToCheckout() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      add(1, 2);
      add(2, 1);
      Activity basket = app.start(new Intent(c, OptionActivity.class));
      // The basket total is 2 x 39,000 + 55,000 = 133,000; tapping it goes to checkout.
      app.await(() -> text(basket, R.id.categoryTitle).equals("133,000 تومان"));
      assertTrue(AppHarness.texts(basket).toString().contains("لامپ ال ای دی ۱۲ وات آفتابی"));
      basket.findViewById(R.id.categoryTitle).performClick();
      app.await(() -> app.top() instanceof ModifyBasketBuyActivity);
    }
  }

  @Test
  public void paymentListShowsTheMethodsOfTheShipping() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // Shipping id 2 lists online and wallet payment but not cash on delivery.
      Activity payments = app.start(new Intent(c, PaymentActivity.class).putExtra("IdShipping", 2));
      app.await(() -> AppHarness.texts(payments).toString().contains("کیف پول"));
      String texts = AppHarness.texts(payments).toString();
      assertTrue(texts, texts.contains("پرداخت اینترنتی") && !texts.contains("پرداخت در محل"));
    }
  }

  @Test
  public void invoicePaidFromTheWallet() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // Two unpaid orders exist, so paying the older one must leave the newer one untouched.
      int order = order(1, 2);
      int newer = order(12, 1);
      Activity invoice = app.start(new Intent(c, InfoFaktorActivity.class).putExtra("IdOrder", order));
      app.await(() -> text(invoice, R.id.textView69).equals("در انتظار پرداخت"));
      // cardView6 on an awaiting-payment invoice opens the payment screen, whose txt_title pays
      // from the wallet.
      invoice.findViewById(R.id.cardView6).performClick();
      app.await(() -> app.top() instanceof FaktorPaymentActivity);
      Activity pay = app.top();
      app.await(() -> AppHarness.texts(pay).toString().contains("لامپ ال ای دی ۹ وات مهتابی"));
      pay.findViewById(R.id.txt_title).performClick();
      app.await(() -> "\u067e\u0631\u062f\u0627\u062e\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f".equals(ShadowToast.getTextOfLatestToast()));
      PassViewModel p = pass();
      p.setId_cat(String.valueOf(order));
      // Order_status_pay is 0 once paid and 1 while unpaid.
      assertEquals(0, api().GetSingleFaktor(p).execute().body().getOrder_status_pay());
      p.setId_cat(String.valueOf(newer));
      assertEquals("the newer invoice stays unpaid", 1, api().GetSingleFaktor(p).execute().body().getOrder_status_pay());
      // 200,000 - (78,000 + 30,000)
      app.await(() -> c.getSharedPreferences("Wallet", 0).getFloat("Wallet", 0) == 92000f);

      int big = order(8, 1);
      Activity poor = app.start(new Intent(c, FaktorPaymentActivity.class).putExtra("IdOrder", big));
      // The screen is given time to load the order before paying; product 8 exceeds what is left
      // in the wallet.
      app.settle(500);
      poor.findViewById(R.id.txt_title).performClick();
      app.await(() -> "موجودی کیف پول شما کافی نیست".equals(ShadowToast.getTextOfLatestToast()));
    }
  }

  @Test
  public void gatewayReturnShowsTheResult() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      int order = order(1, 2);
      // The server marks the order paid first, so the invoice opened by the return link then shows
      // it paid with a reference id.
      assertTrue(app.server.markPaid(order));
      // Status=1 in the return link shows a success alert; Status=0 shows a toast instead.
      Activity paid = app.start(new Intent(Intent.ACTION_VIEW,
          Uri.parse("barghemarkazi://faktor?IdOrder=" + order + "&Status=1")).setClass(c, InfoFaktorActivity.class));
      assertEquals("\u067e\u0631\u062f\u0627\u062e\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f",
          alertMessage());
      app.await(() -> text(paid, R.id.textView69).equals("پرداخت شده"));
      assertFalse(text(paid, R.id.txt_faktor_refid).isEmpty() || text(paid, R.id.txt_faktor_refid).equals("اینترنتی پرداخت نشده"));

      app.start(new Intent(Intent.ACTION_VIEW,
          Uri.parse("barghemarkazi://faktor?IdOrder=" + order + "&Status=0")).setClass(c, InfoFaktorActivity.class));
      assertEquals("\u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0648\u0641\u0642 \u0646\u0628\u0648\u062f", ShadowToast.getTextOfLatestToast());
      // a link with the order alone opens that invoice too
      Activity linked = app.start(new Intent(Intent.ACTION_VIEW,
          Uri.parse("barghemarkazi://faktor?IdOrder=" + order)).setClass(c, InfoFaktorActivity.class));
      app.await(() -> text(linked, R.id.textView69).equals("پرداخت شده"));

      // A payment link with Status=-1 opened on the profile shows an error alert; only the
      // message's start is checked.
      app.start(new Intent(Intent.ACTION_VIEW, Uri.parse("barghemarkazi://payment?Status=-1")).setClass(c, Profile2Activity.class));
      assertTrue(alertMessage(), alertMessage().startsWith("پرداخت با خظا مواجه شد"));
    }
  }

  // ------------------------------------------------------------------ helpers

  /** The seed user orders a product for online payment, as the checkout would; returns its id. */
  static int order(int product, int quantity) throws Exception {
    // The product goes into the basket, then an order is placed directly through the API with a
    // new Tehran address, shipping 1 and online payment 2.
    add(product, quantity);
    PassViewModel p = pass();
    p.setIdAddress(address("ری", "خیابان آزادی", "THR", ""));
    p.setIdShipping(1);
    p.setIdPayment(2);
    PassViewModel reply = api().AddOrder(p).execute().body();
    // A status of -1 counts as success in these replies; the new order's id comes back in Cod.
    assertEquals(-1, reply.getStatus());
    return reply.getCod();
  }

  /** Opens the checkout, picks the payment and goes on to the order summary. */
  private Activity summary(AppHarness app, String payment) throws Exception {
    Activity checkout = app.start(new Intent(c, ModifyBasketBuyActivity.class));
    // The checkout is awaited until the payment row's text appears, since radio finds only rows
    // already laid out.
    app.await(() -> AppHarness.texts(checkout).toString().contains(payment));
    return summary(app, checkout, payment);
  }

  /** Picks the payment on the open checkout and goes on to the order summary. */
  private Activity summary(AppHarness app, Activity checkout, String payment) throws Exception {
    radio(checkout, R.id.secondListView, payment, R.id.row_payment_radio).performClick();
    checkout.findViewById(R.id.payBack).performClick();
    app.await(() -> app.top() instanceof ReportBasketPaymentActivity);
    Activity summary = app.top();
    // The summary is ready once its title row appears in the text dump.
    app.await(() -> AppHarness.texts(summary).toString().contains("#factor_title"));
    return summary;
  }

  /** Types the code in the coupon box, taps the check and returns the status text. */
  private static String coupon(AppHarness app, Activity checkout, String code) throws Exception {
    ((EditText) checkout.findViewById(R.id.discountCode)).setText(code);
    // The request count is taken before the tap, so the wait ends only on a reply to this check,
    // not on an earlier one.
    int before = app.server.requests().size();
    checkout.findViewById(R.id.buttonText).performClick();
    app.await(() -> app.server.requests().size() > before);
    // The extra settle lets the reply reach the status text before it is read.
    app.settle(200);
    return text(checkout, R.id.summaryText);
  }

  /** The message of the newest alert dialog shown. */
  private static String alertMessage() {
    // Walking from the end of the shown list, the first dialog that has a message view wins;
    // dialogs without one are skipped, and an empty string means no such dialog.
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0; i--) {
      TextView message = shown.get(i).findViewById(android.R.id.message);
      if (message != null) return message.getText().toString();
    }
    return "";
  }

  static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** A value with the word its row shows beside it: "label: value". */
  static String labelled(Activity a, int id) {
    TextView value = a.findViewById(id);
    // The label is taken as the first child of the value's parent, so a layout that moves it
    // breaks the cast or the text; a value of ری under a city label gives "شهر: ری".
    return ((TextView) ((ViewGroup) value.getParent()).getChildAt(0)).getText() + ": " + value.getText();
  }

  /** The view with the given id in the row of the list that shows the text. */
  static View radio(Activity a, int list, String rowText, int id) {
    // Only the RecyclerView's attached children are searched, so a row scrolled out of view fails
    // with the screen's full text dump.
    RecyclerView rv = a.findViewById(list);
    for (int i = 0; i < rv.getChildCount(); i++) {
      View row = rv.getChildAt(i);
      // The first row containing a view whose whole text equals rowText wins; the wanted id is
      // then looked up inside that row alone.
      if (shows(row, rowText)) return row.findViewById(id);
    }
    throw new AssertionError("no row " + rowText + " in " + AppHarness.texts(a));
  }

  private static boolean shows(View v, String text) {
    // Matching uses equals, not contains, and the search goes depth-first through nested groups.
    if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
    }
    return false;
  }

  /** Two of product 1 in the basket, one Tehran address, the checkout screen open until it shows the text. */
  static Activity checkout(AppHarness app, String shown) throws Exception {
    add(1, 2);
    address("ری", "خیابان آزادی", "THR", "");
    Activity checkout = app.start(new Intent(RuntimeEnvironment.getApplication(), ModifyBasketBuyActivity.class));
    // The caller picks which text must show before the checkout is returned.
    app.await(() -> AppHarness.texts(checkout).toString().contains(shown));
    return checkout;
  }

  /** Saves an address for the seed user as the address form does; returns its id. */
  static int address(String city, String line, String zone, String postCode) throws Exception {
    PassViewModel p = pass();
    p.setCity(city);
    p.setAddress(line);
    // The zone code is sent in Id_cat, and the new address id comes back in the same field.
    p.setId_cat(zone);
    p.setPost_code(postCode);
    PassViewModel reply = api().AddAddress(p).execute().body();
    assertEquals(-1, reply.getStatus());
    // The reply's id must be numeric; otherwise parseInt throws and the test fails.
    return Integer.parseInt(reply.getId_cat());
  }
}
