/*
 * Exercises the order, invoice, status-history, report and pre-order screens of the signed-in seed
 * user against the server replacement. Small helpers open screens with an IdOrder extra, tap rows
 * in the filter and sort sheets, resolve deep links through the package manager, take first list
 * rows and read StepView's private step. Tests that need other data change the server's order
 * status with setOrderStatus before starting a screen. Results are checked through screen texts,
 * dialogs, toasts and the recorded requests.
 */
package com.galrolor.barghemarkazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.datastore.preferences.protobuf.m0_2;
import com.galrolor.barghemarkazi.Activities.FaktorActivity;
import com.galrolor.barghemarkazi.Activities.InfoFaktorActivity;
import com.galrolor.barghemarkazi.Activities.InfoStatusActivity;
import com.galrolor.barghemarkazi.Activities.OrderrActivity;
import com.galrolor.barghemarkazi.Activities.OrderrCustomerActivity;
import com.galrolor.barghemarkazi.Activities.ProductOrderActivity;
import com.galrolor.barghemarkazi.Activities.ReportBasketBuyInfoActivity;
import com.galrolor.barghemarkazi.Activities.ReportOrderActivity;
import com.galrolor.barghemarkazi.Activities.ReportSepanActivity;
import com.galrolor.barghemarkazi.Activities.SaveBuyActivity;
import com.shuhart.stepview.StepView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders, invoices and reports (jobs O1-O9) of the seed marketer, whose order 1001 is delivered. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrdersTest {

  /**
   * Every invoice-style screen here receives the order through the "IdOrder" int extra.
   */
  private static Intent intent(Class<?> screen, int orderId) {
    return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("IdOrder", orderId);
  }

  private static String shown(Activity a) {
    return AppHarness.texts(a).toString();
  }

  /** Taps the row of the latest dialog (the filter / sort sheets) with the given id. */
  private static void pick(int rowId) {
    // Picks up the sheet that the preceding tap opened; it must be called after that tap, or an
    // older dialog is taken.
    Dialog d = ShadowDialog.getLatestDialog();
    d.findViewById(rowId).performClick();
    // A row tap must also dismiss the sheet, otherwise the check fails here before any list change
    // is awaited.
    assertFalse("the sheet closes", d.isShowing());
  }

  /** The activity the system opens for a link. */
  private static Intent link(String url) {
    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    // Lets the manifest decide which activity handles the URL. If nothing matches, resolveActivity
    // returns null and this line throws NullPointerException.
    ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0).activityInfo;
    // Makes the intent explicit while keeping its data URI, so the target reads the query
    // parameters exactly as it would from a real link.
    return i.setClassName(target.packageName, target.name);
  }

  private static View firstRow(Activity a, int listId) {
    // Child 0 is the first laid-out row; it is null when the list has no rows laid out yet.
    return ((RecyclerView) a.findViewById(listId)).getChildAt(0);
  }

  private static int step(Activity a) throws Exception {
    // Reads StepView's "currentStep" field by reflection; if that field is renamed,
    // getDeclaredField throws NoSuchFieldException.
    Field f = StepView.class.getDeclaredField("currentStep");
    f.setAccessible(true);
    return f.getInt(a.findViewById(R.id.step_view));
  }

  /** O1 and the filter codes: all orders, then in progress (A1), completed (A2), expired (A3). */
  @Test
  public void myOrdersFilterByStatus() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity a = app.start(new Intent(RuntimeEnvironment.getApplication(), OrderrActivity.class));
      // The list loads after start, so the delivered order 1001 is awaited before its status is
      // checked.
      app.await(() -> shown(a).contains("row_order_id: 1001"));
      assertTrue(shown(a), shown(a).contains("row_status: کامل شده"));

      // container_shadow opens the filter sheet. Option 1 (in progress) must drop the delivered
      // 1001, and option 2 (completed) must bring it back.
      a.findViewById(R.id.container_shadow).performClick();
      pick(R.id.dialog_option_1);
      app.await(() -> !shown(a).contains("1001"));
      assertTrue(shown(a), shown(a).contains("mark_view: سفارشات در حال پردازش/ارسال شده"));

      a.findViewById(R.id.container_shadow).performClick();
      pick(R.id.dialog_option_2);
      app.await(() -> shown(a).contains("1001"));

      // Status 8 is set on the server before the expired filter is picked, so the reloaded list
      // shows the refused label.
      app.server.setOrderStatus(1001, 8);
      a.findViewById(R.id.container_shadow).performClick();
      pick(R.id.dialog_option_3);
      app.await(() -> shown(a).contains("row_status: امتناع شده"));
      // Also checks that the expired filter sends code A3 as id_cat.
      assertTrue(app.server.requests().toString(), app.server.requests().toString().contains("\"id_cat\":\"A3\""));
    }
  }

  /** O2: invoices open on "in progress" (empty for the seed user); the sheet switches to completed. */
  @Test
  public void invoicesShowEmptyTextThenCompleted() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity a = app.start(new Intent(RuntimeEnvironment.getApplication(), FaktorActivity.class));
      // The invoices open on "in progress", where the seed user has nothing, so the empty text
      // must become visible.
      app.await(() -> a.findViewById(R.id.txt_empty).getVisibility() == View.VISIBLE);

      // In this screen's sheet, option 1 is completed, unlike option 1 in OrderrActivity's sheet;
      // the empty text must then be hidden.
      a.findViewById(R.id.box).performClick();
      pick(R.id.dialog_option_1);
      app.await(() -> shown(a).contains("1001"));
      assertEquals(View.GONE, a.findViewById(R.id.txt_empty).getVisibility());
    }
  }

  /** O3: an order row opens its invoice: price, address, status, pay state and reference. */
  @Test
  public void invoiceDetailShowsTheOrder() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity list = app.start(new Intent(RuntimeEnvironment.getApplication(), OrderrActivity.class));
      app.await(() -> shown(list).contains("row_order_id: 1001"));
      // Tapping the first row, order 1001, opens its invoice as a new top activity.
      firstRow(list, R.id.recycler_view).performClick();
      app.await(() -> app.top() instanceof InfoFaktorActivity);
      Activity a = app.top();
      app.await(() -> shown(a).contains("textView38: تحویل داده شده"));
      String s = shown(a);
      // The total is shown with thousands separators and the currency word, "429,000 تومان".
      assertTrue(s, s.contains("textView79: 1001") && s.contains("textView43: 429,000 تومان"));
      assertTrue(s, s.contains("اصفهان، خیابان نمونه، پلاک ۲") && s.contains("txt_faktor_refid: اینترنتی پرداخت نشده"));
      // cardView6 stays hidden for this order.
      assertEquals(View.GONE, a.findViewById(R.id.cardView6).getVisibility());
    }
  }

  /** The invoice's status steps: confirmed 2, ready 3, sent 4, cancelled keeps step 1. */
  @Test
  public void invoiceStepsFollowTheStatus() throws Exception {
    // Each pair is {server status, expected step}: status 22 gives the "ready" label and step 3,
    // while status 7 (cancelled) leaves the step at 1.
    int[][] cases = {{20, 2}, {22, 3}, {3, 4}, {7, 1}};
    String[] labels = {"تایید سفارش", "آماده ارسال", "ارسال شده", "لغو شده"};
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      for (int i = 0; i < cases.length; i++) {
        app.server.setOrderStatus(1001, cases[i][0]);
        // A fresh invoice is started for each case, after the server's status has been changed, so
        // the screen loads the new status.
        Activity a = app.start(intent(InfoFaktorActivity.class, 1001));
        // A new variable on each pass, because the lambda below cannot capture the changing i to
        // read labels[i].
        String label = "textView38: " + labels[i];
        app.await(() -> shown(a).contains(label));
        assertEquals(labels[i], cases[i][1], step(a));
      }
    }
  }

  /** The gateway's return link: Status 0 is a failed payment (toast), else the success dialog. */
  @Test
  public void paymentReturnLink() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // Status 0: only the failure toast is checked, read right after start with no wait.
      app.start(link("barghemarkazi://faktor?IdOrder=1001&Status=0"));
      assertEquals("\u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0648\u0641\u0642 \u0646\u0628\u0648\u062f", ShadowToast.getTextOfLatestToast());

      // Status 1 opens the invoice itself, which must load order 1001.
      Activity a = app.start(link("barghemarkazi://faktor?IdOrder=1001&Status=1"));
      app.await(() -> shown(a).contains("textView79: 1001"));
      // The success dialog is searched among all shown dialogs rather than taken as the latest
      // one; if there is no AlertDialog, get() throws NoSuchElementException.
      AlertDialog paid = (AlertDialog) ShadowDialog.getShownDialogs().stream()
          .filter(d -> d instanceof AlertDialog).findFirst().get();
      assertEquals("\u067e\u0631\u062f\u0627\u062e\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", ((TextView) paid.findViewById(android.R.id.message)).getText().toString());
      paid.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      // The count is taken over every request in this test's log, including those made by both
      // link starts, and must reach exactly three after OK.
      app.await(() -> app.server.requests().stream().filter(r -> r.contains("GetSingleFaktor")).count() == 3);
    }
  }

  /** O4: from the invoice, the status link lists the order's history. */
  @Test
  public void statusHistoryFromInvoice() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity a = app.start(intent(InfoFaktorActivity.class, 1001));
      app.await(() -> shown(a).contains("textView79: 1001"));
      // textView37 is the status link; it opens the history as a new top activity.
      a.findViewById(R.id.textView37).performClick();
      app.await(() -> app.top() instanceof InfoStatusActivity);
      Activity h = app.top();
      app.await(() -> shown(h).contains("row_status: کامل شده"));
      assertTrue(shown(h), shown(h).contains("row_status: در حال پردازش"));
      // History rows must carry no row_price text at all.
      assertFalse("a status has no amount", shown(h).contains("row_price"));
      // A history row opens another screen; that screen must receive IdOrder 1001.
      firstRow(h, R.id.recyclerView).performClick();
      app.await(() -> app.top() != h);
      assertEquals(1001, app.top().getIntent().getIntExtra("IdOrder", 0));
    }
  }

  /** O5: from the invoice, the report lists the order's products; its title opens the re-order list. */
  @Test
  public void buyAnInvoiceAgain() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity a = app.start(intent(InfoFaktorActivity.class, 1001));
      app.await(() -> shown(a).contains("textView79: 1001"));
      // cardView2 opens the order's product report.
      a.findViewById(R.id.cardView2).performClick();
      app.await(() -> app.top() instanceof ReportOrderActivity);
      Activity r = app.top();
      app.await(() -> shown(r).contains("کابل برق ۲ در ۱.۵ (متری)") && shown(r).contains("چسب برق"));
      // The report's title opens the re-order list for the same order.
      r.findViewById(R.id.titleView).performClick();
      app.await(() -> app.top() instanceof ProductOrderActivity);
      assertEquals(1001, app.top().getIntent().getIntExtra("IdOrder", 0));
    }
  }

  /** O6: the re-order list shows the notice, the order's products in stock, and sorts cheapest first. */
  @Test
  public void reorderProductsSorted() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity a = app.start(intent(ProductOrderActivity.class, 1001));
      // The notice dialog is read right after start, before the product list has loaded.
      Dialog notice = ShadowDialog.getLatestDialog();
      assertTrue(((TextView) notice.findViewById(android.R.id.message)).getText().toString().contains("موجود باشد"));
      app.await(() -> shown(a).contains("چسب برق"));
      assertTrue(shown(a), shown(a).contains("کابل برق ۲ در ۱.۵ (متری)"));

      // actionLayout opens the sort sheet; option 3 (cheapest first) must send id_cat A5 and
      // change sortLabel's text.
      a.findViewById(R.id.actionLayout).performClick();
      pick(R.id.dialog_option_3);
      app.await(() -> app.server.requests().toString().contains("\"id_cat\":\"A5\""));
      assertEquals("\u0627\u0631\u0632\u0627\u0646 \u062a\u0631\u06cc\u0646 \u0647\u0627", ((TextView) a.findViewById(R.id.sortLabel)).getText().toString());
    }
  }

  /** O7: the customers' orders list the orders of a customer who is a shop user, with filters. */
  @Test
  public void customersOrders() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // Mobile 09120000001 is expected to belong to a shop user, whose delivered order 1001 then
      // appears in the customers' orders.
      MarketingTest.addCustomer(app, "علی", "09120000001");
      Activity a = app.start(new Intent(RuntimeEnvironment.getApplication(), OrderrCustomerActivity.class));
      app.await(() -> shown(a).contains("factor_status: کامل شده"));
      assertTrue(shown(a), shown(a).contains("factor_id: 1001"));

      a.findViewById(R.id.container_shadow).performClick();
      pick(R.id.dialog_option_1);
      // The first row is tapped right after the pick, and the invoice it opens must be order 1001.
      firstRow(a, R.id.recycler_view).performClick();
      app.await(() -> app.top() instanceof InfoFaktorActivity);
      Activity invoice = app.top();
      app.await(() -> shown(invoice).contains("textView79: 1001"));

      // The list activity `a` is still there below the invoice, so its sheet is opened again and
      // the in-progress filter must drop 1001.
      a.findViewById(R.id.container_shadow).performClick();
      pick(R.id.dialog_option_1);
      app.await(() -> !shown(a).contains("1001"));
      assertTrue(shown(a), shown(a).contains("mark_view: سفارشات در حال پردازش/ارسال شده"));
    }
  }

  /** O8: the sepan points list. */
  @Test
  public void sepanPoints() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity a = app.start(new Intent(RuntimeEnvironment.getApplication(), ReportSepanActivity.class));
      app.await(() -> shown(a).contains("سفارش 1001"));
      // Points rows use the "امتیاز سپان" label and must show no currency word.
      assertTrue(shown(a), shown(a).contains("#factor_description_label: امتیاز سپان") && !shown(a).contains("تومان"));
    }
  }

  /** O9: the pre-order page shows the checkout state; its title goes on to saving the order, its price back. */
  @Test
  public void preOrderInfo() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // The static checkout values are set before start, because the texts are read right after
      // start with no wait.
      m0_2.r = "تهران";
      m0_2.s = "تهران";
      m0_2.v_3 = "1234567890";
      m0_2.w = "خیابان نمونه";
      m0_2.D = 2;
      m0_2.E = 1;
      Activity a = app.start(new Intent(RuntimeEnvironment.getApplication(), ReportBasketBuyInfoActivity.class));
      String s = shown(a);
      assertTrue(s, s.contains("bi_status_view: 1234567890") && s.contains("bi_count_view: خیابان نمونه"));
      a.findViewById(R.id.title_view).performClick();
      app.await(() -> app.top() instanceof SaveBuyActivity);
      // The expected 2 is the value given to m0_2.D above.
      assertEquals(2, app.top().getIntent().getIntExtra("IdShipping", 0));
      a.findViewById(R.id.bi_price_view).performClick();
      // The price line finishes the page instead of opening a new screen.
      assertTrue("the price line goes back", a.isFinishing());
    } finally {
      // Runs after the harness is closed, putting every field set above back to null or 0.
      m0_2.r = m0_2.s = m0_2.v_3 = m0_2.w = null;
      m0_2.D = m0_2.E = 0;
    }
  }
}
