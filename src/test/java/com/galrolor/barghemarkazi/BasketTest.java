/*
 * Checks the basket screen end to end. Each test signs the seed user in, then sets the server's
 * state directly through synchronous Retrofit calls (add, buyAsGuest, SetFavority) that carry the
 * seed token. It then starts BasketBuyActivity through the harness and waits for its texts or for
 * the server's requests. Expected totals come from the seed prices, and toasts are read from
 * ShadowToast after the harness has settled. On-screen actions go through the app's own views: row
 * finds a line, tab switches tabs and quantity types into the edit field.
 */
package com.galrolor.barghemarkazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.callbacks.CallbackHandler;
import app.shop.util.AppUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.galrolor.barghemarkazi.Activities.BasketBuyActivity;
import com.galrolor.barghemarkazi.Activities.EditProfileLoginActivity;
import com.galrolor.barghemarkazi.Activities.GoToLoginActivity;
import com.galrolor.barghemarkazi.Activities.ModifyBasketBuyActivity;
import com.galrolor.barghemarkazi.Activities.OrderrActivity;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Basket: the lines, the other two tabs, removing and changing a line, going to checkout, the badge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BasketTest {
  // Seed products: 1 at 39000 (discounted), 2 at 55000.
  private static final String LAMP9 = "لامپ ال ای دی ۹ وات مهتابی";
  private static final String LAMP12 = "لامپ ال ای دی ۱۲ وات آفتابی";

  @Test
  public void basketShowsLinesAndTotal() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // Two lines: product 1 twice and product 2 once.
      add(1, 2);
      add(2, 1);
      Activity basket = app.start(new Intent(RuntimeEnvironment.getApplication(), BasketBuyActivity.class));
      // The second line's name appearing means the list has loaded.
      app.await(() -> AppHarness.texts(basket).toString().contains(LAMP12));
      String texts = AppHarness.texts(basket).toString();
      assertTrue(texts, texts.contains(LAMP9));
      // 2 × 39,000 + 1 × 55,000 = 133,000, shown with comma grouping and the currency word.
      assertTrue(texts, texts.contains("#sumPrice: 133,000 تومان"));
    }
  }

  @Test
  public void suggestedTabShowsProductsOfTheBasketCategories() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      add(4, 1);
      Activity basket = app.start(new Intent(RuntimeEnvironment.getApplication(), BasketBuyActivity.class));
      // Waiting for the basket line first makes sure the first tab has loaded before switching.
      app.await(() -> AppHarness.texts(basket).toString().contains("چراغ سقفی گرد ۱۸ وات"));
      // Index 1 is the suggested tab.
      tab(basket, 1);
      // Product 4 is in categories 247 and 2795: the wall lamp (247) is suggested, the basket line is not.
      app.await(() -> AppHarness.texts(basket).toString().contains("چراغ دیواری فانوسی"));
      assertFalse(AppHarness.texts(basket).toString().contains("چراغ سقفی گرد ۱۸ وات"));
    }
  }

  @Test
  public void nextPurchaseTabShowsTheList() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      PassViewModel p = pass();
      p.setId_cat("12");
      // Sent before the screen opens, so the third tab has an entry the first time it loads.
      api().SetFavority(p).execute();
      Activity basket = app.start(new Intent(RuntimeEnvironment.getApplication(), BasketBuyActivity.class));
      // The basket itself is empty here, so the first tab shows its empty text; waiting for that
      // text lets the first load finish.
      app.await(() -> AppHarness.texts(basket).toString().contains("موردی یافت نشد"));
      tab(basket, 2);
      app.await(() -> AppHarness.texts(basket).toString().contains("چسب برق"));
    }
  }

  @Test
  public void removingALineAsksThenTakesItOut() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      add(1, 2);
      add(2, 1);
      Activity basket = app.start(new Intent(RuntimeEnvironment.getApplication(), BasketBuyActivity.class));
      app.await(() -> AppHarness.texts(basket).toString().contains(LAMP12));
      // Delete only opens a confirmation dialog; the line goes only after its positive button is
      // pressed.
      row(basket, LAMP9).findViewById(R.id.basket_delete).performClick();
      ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
          .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      app.await(() -> !AppHarness.texts(basket).toString().contains(LAMP9));
      // What is left is product 2 once: 1 × 55,000.
      app.await(() -> AppHarness.texts(basket).toString().contains("#sumPrice: 55,000 تومان"));
      // The server returns the basket count in the id_cat field; one line is left.
      assertEquals("1", api().GetNumberBasket(pass()).execute().body().getId_cat());
    }
  }

  @Test
  public void changingALineSendsTheTypedQuantity() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      add(1, 2);
      Activity basket = app.start(new Intent(RuntimeEnvironment.getApplication(), BasketBuyActivity.class));
      app.await(() -> AppHarness.texts(basket).toString().contains(LAMP9));
      // Edit opens the quantity form, whose field and submit button quantity uses for every later
      // call.
      row(basket, LAMP9).findViewById(R.id.basket_edit).performClick();
      assertEquals("محصول بروزرسانی شد", quantity(app, basket, "3"));
      // Three of product 1: 3 × 39,000 = 117,000.
      app.await(() -> AppHarness.texts(basket).toString().contains("#sumPrice: 117,000 تومان"));
      // AddBasketProduct's other answers: the same quantity, more than in stock, none.
      assertEquals("این محصول اضافه شده است", quantity(app, basket, "3"));
      // Each call types over the same field on the basket screen and waits for its own request.
      assertEquals("کالا نا موجود است", quantity(app, basket, "41"));
      assertEquals("تعدادی برای ایتم ها وارد نکرده اید و یا گزینه های اجباری را رعایت نکرده اید", quantity(app, basket, "0"));
    }
  }

  /** The checkout button's preconditions, in the order it checks them, then CheckBasket's answers. */
  @Test
  public void checkoutChecksLoginBasketNameAndStock() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Context c = RuntimeEnvironment.getApplication();
      // signIn has not been called yet, so the user is a guest.
      Activity basket = app.start(new Intent(c, BasketBuyActivity.class));
      // Gives the basket time to load before the title, which serves as the checkout button, is
      // tapped.
      app.settle(500);
      basket.findViewById(R.id.pageTitleText).performClick();
      app.settle(100);
      // A guest is sent to the login screen before anything else is checked.
      assertTrue(app.top() instanceof GoToLoginActivity);

      app.signIn();
      Activity empty = app.start(new Intent(c, BasketBuyActivity.class));
      app.settle(500);
      empty.findViewById(R.id.pageTitleText).performClick();
      // Signed in with nothing added: only a toast, and no new screen.
      assertEquals("سبد خرید خالی است", ShadowToast.getTextOfLatestToast());

      add(5, 3);
      // Replaces the name signIn saved with a shorter one, and checkout then asks for the profile
      // to be completed.
      AppUtils.saveName(c, "علی");
      Activity noName = app.start(new Intent(c, BasketBuyActivity.class));
      app.await(() -> AppHarness.texts(noName).toString().contains("چراغ دیواری فانوسی"));
      noName.findViewById(R.id.pageTitleText).performClick();
      app.settle(100);
      assertEquals("اطلاعات خود را برای خرید کامل کنید", ShadowToast.getTextOfLatestToast());
      assertTrue(app.top() instanceof EditProfileLoginActivity);

      // Restores the name signIn saves, so every check passes.
      app.signIn();
      Activity ok = app.start(new Intent(c, BasketBuyActivity.class));
      app.await(() -> AppHarness.texts(ok).toString().contains("چراغ دیواری فانوسی"));
      ok.findViewById(R.id.pageTitleText).performClick();
      // With all checks passed, checkout moves on to ModifyBasketBuyActivity.
      app.await(() -> app.top() instanceof ModifyBasketBuyActivity);

      // Another customer buys two of the three wall lamps: the basket line is now unavailable.
      buyAsGuest(5, 2);
      // A fresh basket screen, so the reduced stock is read again.
      Activity sold = app.start(new Intent(c, BasketBuyActivity.class));
      app.await(() -> AppHarness.texts(sold).toString().contains("چراغ دیواری فانوسی"));
      sold.findViewById(R.id.pageTitleText).performClick();
      // CheckBasket's stock answer makes this screen finish itself.
      app.await(() -> sold.isFinishing());
      assertEquals("\u06a9\u0627\u0644\u0627\u06cc\u06cc \u0646\u0627 \u0645\u0648\u062c\u0648\u062f \u062f\u0631 \u0633\u0628\u062f \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0645\u0648\u062c\u0648\u062f \u0627\u0633\u062a", ShadowToast.getTextOfLatestToast());
      // A new basket screen is on top in place of the finished one.
      assertTrue(app.top() instanceof BasketBuyActivity && app.top() != sold);
    }
  }

  /** The toolbar cart item shows the basket count the server last gave. */
  @Test
  public void cartBadgeShowsTheServerCount() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      add(1, 1);
      add(2, 1);
      Context c = RuntimeEnvironment.getApplication();
      // The first orders screen opens before any basket count has been fetched.
      app.start(new Intent(c, OrderrActivity.class));
      app.settle(300);
      app.start(new Intent(c, BasketBuyActivity.class));
      // Opening the basket makes the app ask the server for the count.
      app.await(() -> app.server.requests().toString().contains("/GetNumberBasket"));
      app.settle(300);
      // A fresh orders screen builds its menu again, now with the count.
      Activity orders = app.start(new Intent(c, OrderrActivity.class));
      app.settle(300);
      // The menu is read from a static field of CallbackHandler, so it is the one stored there
      // last.
      View badge = CallbackHandler.optionsMenu.findItem(R.id.cart_basket).getActionView();
      assertEquals("2", ((TextView) badge.findViewById(com.mikepenz.actionitembadge.library.R.id.menu_badge)).getText().toString());
    }
  }

  /** Types the quantity in the open sheet, sends it and returns the toast of the answer. */
  private static String quantity(AppHarness app, Activity basket, String typed) throws Exception {
    ((EditText) basket.findViewById(R.id.Txtcntpro)).setText(typed);
    // The request count before the send, so the wait below ends only on this send's request.
    int before = app.server.requests().size();
    basket.findViewById(R.id.btnSubmit).performClick();
    app.await(() -> app.server.requests().size() > before);
    // Extra time for the reply to reach the screen and show its toast.
    app.settle(200);
    return ShadowToast.getTextOfLatestToast();
  }

  /**
   * Clicks the tab's own view, as a tap would, so the tab's listener runs.
   */
  private static void tab(Activity basket, int index) {
    ((TabLayout) basket.findViewById(R.id.tabLayout)).getTabAt(index).view.performClick();
  }

  /** The basket row that shows the product name. */
  private static View row(Activity basket, String name) {
    // Only rows attached to the list are searched, so a row scrolled out of view is not found.
    RecyclerView list = basket.findViewById(R.id.recyclerView);
    for (int i = 0; i < list.getChildCount(); i++) {
      View r = list.getChildAt(i);
      if (((TextView) r.findViewById(R.id.basket_name)).getText().toString().equals(name)) return r;
    }
    throw new AssertionError("no row " + name);
  }

  /** A guest (a fresh token) buys a product with cash on delivery in Tehran. */
  static void buyAsGuest(int product, int quantity) throws Exception {
    PassViewModel p = pass();
    // An empty token and email ask SetToken for a new guest token.
    p.setToken("");
    p.setEmail("");
    String guest = api().SetToken(p).execute().body().getToken();
    p = pass();
    p.setToken(guest);
    p.setId_cat(String.valueOf(product));
    p.setTedad(quantity);
    // -1 is the status these helpers require; any other status fails the test before a screen is
    // opened.
    assertEquals(-1, api().AddBasketProduct(p).execute().body().getStatus());
    p = pass();
    p.setToken(guest);
    p.setCity("تهران");
    p.setAddress("خیابان آزمون");
    p.setId_cat("THR");
    p.setIdShipping(1);
    p.setIdPayment(1);
    assertEquals(-1, api().AddOrder(p).execute().body().getStatus());
  }

  /** Helper: puts a line in the seed user's basket as the product page would. */
  static void add(int product, int quantity) throws Exception {
    // The same request the product page sends. A status other than -1 fails the test during setup.
    PassViewModel p = pass();
    p.setId_cat(String.valueOf(product));
    p.setTedad(quantity);
    assertEquals(-1, api().AddBasketProduct(p).execute().body().getStatus());
  }

  static PassViewModel pass() {
    // A new model on each call, holding the API pass and the seed token; callers change fields on
    // their own copy only.
    PassViewModel p = new PassViewModel();
    p.setPass("YOUR_API_PASS");
    p.setToken(AppHarness.SEED_TOKEN);
    return p;
  }

  static RegisterAndLoginInterface api() {
    // A new client on each call. execute() is synchronous on the test thread, so a helper returns
    // only after the server has answered.
    return new Retrofit.Builder().baseUrl("https://shop.example/Api/ApiShop/")
        .addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class);
  }
}
