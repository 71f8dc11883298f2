/*
 * Drives the marketer screens (customer list, add-customer form, info pages, credit menu) through
 * AppHarness against the server replacement, reading results from the screen texts, toasts,
 * recorded requests and outgoing intents. Each test opens its own harness in try-with-resources.
 * Most tests call signIn before starting a screen. The add-customer helpers are static and are
 * reused by OrdersTest. Tests that set static m0_2 fields put them back in a finally block, so a
 * failed assertion cannot leave them set.
 */
package com.galrolor.barghemarkazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import androidx.datastore.preferences.protobuf.m0_2;
import com.galrolor.barghemarkazi.Activities.CreditExpierActivity;
import com.galrolor.barghemarkazi.Activities.CreditGifActivity;
import com.galrolor.barghemarkazi.Activities.CustomerBazaryabiActivity;
import com.galrolor.barghemarkazi.Activities.DescriptionCustomerType2Activity;
import com.galrolor.barghemarkazi.Activities.EtebarHedieActivity;
import com.galrolor.barghemarkazi.Activities.TrustSipasActivity;
import com.galrolor.barghemarkazi.Activities.WhatsSepanActivity;
import com.galrolor.barghemarkazi.Activities.addcustomerBazaryabiActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Customers and marketing (jobs M1-M6) of the seed marketer, who has one customer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketingTest {

  /**
   * Explicit intent with no extras; callers add any extras the screen needs.
   */
  private static Intent intent(Class<?> screen) {
    return new Intent(RuntimeEnvironment.getApplication(), screen);
  }

  /**
   * The whole text list as one string, so contains() checks can be written simply and a failed
   * assertion prints everything on screen.
   */
  private static String shown(Activity a) {
    return AppHarness.texts(a).toString();
  }

  /** Opens the spinner's list and taps its item at position. */
  private static void choose(Activity a, int spinnerId, int position) {
    // The click must come first: it opens the popup that the shadow's getLatestListPopupWindow
    // returns, and the position is passed as both position and id.
    a.findViewById(spinnerId).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView()
        .performItemClick(null, position, position);
  }

  /** The device knows where it is and the app may ask. */
  private static void allowLocation() {
    Context c = RuntimeEnvironment.getApplication();
    // Granting the fine-location permission alone is not enough here; a last known GPS fix is also
    // set below.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(35.7);
    here.setLongitude(51.4);
    // The fix is stamped with the current time rather than left at zero.
    here.setTime(System.currentTimeMillis());
    shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE))
        .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
  }

  /** Fills the add-customer form (zone Tehran) and sends it, as the marketer does. */
  private static Activity fillAndSend(AppHarness app, String name, String mobile) throws Exception {
    addcustomerBazaryabiActivity a = (addcustomerBazaryabiActivity) app.start(intent(addcustomerBazaryabiActivity.class));
    // The zones load asynchronously; without this wait, choose could find no item at position 0 of
    // spinner_state.
    app.await(() -> a.zoneList.size() > 0);
    ((EditText) a.findViewById(R.id.nameInput)).setText(name);
    ((EditText) a.findViewById(R.id.familyInput)).setText("نمونه");
    ((EditText) a.findViewById(R.id.mobileInput)).setText(mobile);
    ((EditText) a.findViewById(R.id.addressInput)).setText("تهران، خیابان آزمون");
    choose(a, R.id.spinner_state, 0);
    // Tapping the title sends the form. The method returns without waiting, so callers decide what
    // to await: the list screen, a toast, or no request at all.
    a.findViewById(R.id.txt_title).performClick();
    return a;
  }

  /** M2 as a step of other jobs: adds a customer and waits for the customers list. */
  static void addCustomer(AppHarness app, String name, String mobile) throws Exception {
    // Must run before sending: without the permission the form stops at the location toast, as
    // addCustomerNeedsRequiredFieldsAndLocation shows.
    allowLocation();
    fillAndSend(app, name, mobile);
    app.await(() -> app.top() instanceof CustomerBazaryabiActivity);
  }

  /** M1: the customers list shows the seed customer; its button opens the add form. */
  @Test
  public void myCustomers() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity a = app.start(intent(CustomerBazaryabiActivity.class));
      // The list arrives from the server after start, so the seed customer's mobile is awaited
      // before its other fields are checked.
      app.await(() -> shown(a).contains("09120000002"));
      assertTrue(shown(a), shown(a).contains("رضا") && shown(a).contains("کریمی") && shown(a).contains("تهران"));
      a.findViewById(R.id.float_up).performClick();
      app.await(() -> app.top() instanceof addcustomerBazaryabiActivity);
    }
  }

  /** M2: a new customer is saved and listed, with the server's message; the same mobile again is refused. */
  @Test
  public void addCustomerThenDuplicate() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      addCustomer(app, "مریم", "09120000077");
      Activity list = app.top();
      // The success toast is the name and the family "نمونه" that fillAndSend typed, joined by a
      // space.
      assertEquals("مریم نمونه", ShadowToast.getTextOfLatestToast());
      app.await(() -> shown(list).contains("09120000077"));

      // The permission and fix granted by addCustomer are still in place, so this second send
      // reaches the server and is refused only for the repeated mobile.
      fillAndSend(app, "مریم", "09120000077");
      app.await(() -> ("شماره موبایل تکراری است 09120000077").equals(ShadowToast.getTextOfLatestToast()));
    }
  }

  /** M2's checks: address and zone are required, then the location permission. */
  @Test
  public void addCustomerNeedsRequiredFieldsAndLocation() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity a = app.start(intent(addcustomerBazaryabiActivity.class));
      // The form is sent empty, so the required-fields toast is expected immediately, with no
      // wait.
      a.findViewById(R.id.txt_title).performClick();
      assertEquals("لطفا آیتم های اجباری را پرکنید", ShadowToast.getTextOfLatestToast());

      // The fields are now filled, but allowLocation was never called in this test, so the send
      // stops at the location check.
      fillAndSend(app, "مریم", "09120000077");
      assertEquals("دسترسی های لوکیشن را فعال کنید ", ShadowToast.getTextOfLatestToast());
      app.settle(500);
      // The settle gives any late call time to arrive; the request log must still hold no
      // AddCustomer.
      assertTrue(app.server.requests().toString(), !app.server.requests().toString().contains("AddCustomer"));
    }
  }

  /** M2 from a chosen address (extra IdAddress): address and zone come filled, so only the location is asked. */
  @Test
  public void addCustomerPrefilledFromChosenAddress() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // Static values set before start, so they are already in place when the screen is created
      // with IdAddress 3.
      m0_2.w = "اصفهان، خیابان نمونه، پلاک ۲";
      m0_2.u = 1;
      addcustomerBazaryabiActivity a = (addcustomerBazaryabiActivity) app.start(
          intent(addcustomerBazaryabiActivity.class).putExtra("IdAddress", 3));
      // Both the address text and zoneIndex 1 are awaited, the same 1 given to m0_2.u above.
      app.await(() -> shown(a).contains("اصفهان") && a.zoneIndex == 1);
      assertEquals(m0_2.w, ((EditText) a.findViewById(R.id.addressInput)).getText().toString());
      // Address and zone are already filled and the location was never allowed, so the location
      // toast is the first refusal.
      a.findViewById(R.id.txt_title).performClick();
      assertEquals("دسترسی های لوکیشن را فعال کنید ", ShadowToast.getTextOfLatestToast());
    } finally {
      // Runs after the harness is closed, restoring null and -1 even when an assertion fails.
      m0_2.w = null;
      m0_2.u = -1;
    }
  }

  /** M3: the customer-types page opens the shop's information page 14 in the browser. */
  @Test
  public void customerTypesInfo() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity a = app.start(intent(DescriptionCustomerType2Activity.class));
      a.findViewById(R.id.btn_desCustomer).performClick();
      // A short settle lets the browser intent reach app.outside; index 0 assumes it is the first
      // intent sent out.
      app.settle(100);
      assertEquals("https://shop.example/?route=information/information&information_id=14",
          app.outside.get(0).getDataString());
    }
  }

  /** M4: the static "what is sepan" page. */
  @Test
  public void whatIsSepan() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity a = app.start(intent(WhatsSepanActivity.class));
      // A static page needs no sign-in or wait; its text is checked right after start.
      assertTrue(shown(a), shown(a).contains("سپان چیست؟"));
    }
  }

  /** M5: the trust page shows the server's credit text for the user's delivered order. */
  @Test
  public void trustInfo() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity a = app.start(intent(TrustSipasActivity.class));
      // The credit text comes from the server for the signed-in user, so it is awaited rather than
      // read at once.
      app.await(() -> shown(a).contains("progress: شما 1 سفارش تحویل شده"));
    }
  }

  /** M6: the credit menu opens the gift credits and the expiring credits. */
  @Test
  public void creditMenu() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // The screen is started with extra Idshop 1.
      Activity a = app.start(intent(EtebarHedieActivity.class).putExtra("Idshop", 1));
      a.findViewById(R.id.btn_etebar).performClick();
      app.await(() -> app.top() instanceof CreditGifActivity);
      // The credit screen is tapped again after the gift screen has opened on top of it, so the
      // second button opens the expiring credits from the same menu.
      a.findViewById(R.id.btn_akharin_etebar).performClick();
      app.await(() -> app.top() instanceof CreditExpierActivity);
    }
  }
}
