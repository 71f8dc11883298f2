/*
 * Drives the account screens end to end under Robolectric, using AppHarness and its server. Each
 * test opens a fresh harness in try-with-resources, starts screens by Intent and clicks views. It
 * then waits on the harness for the expected top activity, toast, stored value or request count.
 * Assertions read the account back through AppUtils and shared preferences, and check the server's
 * request and SMS logs. The helpers bundle the repeated steps: reaching the code screen, entering
 * a code, and opening the profile and account tabs.
 */
package com.galrolor.barghemarkazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import app.shop.util.AppUtils;
import com.galrolor.barghemarkazi.Activities.CreditExpierActivity;
import com.galrolor.barghemarkazi.Activities.EditProfileActivity;
import com.galrolor.barghemarkazi.Activities.EditProfileLoginActivity;
import com.galrolor.barghemarkazi.Activities.FragmentTabPage;
import com.galrolor.barghemarkazi.Activities.GoToLoginActivity;
import com.galrolor.barghemarkazi.Activities.LoginActivity;
import com.galrolor.barghemarkazi.Activities.Profile2Activity;
import com.galrolor.barghemarkazi.Activities.ProfileActivity;
import com.galrolor.barghemarkazi.Activities.SpaleshScreen;
import com.galrolor.barghemarkazi.Activities.UserWebSipasActivity;
import com.galrolor.barghemarkazi.Activities.VerifyActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import org.robolectric.shadows.ShadowToast;

/**
 * Account jobs: the login prompt, login by mobile number and SMS code, the profile forms, the
 * profile and account tabs, the account refresh, signing out, web-panel credentials, the drawer
 * header and the device token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {
  /**
   * A number with no account on the server: its code leads to the profile form with login status
   * 1, as newUserCompletesTheProfile shows.
   */
  private static final String NEW_MOBILE = "09121234567";
  /**
   * The seed account's number. Its code signs straight in with the seed token, and the web-panel
   * SMS is addressed to it.
   */
  private static final String SEED_MOBILE = "09120000001";

  /**
   * The Robolectric application, used both to build Intents and to read the stored account values.
   */
  private static Context ctx() {
    return RuntimeEnvironment.getApplication();
  }

  private static Intent intent(Class<?> c) {
    return new Intent(ctx(), c);
  }

  /**
   * Sets the text directly with no keyboard involved, and throws ClassCastException if the view
   * with that id is not an EditText.
   */
  private static void type(Activity a, int id, String text) {
    ((EditText) a.findViewById(id)).setText(text);
  }

  /**
   * Joins every text on screen into one string, so a containment check can find a value anywhere
   * in the layout. Passed as the assertion message, it also shows what was on screen when a check
   * fails.
   */
  private static String texts(Activity a) {
    return AppHarness.texts(a).toString();
  }

  /**
   * String.valueOf turns a missing toast into the text "null" instead of throwing, so equals
   * checks inside await loops simply stay false until a toast appears.
   */
  private static String toast() {
    return String.valueOf(ShadowToast.getTextOfLatestToast());
  }

  /**
   * Matches "/" + method + " ", so the trailing space keeps Login from matching a request to a
   * longer name such as /LoginCheck. This relies on the logged request putting a space after the
   * path.
   */
  private static boolean requested(AppHarness app, String method) {
    return app.server.requests().toString().contains("/" + method + " ");
  }

  /** Opens LoginActivity, types the number and taps "login"; returns the code screen. */
  private static VerifyActivity toVerify(AppHarness app, String mobile) throws Exception {
    Activity login = app.start(intent(LoginActivity.class));
    type(login, 2131361819, mobile);
    login.findViewById(2131362905).performClick();
    // Waits for the code screen instead of settling for a fixed time, because it appears only
    // after the server replies.
    app.await(() -> app.top() instanceof VerifyActivity);
    return (VerifyActivity) app.top();
  }

  /** Types the code on the code screen and confirms it. */
  private static void enterCode(VerifyActivity verify, String code) {
    // An empty string is allowed here; the screen itself must reject it, as the empty-code step in
    // smsCodeSignsAnExistingAccountIn checks.
    type(verify, R.id.codeInput, code);
    verify.findViewById(R.id.helpButton).performClick();
  }

  /** The account page (FragmentTabPage ARG_PAGE 3): ProfileActivity from the drawer opens on it. */
  private static FragmentTabPage accountPage(AppHarness app) throws Exception {
    // HomeTest.profileScreen opens the host screen, and the page is then looked up by its
    // container id, so it must already be attached when this runs.
    FragmentActivity host = (FragmentActivity) HomeTest.profileScreen(app);
    return (FragmentTabPage) host.getSupportFragmentManager().findFragmentById(R.id.innercontiner2);
  }

  /**
   * Opens the main screen and its profile tab from the bottom bar (home first: the bar starts
   * with the profile item checked while home shows).
   */
  private static Activity profileTab(AppHarness app) throws Exception {
    Activity main = app.start(intent(Profile2Activity.class));
    // Tapping profile straight away would only reselect the already-checked item, so the profile
    // page would not open.
    main.findViewById(R.id.navigation_home).performClick();
    main.findViewById(R.id.navigation_profile).performClick();
    // each of the two home pages' SetToken replies stores the token: let both land first
    app.awaitReplies("/SetToken", 2);
    return main;
  }

  private static AlertDialog latestAlert() {
    // Throws ClassCastException if the latest dialog was not an AndroidX AlertDialog, for example
    // when a loading dialog was shown last.
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  // A1
  @Test
  public void loginPromptOpensLoginOrTheProfileForm() throws Exception {
    // Each test gets its own harness, which try-with-resources closes even when an assertion
    // fails.
    try (AppHarness app = new AppHarness()) {
      Activity prompt = app.start(intent(GoToLoginActivity.class));
      prompt.findViewById(R.id.btn_LoginToAccount).performClick();
      assertTrue(app.settle(100) instanceof LoginActivity);

      // With login mode 1 the same button on the same prompt opens the profile form, so the prompt
      // reads the mode anew on each tap.
      AppUtils.setLoginMode(ctx(), 1);
      prompt.findViewById(R.id.btn_LoginToAccount).performClick();
      assertTrue(app.settle(100) instanceof EditProfileActivity);
    }
  }

  // A2: the number check before anything is sent
  @Test
  public void loginChecksTheMobileNumber() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity login = app.start(intent(LoginActivity.class));
      // The first tap, with the field left empty, must produce the required-fields toast.
      login.findViewById(2131362905).performClick();
      assertEquals("لطفا آیتم های اجباری را پرکنید", toast());
      // Ten digits without the leading 0 are rejected as a wrong number, while the eleven-digit
      // NEW_MOBILE is accepted by the other tests.
      type(login, 2131361819, "9121234567");
      login.findViewById(2131362905).performClick();
      assertEquals("موبایل وارد شده صحیح نمی باشد", toast());
      // Gives any stray request time to reach the server before asserting that none was sent.
      app.settle(300);
      assertFalse(requested(app, "SetToken"));
      assertFalse(requested(app, "Login"));
    }
  }

  // A2 and A16 (before login): the device token is registered, then the code is sent
  @Test
  public void loginSendsTheCodeAndOpensTheCodeScreen() throws Exception {
    try (AppHarness app = new AppHarness()) {
      VerifyActivity verify = toVerify(app, NEW_MOBILE);
      // The login screen is the first activity the harness recorded, and it must be finishing once
      // the code screen is up.
      Activity login = app.activities.get(0);
      assertEquals(NEW_MOBILE, verify.getIntent().getStringExtra("Mobile"));
      assertTrue(login.isFinishing());
      assertNotNull(app.server.lastCode(NEW_MOBILE));
      // A non-empty stored token shows that the device registration reply was kept before the code
      // screen opened.
      assertFalse(AppUtils.getToken(ctx()).isEmpty());
    }
  }

  // A3
  @Test
  public void skipLoginAndBackAtTaskRoot() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity login = app.start(intent(LoginActivity.class));
      // Skipping login lands on the main screen and finishes the login screen.
      login.findViewById(2131361863).performClick();
      assertTrue(app.settle(300) instanceof Profile2Activity);
      assertTrue(login.isFinishing());

      Activity again = app.start(intent(LoginActivity.class));
      // Pressing back on a second login screen asks for confirmation. The negative button still
      // moves to the main screen and finishes that login.
      again.onBackPressed();
      AlertDialog dialog = latestAlert();
      assertTrue(dialog.isShowing());
      dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      assertTrue(app.settle(300) instanceof Profile2Activity);
      assertTrue(again.isFinishing());
    }
  }

  // A4: an existing account (the seed user's number) signs in with its code
  @Test
  public void smsCodeSignsAnExistingAccountIn() throws Exception {
    try (AppHarness app = new AppHarness()) {
      VerifyActivity verify = toVerify(app, SEED_MOBILE);
      // an empty code sends nothing and leaves no loading dialog up
      enterCode(verify, "");
      assertFalse(((Dialog) verify.viewHolder.loadingDialog).isShowing());
      String code = app.server.lastCode(SEED_MOBILE);
      // Picks a wrong code that is guaranteed to differ from the issued one: 22222 if the issued
      // code is 11111, otherwise 11111.
      enterCode(verify, code.equals("11111") ? "22222" : "11111");
      app.await(() -> toast().equals("کد فعال سازی اشتباه می باشد"));
      // A wrong code must leave the same code screen on top.
      assertTrue(app.top() == verify);

      enterCode(verify, code);
      app.await(() -> app.top() instanceof Profile2Activity);
      assertEquals(AppHarness.SEED_TOKEN, AppUtils.getToken(ctx()));
      // Status 2 marks a full member, against 1 for a number whose profile is still missing and 0
      // after signing out.
      assertEquals(2, AppUtils.getLoginStatus(ctx()));
      assertEquals("علی_رضایی", AppUtils.getName(ctx()));
      // The number is kept in its own preferences file, named Mobile, under the key Mobile.
      assertEquals(SEED_MOBILE, ctx().getSharedPreferences("Mobile", 0).getString("Mobile", ""));
    }
  }

  // A5
  @Test
  public void resendAsksForANewCode() throws Exception {
    try (AppHarness app = new AppHarness()) {
      VerifyActivity verify = toVerify(app, NEW_MOBILE);
      verify.findViewById(R.id.resendButton).performClick();
      app.await(() -> toast().equals("کد فعال سازی مجدد ارسال شد"));
      // Two SMS are expected: one from the login request and one from the resend.
      assertEquals(2, app.server.smsLog().size());
    }
  }

  // A6
  @Test
  public void codeScreenHidesTheKeyboardAndChangesTheNumber() throws Exception {
    try (AppHarness app = new AppHarness()) {
      VerifyActivity verify = toVerify(app, NEW_MOBILE);
      EditText code = verify.findViewById(R.id.codeInput);
      // Focus and the keyboard are set up by hand, so there is a visible keyboard for the
      // container tap to hide.
      shadowOf(verify).setCurrentFocus(code);
      InputMethodManager keyboard = verify.getSystemService(InputMethodManager.class);
      keyboard.showSoftInput(code, 0);
      verify.findViewById(R.id.container).performClick();
      assertFalse(shadowOf(keyboard).isSoftInputVisible());

      // Changing the number returns to login and finishes the code screen.
      verify.findViewById(R.id.changeNumberButton).performClick();
      assertTrue(app.settle(100) instanceof LoginActivity);
      assertTrue(verify.isFinishing());
    }
  }

  // A4 (code 1) and A7: a new number must complete its profile, which then counts as logged in
  @Test
  public void newUserCompletesTheProfile() throws Exception {
    try (AppHarness app = new AppHarness()) {
      VerifyActivity verify = toVerify(app, NEW_MOBILE);
      enterCode(verify, app.server.lastCode(NEW_MOBILE));
      app.await(() -> app.top() instanceof EditProfileActivity);
      Activity form = app.top();
      // Status 1 right after the code: the number is known but the profile still has to be filled.
      assertEquals(1, AppUtils.getLoginStatus(ctx()));

      // Saving the empty form first must give the required-fields toast.
      form.findViewById(R.id.txt_title).performClick();
      app.await(() -> toast().equals("لطفا آیتم های اجباری را پرکنید"));
      type(form, R.id.name, "مریم");
      type(form, R.id.family, "احمدی");
      // Day, month and year are typed into separate fields, and the request must carry them as
      // day/month/year, which the last assertion checks.
      type(form, R.id.day, "7");
      type(form, R.id.month, "3");
      type(form, R.id.year, "1370");
      form.findViewById(R.id.txt_title).performClick();
      app.await(() -> app.top() instanceof Profile2Activity);
      assertEquals(2, AppUtils.getLoginStatus(ctx()));
      // The stored name joins the typed name and family with an underscore.
      assertEquals("مریم_احمدی", AppUtils.getName(ctx()));
      assertTrue(app.server.requests().toString().contains("7/3/1370"));
    }
  }

  // A8
  @Test
  public void editProfileLoadsAndSavesTheForm() throws Exception {
    try (AppHarness app = new AppHarness()) {
      // Signs in as the seed account, so the form can load that profile from the server.
      app.signIn();
      Activity form = app.start(intent(EditProfileLoginActivity.class));
      // Waits on the family field because the form fills only after its reply arrives.
      app.await(() -> "رضایی".equals(((EditText) form.findViewById(R.id.family)).getText().toString()));
      assertEquals("1370", ((EditText) form.findViewById(R.id.year)).getText().toString());
      type(form, R.id.family, "رضوی");
      form.findViewById(R.id.txt_title).performClick();
      app.await(form::isFinishing);
      assertEquals("اطلاعات شما با موفقیت ثبت شد", toast());
      assertEquals("علی_رضوی", AppUtils.getName(ctx()));

      // A fresh form loads the changed family name, which shows the change reached the server and
      // not just local storage.
      Activity again = app.start(intent(EditProfileLoginActivity.class));
      app.await(() -> "رضوی".equals(((EditText) again.findViewById(R.id.family)).getText().toString()));
    }
  }

  // A9 guest
  @Test
  public void profileTabAsGuestOffersLogin() throws Exception {
    try (AppHarness app = new AppHarness()) {
      // As a guest, the login entry on the profile tab opens the login prompt.
      Activity main = profileTab(app);
      main.findViewById(R.id.frl_login_mobile).performClick();
      assertTrue(app.settle(100) instanceof GoToLoginActivity);
    }
  }

  // A9 member
  @Test
  public void profileTabShowsTheAccount() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity main = profileTab(app);
      String shown = texts(main);
      assertTrue(shown, shown.contains("علی_رضایی"));
      assertTrue(shown, shown.contains("مشتری عمده"));
      // The wallet is compared through formatPrice, so the check does not depend on how amounts
      // are formatted.
      assertTrue(shown, shown.contains(AppUtils.formatPrice(200000f)));
      // For a member, the wallet entry on this tab opens the profile form.
      main.findViewById(R.id.f_profile_wallet).performClick();
      assertTrue(app.settle(100) instanceof EditProfileLoginActivity);
    }
  }

  // A10
  @Test
  public void accountTabShowsTheAccountAndSignsOut() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      FragmentTabPage page = accountPage(app);
      Activity account = app.top();
      String shown = texts(account);
      assertTrue(shown, shown.contains("علی_رضایی"));
      assertTrue(shown, shown.contains(AppUtils.formatPrice(200000f)));

      // Waits for the first SetToken reply, so it cannot arrive after sign-out and store a token
      // again.
      app.awaitReplies("/SetToken", 1);
      // The logout text only shows an informational alert; the real sign-out goes through the
      // delete-account button and its confirmation.
      page.getView().findViewById(R.id.txt_logout).performClick();
      TextView ask = latestAlert().findViewById(android.R.id.message);
      assertEquals("برای تغیر سطح دسترسی خود لطفا با پشتیبانی تماس حاصل فرمایید.", ask.getText().toString());
      page.getView().findViewById(R.id.btn_delete_account).performClick();
      latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // Signing out restarts at the splash screen, finishes the account screen, and clears the
      // token and the login status.
      assertTrue(app.settle(100) instanceof SpaleshScreen);
      assertTrue(account.isFinishing());
      assertEquals("", AppUtils.getToken(ctx()));
      assertEquals(0, AppUtils.getLoginStatus(ctx()));
    }
  }

  // A10 guest
  @Test
  public void accountTabAsGuestOffersLogin() throws Exception {
    try (AppHarness app = new AppHarness()) {
      FragmentTabPage page = accountPage(app);
      page.getView().findViewById(R.id.btn_login).performClick();
      assertTrue(app.settle(100) instanceof GoToLoginActivity);
    }
  }

  // A11: RefreshInfo stores the account; an unknown token (-4) logs out
  @Test
  public void profileScreenRefreshesOrLogsOut() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // The wallet is set to 5 first, so the await can only pass once RefreshInfo has overwritten
      // it.
      AppUtils.saveWallet(ctx(), 5f);
      app.start(intent(ProfileActivity.class));
      app.await(() -> ctx().getSharedPreferences("Wallet", 0).getFloat("Wallet", 0) == 200000f);
      // The gift credits are stored from the same refresh reply.
      assertEquals(15000f, ctx().getSharedPreferences("GiftCredits", 0).getFloat("GiftCredits", 0), 0.1f);

      // With an unknown token the refresh must end on the splash screen, clearing the token and
      // status and also resetting the stored wallet to 0.
      AppUtils.saveToken(ctx(), "revoked-token");
      Activity profile = app.start(intent(ProfileActivity.class));
      app.await(() -> app.top() instanceof SpaleshScreen);
      assertTrue(profile.isFinishing());
      assertEquals("", AppUtils.getToken(ctx()));
      assertEquals(0, AppUtils.getLoginStatus(ctx()));
      assertEquals(0f, ctx().getSharedPreferences("Wallet", 0).getFloat("Wallet", 0), 0f);
    }
  }

  // A12
  @Test
  public void mainScreenRefreshesTheAccount() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      AppUtils.saveWallet(ctx(), 5f);
      app.start(intent(Profile2Activity.class));
      app.await(() -> ctx().getSharedPreferences("Wallet", 0).getFloat("Wallet", 0) == 200000f);
      // The main screen's refresh also stores the sepan value, here 1.
      assertEquals(1, ctx().getSharedPreferences("sepan", 0).getInt("sepan", 0));

      // The main screen handles a revoked token the same way as the profile screen.
      AppUtils.saveToken(ctx(), "revoked-token");
      Activity main = app.start(intent(Profile2Activity.class));
      app.await(() -> app.top() instanceof SpaleshScreen);
      assertTrue(main.isFinishing());
      assertEquals(0, AppUtils.getLoginStatus(ctx()));
    }
  }

  // A13
  @Test
  public void signOutFromTheProfileTab() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity main = profileTab(app);
      main.findViewById(R.id.cv_profile_shop).performClick();
      // Confirms the sign-out alert with its positive button.
      latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Activity splash = app.settle(100);
      assertTrue(splash instanceof SpaleshScreen);
      // The splash must be started with both NEW_TASK and CLEAR_TASK so the back stack is wiped.
      // Masking with those two flags keeps any other flags from failing the check.
      int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
      assertEquals(task, splash.getIntent().getFlags() & task);
      assertTrue(main.isFinishing());
      assertEquals("", AppUtils.getToken(ctx()));
      assertEquals(0, AppUtils.getLoginStatus(ctx()));
    }
  }

  // A14
  @Test
  public void webPanelCredentialsAreSentBySms() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity web = app.start(intent(UserWebSipasActivity.class));
      // The tap only asks for confirmation; the request is sent after the alert's positive button.
      web.findViewById(R.id.progress).performClick();
      latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      app.await(() -> toast().equals("نام کاربری و رمز عبور روی تلفن شما ارسال شد"));
      List<String> sms = app.server.smsLog();
      assertEquals(1, sms.size());
      // Exactly one SMS is sent, and its logged line starts with the seed number it went to.
      assertTrue(sms.get(0), sms.get(0).startsWith(SEED_MOBILE));
    }
  }

  // A15
  @Test
  public void drawerHeaderLinksFollowTheLoginState() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity guest = app.start(intent(ProfileActivity.class));
      // As a guest, the header number view shows its guest text and leads to login, while the
      // other header view leads to the login prompt.
      assertEquals("ثبت نام", ((TextView) guest.findViewById(R.id.numberHead)).getText().toString());
      guest.findViewById(R.id.numberHead).performClick();
      assertTrue(app.settle(100) instanceof LoginActivity);
      guest.findViewById(2131362192).performClick();
      assertTrue(app.settle(100) instanceof GoToLoginActivity);

      // After signIn, the same two views lead to the profile form and the credit expiry screen
      // instead.
      app.signIn();
      Activity member = app.start(intent(ProfileActivity.class));
      member.findViewById(R.id.numberHead).performClick();
      assertTrue(app.settle(100) instanceof EditProfileActivity);
      member.findViewById(2131362192).performClick();
      assertTrue(app.settle(100) instanceof CreditExpierActivity);
    }
  }

  // A16: the home page registers the device and keeps the token it is given
  @Test
  public void homeRegistersTheDeviceToken() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.start(intent(Profile2Activity.class));
      // No token exists beforehand, so the first home start must store one.
      app.await(() -> !AppUtils.getToken(ctx()).isEmpty());
      String token = AppUtils.getToken(ctx());
      assertTrue(requested(app, "SetToken"));

      app.start(intent(Profile2Activity.class));
      // Waits for a second SetToken, then checks that one of them sent the stored token in its
      // email field. A known device therefore registers again with the token it already has.
      app.await(() -> app.server.requests().stream().filter(r -> r.contains("/SetToken ")).count() >= 2);
      assertTrue(app.server.requests().stream().anyMatch(r -> r.contains("/SetToken ") && r.contains("\"email\":\"" + token + "\"")));
      // Lets any late reply land, after which the stored token must be unchanged.
      app.settle(500);
      assertEquals(token, AppUtils.getToken(ctx()));
      // the second home page registers too; every page sends this installation's push token
      app.top().findViewById(R.id.navigation_home2).performClick();
      app.awaitReplies("/SetToken", 3);
      // The push token of this installation from Firebase Messaging. Every SetToken request, from
      // either home page, must carry it in tokenNotfication.
      String device = FirebaseMessaging.getInstance().getToken().getResult();
      assertTrue(app.server.requests().stream().filter(r -> r.contains("/SetToken ")).allMatch(r -> r.contains("\"tokenNotfication\":\"" + device + "\"")));
    }
  }
}
