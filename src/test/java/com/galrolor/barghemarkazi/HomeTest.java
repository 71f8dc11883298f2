/*
 * Drives the app's start and home screens under Robolectric, with one AppHarness per test. Each
 * test starts an activity and lets the harness run time forward with settle or await. It then
 * checks the top activity, the recorded outside intents, toasts, dialogs or the harness server's
 * request log. Splash tests check the timed update check and the account reset. Main-screen tests
 * tap links and compare the opened activities in click order. Refresh and countdown tests drive
 * views by touch events or by writing their text. The static helpers at the end find views by
 * text, reach dialog buttons, count requests by path, and fake drawn frames and finger pulls.
 * profileScreen is package-visible rather than private.
 */
package com.galrolor.barghemarkazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.callbacks.CallbackHandler;
import app.shop.util.AppUtils;
import com.galrolor.barghemarkazi.Activities.AboutActivity;
import com.galrolor.barghemarkazi.Activities.BasketBuyActivity;
import com.galrolor.barghemarkazi.Activities.BlogActivity;
import com.galrolor.barghemarkazi.Activities.ChildCategoryActivity;
import com.galrolor.barghemarkazi.Activities.DescriptionCustomerType2Activity;
import com.galrolor.barghemarkazi.Activities.EditProfileLoginActivity;
import com.galrolor.barghemarkazi.Activities.FaktorActivity;
import com.galrolor.barghemarkazi.Activities.FragmentTabPage;
import com.galrolor.barghemarkazi.Activities.GoToLoginActivity;
import com.galrolor.barghemarkazi.Activities.HowInviteActivity;
import com.galrolor.barghemarkazi.Activities.IntroActivity;
import com.galrolor.barghemarkazi.Activities.InviteFriendsActivity;
import com.galrolor.barghemarkazi.Activities.LoginActivity;
import com.galrolor.barghemarkazi.Activities.MessageActivity;
import com.galrolor.barghemarkazi.Activities.OrderrActivity;
import com.galrolor.barghemarkazi.Activities.Profile2Activity;
import com.galrolor.barghemarkazi.Activities.ProfileActivity;
import com.galrolor.barghemarkazi.Activities.QickproductActivity;
import com.galrolor.barghemarkazi.Activities.SearchViewActivity;
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Activities.SingleShopActivity;
import com.galrolor.barghemarkazi.Activities.SpaleshScreen;
import com.galrolor.barghemarkazi.Activities.UserWebSipasActivity;
import com.galrolor.barghemarkazi.Fragment.FragmentCategoryMain;
import com.galrolor.barghemarkazi.Fragment.FragmentHome2Main;
import com.galrolor.barghemarkazi.Fragment.FragmentQuicMenu;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Start and home: the splash screen's update offer and links, the intro, the main screen and its
 * two home pages, the tab pages, the drawer and menus, the basket badge, pull-to-refresh of the
 * home pages and their offer countdowns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {
  /**
   * Robolectric's application context; the tests write preferences and the package manager shadow
   * through it, and the app's AppUtils reads the same stores through it.
   */
  private final Context ctx = RuntimeEnvironment.getApplication();
  // ---- Start ----

  @Test
  public void olderInstallIsOfferedTheUpdateThenGoesOnToTheNews() throws Exception {
    // Each test opens its harness with try-with-resources, so the harness is closed even when an
    // assertion throws.
    try (AppHarness app = new AppHarness()) {
      // Forces the installed versionCode to 0 so that this install counts as older, which is what
      // the splash needs to show its update prompt.
      shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).versionCode = 0;
      app.start(new Intent(ctx, SpaleshScreen.class));
      // The splash checks for an update only after three seconds, as the next test shows, so the
      // clock is moved past that point before waiting for the prompt.
      app.settle(3000);
      app.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
      AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
      // The positive button must leave the app for the download, so the first outside intent
      // carries the apk link.
      prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      app.settle(100);
      assertEquals("https://shop.example/shop.apk", app.outside.get(0).getDataString());
      // The same dialog reference is used again for the negative button; declining must let the
      // splash go on to Profile2Activity and its toast.
      prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      app.await(() -> app.top() instanceof Profile2Activity);
      assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("ارسال رایگان"));
    }
  }

  @Test
  public void splashDeveloperLinkOpensTheBrowser() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity splash = app.start(new Intent(ctx, SpaleshScreen.class));
      splash.findViewById(R.id.txtFastExit).performClick();
      app.settle(100);
      assertEquals("https://developer.example", app.outside.get(0).getDataString());
    }
  }

  @Test
  public void splashWaitsThreeSecondsThenChecksForAnUpdate() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.start(new Intent(ctx, SpaleshScreen.class));
      app.settle(2500);
      // At 2.5 s the check must not have gone out yet. The next 600 ms crosses the 3 s mark, so
      // the request appears.
      assertFalse(app.server.requests().toString().contains("/PopUpUpdate"));
      app.settle(600);
      app.await(() -> app.server.requests().toString().contains("/PopUpUpdate"));
      app.settle(1000);
      // One further second with the count still at 1 proves the check is not repeated.
      assertEquals("checked once", 1, count(app, "/PopUpUpdate"));
    }
  }

  // H1: leaving the splash before its step and coming back still goes on, once.
  @Test
  public void splashPausedAndResumedGoesOnOnce() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity splash = app.start(new Intent(ctx, SpaleshScreen.class));
      // The splash is paused 1.2 s in, which is before its 3 s step. Waiting another 4.8 s, 6 s in
      // all, shows that a paused splash neither navigates nor checks for an update.
      app.settle(1200);
      InstrumentationRegistry.getInstrumentation().callActivityOnPause(splash);
      app.settle(4800);
      assertEquals(splash, app.top());
      assertEquals(0, count(app, "/PopUpUpdate"));
      InstrumentationRegistry.getInstrumentation().callActivityOnResume(splash);
      // After resume the splash is still on top 2.8 s later; only then does it move on.
      app.settle(2800);
      assertEquals(splash, app.top());
      app.await(() -> app.top() instanceof Profile2Activity);
      app.settle(1000);
      // Counting Profile2Activity instances in the harness's activity list catches a double start,
      // which a check of the top activity alone would miss.
      assertEquals(1, app.activities.stream().filter(a -> a instanceof Profile2Activity).count());
      assertEquals(1, count(app, "/PopUpUpdate"));
    }
  }

  @Test
  public void firstStartAfterAnOldLoginResetsTheStoredAccount() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // Signing in and then clearing the lastlogin preferences leaves a stored account with no
      // lastlogin mark.
      ctx.getSharedPreferences("lastlogin", 0).edit().clear().commit();
      app.start(new Intent(ctx, SpaleshScreen.class));
      app.settle(3000);
      app.await(() -> app.top() instanceof Profile2Activity);
      // The splash must write the mark as 1 and reset the account: logged out, an empty name, and
      // a token that differs from the one signIn seeded.
      assertEquals(1, ctx.getSharedPreferences("lastlogin", 0).getInt("lastlogin", 0));
      assertEquals(0, AppUtils.getLoginStatus(ctx));
      assertEquals("", AppUtils.getUserName(ctx));
      assertNotEquals(AppHarness.SEED_TOKEN, AppUtils.getToken(ctx));
    }
  }

  @Test
  public void withTheServerDownTheSplashStillOpensTheHome() throws Exception {
    try (AppHarness app = new AppHarness()) {
      // Closing the harness server before the start makes every request fail; the splash must
      // still reach Profile2Activity and show the connection-error toast.
      app.server.close();
      app.start(new Intent(ctx, SpaleshScreen.class));
      app.settle(3000);
      app.await(() -> app.top() instanceof Profile2Activity);
      app.await(() -> "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.".equals(ShadowToast.getTextOfLatestToast()));
    }
  }

  @Test
  public void introEndsInLogin() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity intro = app.start(new Intent(ctx, IntroActivity.class));
      // Three taps on the next arrow reach the last intro page. Its sign-up button must open
      // LoginActivity and finish the intro.
      for (int i = 0; i < 3; i++) {
        byText(intro, "›").performClick();
        app.settle(100);
      }
      byText(intro, "عضویت").performClick();
      app.settle(100);
      assertTrue(app.top() instanceof LoginActivity);
      assertTrue(intro.isFinishing());
    }
  }

  // ---- Main screen ----

  @Test
  public void registeredOrderPageShowsToastAndDialog() throws Exception {
    try (AppHarness app = new AppHarness()) {
      // IdPage 6 makes the main screen show the order-success toast and a dialog; that dialog's
      // exit button must dismiss it.
      app.start(new Intent(ctx, Profile2Activity.class).putExtra("IdPage", 6));
      app.settle(200);
      assertEquals("سفارش شما با موفقیت ثبت شد.", ShadowToast.getTextOfLatestToast());
      Dialog dialog = ShadowDialog.getLatestDialog();
      assertTrue(dialog.isShowing());
      dialog.findViewById(R.id.DA_ButtonExit).performClick();
      assertFalse(dialog.isShowing());
    }
  }

  @Test
  public void failedPaymentReturnShowsTheErrorDialog() throws Exception {
    try (AppHarness app = new AppHarness()) {
      // A VIEW intent whose query has Status=-1 must make the main screen show the payment-error
      // dialog. setClass aims the intent at Profile2Activity explicitly.
      app.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/app?Status=-1"))
          .setClass(ctx, Profile2Activity.class));
      app.settle(200);
      assertTrue(dialogText().startsWith("پرداخت با خظا مواجه شد در صورت برگشت"));
    }
  }

  @Test
  public void homeLinksOpenTheirScreens() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity home = app.start(new Intent(ctx, Profile2Activity.class));
      app.settle(200);
      // Nine links are clicked in order. Two of them leave the app (the browser, then an email
      // chooser), and the other seven open activities, which are checked below in the same order.
      int[] links = {R.id.category_tv2_moretext, R.id.fm_more5, R.id.fm_cv1, R.id.fm_cv2, R.id.fm_cv3,
          R.id.fm_cv4, R.id.cv_new, R.id.cv_offer, R.id.more_cat};
      for (int id : links) {
        home.findViewById(id).performClick();
        app.settle(100);
      }
      assertEquals("https://developer.example", app.outside.get(0).getDataString());
      // The email intent comes wrapped in a chooser, so the address is read from the chooser's
      // EXTRA_INTENT.
      assertEquals(Intent.ACTION_CHOOSER, app.outside.get(1).getAction());
      Intent mail = app.outside.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals("info@shop.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
      // Index 0 of the activity list is the home itself, so the sublist starts with the first
      // screen a link opened.
      List<Activity> opened = app.activities.subList(1, app.activities.size());
      // -1 skips the IdCategory check for screens that take no category.
      assertScreen(opened.get(0), QickproductActivity.class, -1);
      assertScreen(opened.get(1), SingleShopActivity.class, 236);
      assertScreen(opened.get(2), DescriptionCustomerType2Activity.class, -1);
      // A guest's invite card opens GoToLoginActivity; the next test shows that it opens
      // InviteFriendsActivity once the user is signed in.
      assertScreen(opened.get(3), GoToLoginActivity.class, -1);
      assertScreen(opened.get(4), ChildCategoryActivity.class, 60);
      assertScreen(opened.get(5), BlogActivity.class, -1);
      assertScreen(opened.get(6), SingleShopActivity.class, 247);
    }
  }

  @Test
  public void homeInviteCardOpensInviteWhenSignedIn() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity home = app.start(new Intent(ctx, Profile2Activity.class));
      app.settle(200);
      home.findViewById(R.id.fm_cv3).performClick();
      app.settle(100);
      assertTrue(app.top() instanceof InviteFriendsActivity);
    }
  }

  @Test
  public void secondHomePageFillsItsRowsAndKeepsTheToken() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity home = app.start(new Intent(ctx, Profile2Activity.class).putExtra("IdPage", 5));
      // IdPage 5 selects FragmentHome2Main. Waiting for a product title proves its rows were
      // filled from the server, and the token must end up stored non-empty.
      app.await(() -> AppHarness.texts(home).toString().contains("کلید تک پل"));
      assertTrue(fragmentIn(home) instanceof FragmentHome2Main);
      app.await(() -> !AppUtils.getToken(ctx).isEmpty());
    }
  }

  @Test
  public void secondHomePageSummaryOpensBasketAndInvoices() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity home = app.start(new Intent(ctx, Profile2Activity.class).putExtra("IdPage", 5));
      app.settle(200);
      // Two summary entries of the second home page: the carriage entry opens the basket, and the
      // payment-amount entry opens the invoices.
      home.findViewById(R.id.My_carriage).performClick();
      app.settle(100);
      assertTrue(app.top() instanceof BasketBuyActivity);
      home.findViewById(R.id.My_payment_user_products_payment_amount).performClick();
      app.settle(100);
      assertTrue(app.top() instanceof FaktorActivity);
    }
  }

  @Test
  public void bottomBarSwitchesPages() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity home = app.start(new Intent(ctx, Profile2Activity.class));
      app.settle(200);
      // Each bottom bar item swaps the fragment in innercontiner2. The category page must also
      // load its list before the test switches on to the second home page.
      home.findViewById(R.id.navigation_category).performClick();
      app.settle(100);
      assertTrue(fragmentIn(home) instanceof FragmentCategoryMain);
      app.await(() -> AppHarness.texts(home).toString().contains("سیم و کابل"));
      home.findViewById(R.id.navigation_home2).performClick();
      app.settle(100);
      assertTrue(fragmentIn(home) instanceof FragmentHome2Main);
    }
  }

  // ---- Tab pages (ProfileActivity, from the drawer's profile item) ----

  @Test
  public void tabHomePageShowsCarouselsCategoriesAndKeepsTheToken() throws Exception {
    try (AppHarness app = new AppHarness()) {
      // tabPage opens ProfileActivity from the drawer and switches it to its home tab. The waits
      // cover a carousel product, a category title line and the special-offer timer becoming
      // visible.
      Activity host = tabPage(app, R.id.navigation_home);
      app.await(() -> AppHarness.texts(host).toString().contains("لامپ ال ای دی ۹ وات مهتابی"));
      app.await(() -> AppHarness.texts(host).toString().contains("#title: روشنایی"));
      app.await(() -> host.findViewById(R.id.lay_special_timer).getVisibility() == View.VISIBLE);
      app.await(() -> !AppUtils.getToken(ctx).isEmpty());
    }
  }

  @Test
  public void tabHomeCardsOpenTheirScreens() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity host = tabPage(app, R.id.navigation_home);
      // Four of these five clicks open activities and one leaves the app through a chooser, which
      // is the only outside intent recorded.
      for (int id : new int[] {R.id.address, R.id.addressSearch, R.id.layFoodHalf, R.id.layFoodEspisalFull,
          R.id.layFoodEspisalHalf}) {
        host.findViewById(id).performClick();
        app.settle(100);
      }
      // Indices 0 and 1 hold the main screen and the ProfileActivity host, so the opened screens
      // start at index 2.
      List<Activity> opened = app.activities.subList(2, app.activities.size());
      assertScreen(opened.get(0), AboutActivity.class, -1);
      assertScreen(opened.get(1), SingleShopActivity.class, 118);
      assertScreen(opened.get(2), SingleShopActivity.class, 62);
      assertScreen(opened.get(3), BlogActivity.class, -1);
      assertEquals(Intent.ACTION_CHOOSER, app.outside.get(0).getAction());
      // layFoodFull first asks through a dialog; only its positive button opens HowInviteActivity.
      host.findViewById(R.id.layFoodFull).performClick();
      app.settle(100);
      button(DialogInterface.BUTTON_POSITIVE).performClick();
      app.settle(100);
      assertTrue(app.top() instanceof HowInviteActivity);
    }
  }

  @Test
  public void tabCategoriesPageShowsTwoColumnGrid() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity host = tabPage(app, R.id.navigation_category);
      app.await(() -> AppHarness.texts(host).toString().contains("سیم و کابل"));
      RecyclerView grid = host.findViewById(R.id.rv_slider);
      // The categories tab must lay its list out in a grid of two columns; tapping a category must
      // open its child page with id 361.
      assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
      byText(host, "سیم و کابل").performClick();
      app.settle(100);
      assertScreen(app.top(), ChildCategoryActivity.class, 361);
      host.findViewById(R.id.navigation_profile).performClick();
      app.settle(100);
      // The profile tab of a guest must show the login button.
      assertEquals(View.VISIBLE, host.findViewById(R.id.btn_login).getVisibility());
    }
  }

  // ---- Leaving ----

  @Test
  public void backAtRootAsksThenLeaves() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity home = app.start(new Intent(ctx, Profile2Activity.class));
      app.settle(200);
      // The first back press only asks. Its negative button must leave the activity running, and a
      // second back press asks again.
      home.onBackPressed();
      assertEquals("آیا می خواهید از اپلیکیشن خارج شوید؟", dialogText());
      button(DialogInterface.BUTTON_NEGATIVE).performClick();
      assertFalse(home.isFinishing());
      home.onBackPressed();
      int[] status = {-1};
      // The confirm path calls System.exit. A temporary SecurityManager records the exit code and
      // throws instead, so the test JVM survives. checkPermission is emptied so every other check
      // passes, including restoring the previous manager in finally.
      SecurityManager before = System.getSecurityManager();
      System.setSecurityManager(new SecurityManager() {
        @Override public void checkPermission(Permission perm) {}
        @Override public void checkExit(int code) {
          status[0] = code;
          throw new SecurityException("exit");
        }
      });
      try {
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(100);
      } catch (SecurityException expected) {
      } finally {
        System.setSecurityManager(before);
      }
      // Exit code 0 must have been requested, and the activity must also be finishing.
      assertEquals(0, status[0]);
      assertTrue(home.isFinishing());
    }
  }

  // ---- Drawer & menus ----

  @Test
  public void drawerOpensFromToolbarAndItsItemsOpenScreens() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity home = app.start(new Intent(ctx, Profile2Activity.class));
      app.settle(200);
      DrawerLayout drawerLayout = home.findViewById(R.id.drawer);
      // The toolbar's navigation button opens the drawer at the END edge. frames draws the window
      // so that the drawer's slide animation runs to the end.
      toolbarNavigation(home).performClick();
      frames(app, home);
      assertTrue(drawerLayout.isDrawerOpen(GravityCompat.END));
      String drawer = AppHarness.texts(home).toString();
      // A signed-in drawer greets the seeded user and lists the customer-orders item.
      assertTrue(drawer, drawer.contains("سلام  علی_رضایی") && drawer.contains("سفارشات مشتریان من"));
      byText(home, "سفارشات من").performClick();
      frames(app, home);
      assertTrue(app.top() instanceof OrderrActivity);
      // Choosing an item must open its screen and also close the drawer.
      assertFalse(drawerLayout.isDrawerOpen(GravityCompat.END));
    }
  }

  @Test
  public void guestDrawerOffersSignUpAndNoCustomerOrders() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity home = app.start(new Intent(ctx, Profile2Activity.class));
      app.settle(200);
      toolbarNavigation(home).performClick();
      frames(app, home);
      String drawer = AppHarness.texts(home).toString();
      // A guest drawer offers sign-up and the user's own orders, but not the customer-orders item.
      assertTrue(drawer, drawer.contains("ثبت نام") && drawer.contains("سفارشات من"));
      assertFalse(drawer, drawer.contains("سفارشات مشتریان من"));
    }
  }

  @Test
  public void toolbarMenuOpensSearchAndBasket() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity orders = app.start(new Intent(ctx, OrderrActivity.class));
      app.settle(200);
      // Robolectric's shadow clicks an options-menu item by id without the menu being drawn.
      shadowOf(orders).clickMenuItem(R.id.searchViewee);
      app.settle(100);
      assertTrue(app.top() instanceof SearchViewActivity);
      shadowOf(orders).clickMenuItem(R.id.cart_basket);
      app.settle(100);
      assertTrue(app.top() instanceof BasketBuyActivity);
    }
  }

  @Test
  public void quickMenuCardsOpenTheirScreens() throws Exception {
    try (AppHarness app = new AppHarness()) {
      FragmentActivity host = (FragmentActivity) app.start(new Intent(ctx, ProfileActivity.class));
      // The quick menu fragment is put into innercontiner2 directly. commitNow makes its views
      // findable at once, before the clicks.
      host.getSupportFragmentManager().beginTransaction()
          .replace(R.id.innercontiner2, new FragmentQuicMenu()).commitNow();
      for (int id : new int[] {R.id.fdq_cv1, R.id.fdq_cv3, R.id.fdq_cv2, R.id.fdq_cv4, R.id.fdq_cv5, R.id.fdq_cv6}) {
        host.findViewById(id).performClick();
        app.settle(100);
      }
      // The expected screens follow the click order, not the id numbers: fdq_cv3 opens the basket
      // and fdq_cv2 the messages. Five clicks open screens and one opens the browser.
      List<Activity> opened = app.activities.subList(1, app.activities.size());
      assertScreen(opened.get(0), OrderrActivity.class, -1);
      assertScreen(opened.get(1), BasketBuyActivity.class, -1);
      assertScreen(opened.get(2), MessageActivity.class, -1);
      assertScreen(opened.get(3), UserWebSipasActivity.class, -1);
      assertScreen(opened.get(4), EditProfileLoginActivity.class, -1);
      assertEquals("https://shop.example", app.outside.get(0).getDataString());
    }
  }

  // ---- Badges ----

  @Test
  public void basketBadgeCountsAnAddAndSignOutClearsIt() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity home = app.start(new Intent(ctx, Profile2Activity.class));
      app.await(() -> AppHarness.texts(home).toString().contains("محافظ ولتاژ یخچال"));
      // The quantity button of that product's card is tapped, then submit adds the product; the
      // success toast confirms the add.
      cardOf(byText(home, "محافظ ولتاژ یخچال")).findViewById(R.id.btnqnty_amvrdrnc).performClick();
      app.settle(500);
      home.findViewById(R.id.btnSubmit).performClick();
      app.await(() -> "با موفقیت اضافه شد".equals(ShadowToast.getTextOfLatestToast()));
      // Starting OrderrActivity builds an options menu with the cart slot, and badge reads it from
      // the menu built last.
      app.start(new Intent(ctx, OrderrActivity.class));
      app.settle(300);
      assertEquals("1", badge(R.id.cart_basket));
      // Opening the profile page asks the server for the basket count again. The test waits until
      // one more reply to that path has arrived, so the count it brings has landed before
      // sign-out.
      long asked = count(app, "/GetNumberBasket");
      Activity profile = app.start(new Intent(ctx, Profile2Activity.class).putExtra("IdPage", 1));
      app.awaitReplies("/GetNumberBasket", (int) asked + 1);
      // The shop card's confirm dialog signs out; afterwards a fresh orders menu must show 0.
      profile.findViewById(R.id.cv_profile_shop).performClick();
      button(DialogInterface.BUTTON_POSITIVE).performClick();
      app.settle(100);
      app.start(new Intent(ctx, OrderrActivity.class));
      app.settle(300);
      assertEquals("0", badge(R.id.cart_basket));
    }
  }

  // D2: the cart slot of a product page, the main screen and a category page carries the count
  // (+1 after an add, the server's count on the main screen) and opens the basket.
  @Test
  public void cartSlotOfEveryScreenCountsAndOpensTheBasket() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity product = app.start(new Intent(ctx, SingleProductActivity.class).putExtra("IdProduct", 11));
      app.settle(1500);
      // The first tap on LinearOrderP is followed by a second tap on the button that
      // CatalogTest.button finds for the same id, and the add is done only once the success toast
      // shows.
      product.findViewById(R.id.LinearOrderP).performClick();
      app.settle(1000);
      CatalogTest.button(product, R.id.LinearOrderP).performClick();
      app.await(() -> "با موفقیت اضافه شد".equals(ShadowToast.getTextOfLatestToast()));
      // The product page raises its own badge by one after the add.
      assertEquals("1", badge(R.id.Cart));
      openBasket(app, R.id.Cart);
      app.start(new Intent(ctx, Profile2Activity.class));
      // The main screen shows the server's count, which arrives asynchronously, hence the wait.
      app.await(() -> "1".equals(badge(R.id.basketSetting)));
      openBasket(app, R.id.basketSetting);
      app.start(new Intent(ctx, SingleShopActivity.class).putExtra("IdCategory", 236));
      app.settle(300);
      assertEquals("1", badge(R.id.action_four));
      openBasket(app, R.id.action_four);
    }
  }

  /** Taps the cart slot of the menu built last; the basket opens. */
  private static void openBasket(AppHarness app, int slot) throws InterruptedException {
    // CallbackHandler.optionsMenu holds the menu built last, so the caller must just have started
    // the screen whose slot is tapped. The click goes to the slot's action view, and whatever
    // settle returns must be BasketBuyActivity.
    CallbackHandler.optionsMenu.findItem(slot).getActionView().performClick();
    assertTrue(app.settle(300) instanceof BasketBuyActivity);
  }

  // ---- Pull-to-refresh ----

  @Test
  public void pullingTheHomePageReloadsIt() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity home = app.start(new Intent(ctx, Profile2Activity.class));
      // The first load sends one new-product request; a pull must send exactly one more and then
      // stop the spinner.
      app.await(() -> count(app, "/GetNewProduct") == 1);
      SwipeRefreshLayout swipe = home.findViewById(R.id.fm_swipe_refresh_layout);
      pullSwipe(swipe);
      app.await(() -> count(app, "/GetNewProduct") == 2);
      app.await(() -> !swipe.isRefreshing());
    }
  }

  @Test
  public void pullingTheSecondHomePageReloadsIt() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity home = app.start(new Intent(ctx, Profile2Activity.class).putExtra("IdPage", 5));
      // The second home page sends eight category requests per load, so one reload brings the
      // total to 16.
      app.await(() -> count(app, "/Getloadbaycategory") == 8);
      SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh_layout);
      pullSwipe(swipe);
      app.await(() -> count(app, "/Getloadbaycategory") == 16);
      app.await(() -> !swipe.isRefreshing());
    }
  }

  @Test
  public void pullingTheTabCategoriesPageReloadsIt() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity host = tabPage(app, R.id.navigation_category);
      app.await(() -> AppHarness.texts(host).toString().contains("سیم و کابل"));
      // The categories tab is pulled with ContentTest.pull instead of pullSwipe. The reload is
      // measured against the count after the first load.
      long loaded = count(app, "/GetAllParentCategory");
      ContentTest.pull(host.findViewById(R.id.refreshLayout));
      app.await(() -> count(app, "/GetAllParentCategory") == loaded + 1);
    }
  }

  // ---- Countdowns ----

  @Test
  public void homeOfferCountsDownBorrowsAndHidesAtZero() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity home = app.start(new Intent(ctx, Profile2Activity.class));
      // The ids do not follow the units: min2 shows days, min1 hours, tv_special_off minutes and
      // min3 seconds.
      View timer = home.findViewById(R.id.fm_layout_timer);
      TextView days = home.findViewById(R.id.tv_timer_hourand_min2);
      TextView hours = home.findViewById(R.id.tv_timer_hourand_min1);
      TextView minutes = home.findViewById(R.id.tv_special_off);
      TextView seconds = home.findViewById(R.id.tv_timer_hourand_min3);
      // The offer starts at 1 day and 5 hours. A change in the seconds text proves the countdown
      // is ticking.
      app.await(() -> timer.getVisibility() == View.VISIBLE && days.getText().toString().equals("1"));
      assertEquals("5", hours.getText().toString());
      String first = seconds.getText().toString();
      app.await(() -> !seconds.getText().toString().equals(first));
      set(days, "1", hours, "0", minutes, "0", seconds, "0");
      // Writing 1 day 0:00:00 into the views makes the next tick borrow a day, which gives 0 days,
      // 23 hours and 59 minutes.
      app.await(() -> hours.getText().toString().equals("23"));
      assertEquals("0", days.getText().toString());
      assertEquals("59", minutes.getText().toString());
      set(days, "0", hours, "0", minutes, "0", seconds, "0");
      // With every unit at zero the next tick hides the timer.
      app.await(() -> timer.getVisibility() == View.GONE);
      // Text written after the hide must stay unchanged through 3 s, which shows that no tick runs
      // any more.
      seconds.setText("5");
      app.settle(3000);
      assertEquals("the countdown has stopped", "5", seconds.getText().toString());
    }
  }

  @Test
  public void tabHomeOfferCountsDownBorrowsAndHidesAtZero() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity host = tabPage(app, R.id.navigation_home);
      View timer = host.findViewById(R.id.lay_special_timer);
      TextView hours = host.findViewById(R.id.et_hour);
      TextView minutes = host.findViewById(R.id.et_min);
      TextView seconds = host.findViewById(R.id.et_sec);
      // The tab timer shows only hours, starting at 29.
      app.await(() -> hours.getText().toString().equals("29"));
      String first = seconds.getText().toString();
      app.await(() -> !seconds.getText().toString().equals(first));
      set(hours, "1", minutes, "0", seconds, "0");
      // From 1:00:00 the next tick borrows an hour, which gives 0 hours and 59 minutes.
      app.await(() -> hours.getText().toString().equals("0"));
      assertEquals("59", minutes.getText().toString());
      set(hours, "0", minutes, "0", seconds, "0");
      app.await(() -> timer.getVisibility() == View.GONE);
      seconds.setText("5");
      app.settle(3000);
      assertEquals("the countdown has stopped", "5", seconds.getText().toString());
    }
  }

  // ---- Helpers ----

  /** The drawer's profile item on the main screen: ProfileActivity, showing the account page. */
  static Activity profileScreen(AppHarness app) throws Exception {
    // The helper is static, so it takes the application context from Robolectric instead of the
    // test instance field.
    Activity home = app.start(new Intent(RuntimeEnvironment.getApplication(), Profile2Activity.class));
    app.settle(200);
    toolbarNavigation(home).performClick();
    frames(app, home);
    // The profile item sits in the drawer, so the drawer is opened and animated before the tap,
    // and animated again before the check.
    byText(home, "پروفایل کاربری").performClick();
    frames(app, home);
    assertTrue(app.top() instanceof ProfileActivity);
    return app.top();
  }

  /** ProfileActivity from the drawer, switched to a tab page by its bottom bar item. */
  private static Activity tabPage(AppHarness app, int item) throws Exception {
    Activity host = profileScreen(app);
    host.findViewById(item).performClick();
    app.settle(100);
    return host;
  }

  /** The count on the cart slot of the menu built last. */
  private static String badge(int slot) {
    // The count is read from the badge library's TextView inside the slot's action view of the
    // last built menu.
    View cart = CallbackHandler.optionsMenu.findItem(slot).getActionView();
    return ((TextView) cart.findViewById(com.mikepenz.actionitembadge.library.R.id.menu_badge)).getText().toString();
  }

  /** The product card that holds the view. */
  private static View cardOf(View v) {
    while (v.findViewById(R.id.btnqnty_amvrdrnc) == null) v = (View) v.getParent();
    // The loop above climbs from the matched text through its parents until one contains the
    // quantity button, and that ancestor is the card.
    return v;
  }

  private static Fragment fragmentIn(Activity a) {
    // innercontiner2 is the container the pages swap their fragments into, so the fragment found
    // there is the page currently shown.
    return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.innercontiner2);
  }

  private static void assertScreen(Activity a, Class<?> screen, int category) {
    assertEquals(screen, a.getClass());
    // getIntExtra defaults to 0, so a screen started without IdCategory fails any check that
    // expects a real id.
    if (category != -1) assertEquals(category, a.getIntent().getIntExtra("IdCategory", 0));
  }

  /** A button of the newest dialog (the app builds both android and androidx alert dialogs). */
  private static View button(int which) {
    Dialog d = ShadowDialog.getLatestDialog();
    // ShadowDialog returns whichever dialog was shown last, so the cast depends on its runtime
    // type.
    return d instanceof androidx.appcompat.app.AlertDialog
        ? ((androidx.appcompat.app.AlertDialog) d).getButton(which) : ((AlertDialog) d).getButton(which);
  }

  /** Draws the window a few times, as the screen's frames do: running view animations move on. */
  private static void frames(AppHarness app, Activity a) throws InterruptedException {
    View root = a.getWindow().getDecorView();
    // The bitmap has the window's size. Twenty draws 20 ms apart give the view animations about
    // 400 ms of frames.
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    for (int i = 0; i < 20; i++) {
      root.draw(new Canvas(bmp));
      app.settle(20);
    }
  }

  private static String dialogText() {
    Dialog d = ShadowDialog.getLatestDialog();
    // Alert dialogs of both kinds put their message in android.R.id.message.
    TextView message = d.findViewById(android.R.id.message);
    return message.getText().toString();
  }

  private static View toolbarNavigation(Activity a) {
    androidx.appcompat.widget.Toolbar bar = a.findViewById(R.id.tool_bar);
    // The first ImageButton child of the toolbar is taken as its navigation button; a toolbar
    // without one fails the test.
    for (int i = 0; i < bar.getChildCount(); i++) {
      if (bar.getChildAt(i) instanceof android.widget.ImageButton) return bar.getChildAt(i);
    }
    throw new AssertionError("no navigation button");
  }

  private static View byText(Activity a, String text) {
    // The search is depth-first over the whole window, so the first view in tree order with
    // exactly that text wins.
    View v = find(a.getWindow().getDecorView(), text);
    assertNotNull(text, v);
    return v;
  }

  private static View find(View v, String text) {
    if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
      View row = v;
      while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
      return row;
    }
    if (v instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
        View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static long count(AppHarness app, String path) {
    // The path must be followed by a space, so a path is not also counted inside a longer path
    // that starts with it.
    return app.server.requests().stream().filter(r -> r.contains(path + " ")).count();
  }

  private static void set(Object... viewsAndTexts) {
    // Arguments come in pairs of a TextView and its new text; an odd count throws at the last
    // index.
    for (int i = 0; i < viewsAndTexts.length; i += 2) {
      ((TextView) viewsAndTexts[i]).setText((String) viewsAndTexts[i + 1]);
    }
  }

  /**
   * A pull on a SwipeRefreshLayout: the drag sets it refreshing; its listener is then called as
   * the layout does when its spinner animation ends (view animations need drawn frames).
   */
  private static void pullSwipe(SwipeRefreshLayout swipe) throws Exception {
    pull(swipe);
    assertTrue("the pull starts the spinner", swipe.isRefreshing());
    // SwipeRefreshLayout keeps its listener in the private field mListener, so it is read by
    // reflection and called directly, because the spinner animation that would call it never ends
    // without drawn frames.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
  }

  /** A finger drags the view down from its top and lets go. */
  private static void pull(View v) {
    // The finger goes down at y 10 and moves in 30-pixel steps to 900, each event stamped y
    // milliseconds later. The finger lifts at 1000 ms, and all points are in the middle of the
    // view's width.
    long t = SystemClock.uptimeMillis();
    float x = v.getWidth() / 2f;
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
    for (int y = 30; y <= 900; y += 30) {
      v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
    }
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 900, 0));
  }
}
