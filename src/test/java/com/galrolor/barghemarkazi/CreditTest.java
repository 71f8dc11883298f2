/*
 * Robolectric tests for the next-purchase list, last-seen products, coupons and credits, off
 * codes, and invitations, built on ContentTest's open, shown, confirm and pull helpers. Server
 * state that a screen only reads is created beforehand through a separate Retrofit client from
 * api(), with requests built by about(id) for the seed user. Each test then opens the screen,
 * pulls to refresh, and waits until the rows or toasts match the new state.
 */
package com.galrolor.barghemarkazi;

import static com.galrolor.barghemarkazi.ContentTest.confirm;
import static com.galrolor.barghemarkazi.ContentTest.open;
import static com.galrolor.barghemarkazi.ContentTest.pull;
import static com.galrolor.barghemarkazi.ContentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.shop.util.AppUtils;
import com.galrolor.barghemarkazi.Activities.CouponActivity;
import com.galrolor.barghemarkazi.Activities.CreditExpierActivity;
import com.galrolor.barghemarkazi.Activities.CreditGifActivity;
import com.galrolor.barghemarkazi.Activities.FavoritesActivity;
import com.galrolor.barghemarkazi.Activities.HowInviteActivity;
import com.galrolor.barghemarkazi.Activities.InviteFriendsActivity;
import com.galrolor.barghemarkazi.Activities.LastSeenProductActivity;
import com.galrolor.barghemarkazi.Activities.ListInviteActivity;
import com.galrolor.barghemarkazi.Activities.LoginActivity;
import com.galrolor.barghemarkazi.Activities.OffActivity;
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Next-purchase list, last seen, coupons and credit, off codes, invitations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreditTest {

  /**
   * Builds a second Retrofit client for the shop API. Tests use it to create favorites, views,
   * redeemed codes and invitations the way the screens would, without going through the screens.
   * Every call runs synchronously through execute.
   */
  static RegisterAndLoginInterface api() {
    return new Retrofit.Builder().baseUrl("https://shop.example/Api/ApiShop/")
        .addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class);
  }

  /** A request of the seed user about product id (what the product page sends). */
  static PassViewModel about(int id) {
    // Each call builds a fresh model, so tests can change name, token or email on their copy
    // without affecting other requests.
    PassViewModel p = new PassViewModel();
    p.setPass("YOUR_API_PASS");
    p.setToken(AppHarness.SEED_TOKEN);
    // The id goes in as a decimal string in id_cat. Tests pass 0 when the call is not about one
    // product.
    p.setId_cat(String.valueOf(id));
    return p;
  }

  static final String LAMP9 = "لامپ ال ای دی ۹ وات مهتابی";
  static final String CEILING = "چراغ سقفی گرد ۱۸ وات";
  static final String CABLE = "کابل برق ۲ در ۱.۵ (متری)";

  @Test
  public void nextPurchaseListShowsOpensRemovesAndRefreshes() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // Product 1 is added before the screen opens, so the first load must show it; product 4 is
      // added afterwards, so only the pull can bring it in.
      api().SetFavority(about(1)).execute();
      Activity fav = app.start(open(FavoritesActivity.class, null, 0));
      app.await(() -> shown(fav).contains(LAMP9));
      api().SetFavority(about(4)).execute();
      pull(fav.findViewById(R.id.refreshLayout));
      app.await(() -> shown(fav).contains(CEILING));
      ((RecyclerView) fav.findViewById(R.id.rv_slider)).getChildAt(0).performClick();
      app.await(() -> app.top() instanceof SingleProductActivity);
      // Row order is not checked, so the test records which product row 0 opened and later expects
      // that one to be gone.
      int opened = app.top().getIntent().getIntExtra("IdProduct", 0);
      // The first delete button belongs to row 0, the row opened above.
      fav.findViewById(R.id.row_delete).performClick();
      confirm();
      app.await(() -> "با موفقیت حذف شد".equals(ShadowToast.getTextOfLatestToast()));
      assertFalse(shown(fav).contains(opened == 1 ? LAMP9 : CEILING));
      // Of the two favorites, the server must hold exactly one after the delete.
      assertEquals(1, api().GetProductFavorites(about(0)).execute().body().size());
    }
  }

  @Test
  public void lastSeenListsViewedProductsSortsAndRefreshes() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // Fetching a product's page is what records it as seen, so two fetches give the list two
      // entries, with product 4 seen last.
      api().GetSingleProduct(about(1)).execute();
      api().GetSingleProduct(about(4)).execute();
      Activity seen = app.start(open(LastSeenProductActivity.class, null, 0));
      app.await(() -> shown(seen).contains(LAMP9));
      String s = shown(seen);
      // The newest view comes first, so product 4's name appears before product 1's.
      assertTrue("last seen first", s.indexOf(CEILING) < s.indexOf(LAMP9));
      seen.findViewById(R.id.actionLayout).performClick();
      Dialog sort = ShadowDialog.getLatestDialog();
      // The third sort option reverses the default order; the wait checks that product 1 now comes
      // first.
      sort.findViewById(R.id.dialog_option_3).performClick();
      app.await(() -> { String t = shown(seen); return t.indexOf(LAMP9) >= 0 && t.indexOf(LAMP9) < t.indexOf(CEILING); });
      assertFalse(sort.isShowing());
      api().GetSingleProduct(about(6)).execute();
      pull(seen.findViewById(R.id.refreshLayout));
      app.await(() -> shown(seen).contains(CABLE));
      // After the pull brings in product 6, it must still sort ahead of product 1, so the refresh
      // keeps the chosen order instead of going back to the default.
      assertTrue("the chosen order stays", shown(seen).indexOf(CABLE) < shown(seen).indexOf(LAMP9));
    }
  }

  @Test
  public void couponsListCreditsWithUsableTotalAndRefresh() throws Exception {
    // Coupons and expiring credits are checked by the same steps, since both screens show the same
    // rows and total.
    creditsListWithUsableTotalAndRefresh(CouponActivity.class);
  }

  /** The coupons and the expiring-credit screens: the credit rows, the usable total, a pull. */
  private static void creditsListWithUsableTotalAndRefresh(Class<? extends Activity> screen) throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity c = app.start(open(screen, null, 0));
      app.await(() -> shown(c).contains("اعتبار جشنواره"));
      // The total label is compared with AppUtils.formatPrice output, so this check follows any
      // change to price formatting.
      app.await(() -> shown(c).contains("جمع اعتبار قابل استفاده:" + AppUtils.formatPrice(30000)));
      PassViewModel redeem = about(0);
      redeem.setName("CREDIT20");
      // Redeeming CREDIT20 directly adds a credit row that only a refresh can show.
      api().ChekOffCode(redeem).execute();
      pull(c.findViewById(R.id.scrollUpDownCustomer));
      app.await(() -> shown(c).contains("کد CREDIT20"));
    }
  }

  @Test
  public void offCodeRedeemsOnceAndTellsWhyNot() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity off = app.start(open(OffActivity.class, null, 0));
      EditText code = off.findViewById(R.id.inviteCode);
      // An empty code must produce the required-fields toast before anything is sent.
      off.findViewById(R.id.inviteButton).performClick();
      assertEquals("لطفا آیتم های اجباری را پرکنید", ShadowToast.getTextOfLatestToast());
      code.setText("GIFT50");
      off.findViewById(R.id.inviteButton).performClick();
      // A successful redemption clears the field, which is the signal to check the toast.
      app.await(() -> code.getText().length() == 0);
      assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("اعتبار افزوده شد"));
      // The screen stores the gift credit total in preferences: 15000 already there (the
      // gift-credits test starts from that amount) plus the 50000 from GIFT50 gives 65000.
      app.await(() -> off.getSharedPreferences("GiftCredits", 0).getFloat("GiftCredits", 0) == 65000f);
      // The toast count is reset so that exactly one new toast has to come from the second
      // attempt.
      ShadowToast.reset();
      code.setText("GIFT50");
      off.findViewById(R.id.inviteButton).performClick();
      app.await(() -> ShadowToast.shownToastCount() == 1);
      assertFalse("the toast says why", ShadowToast.getTextOfLatestToast() == null || ShadowToast.getTextOfLatestToast().isEmpty());
      // A failed redemption keeps the typed code in the field, unlike a successful one.
      assertEquals("GIFT50", code.getText().toString());
      off.findViewById(R.id.defaultButton).performClick();
      app.await(() -> app.top() instanceof CouponActivity);
    }
  }

  @Test
  public void expiringCreditListAndTotalRefresh() throws Exception {
    creditsListWithUsableTotalAndRefresh(CreditExpierActivity.class);
  }

  @Test
  public void giftCreditsListAndRefresh() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity g = app.start(open(CreditGifActivity.class, null, 0));
      // The seed user starts with 15000 in gift credit; GIFT50 redeemed through the API should
      // make 50000 appear after the pull.
      app.await(() -> shown(g).contains(AppUtils.formatPrice(15000)));
      PassViewModel redeem = about(0);
      redeem.setName("GIFT50");
      api().ChekOffCode(redeem).execute();
      pull(g.findViewById(R.id.scrollUpDownCustomer));
      app.await(() -> shown(g).contains(AppUtils.formatPrice(50000)));
    }
  }

  @Test
  public void inviteAFriendSharesOrSaysWhy() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity inv = app.start(open(InviteFriendsActivity.class, null, 0));
      EditText phone = inv.findViewById(R.id.invite_phone);
      phone.setText("09350000000");
      // The sortLabel view is the send button on this screen. A valid new number opens a chooser
      // whose inner intent carries share text with the app link.
      inv.findViewById(R.id.sortLabel).performClick();
      app.await(() -> !app.outside.isEmpty());
      Intent share = app.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
      assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://app.shop.example"));
      assertEquals("شماره دوست شما با موفقیت ثبت شد", ShadowToast.getTextOfLatestToast());
      // A number that already belongs to an active user gets its own toast, and the field is
      // cleared.
      phone.setText("09120000001");
      inv.findViewById(R.id.sortLabel).performClick();
      app.await(() -> "این شماره در فروشگاه ما فعال است".equals(ShadowToast.getTextOfLatestToast()));
      assertEquals("", phone.getText().toString());
      // A number this short gets the connection-error toast and a cleared field, like a failed
      // request.
      phone.setText("0912");
      inv.findViewById(R.id.sortLabel).performClick();
      app.await(() -> phone.getText().length() == 0);
      assertEquals("خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", ShadowToast.getTextOfLatestToast());
      // A second user is registered step by step: a fresh token from empty token and email, then
      // login, then verification with the code the harness server issued. That user then invites a
      // third number, so the seed user's attempt below hits a number someone else already invited.
      PassViewModel other = about(0);
      other.setToken("");
      other.setEmail("");
      other.setToken(api().SetToken(other).execute().body().getToken());
      other.setMobile("09360000000");
      api().Login(other).execute();
      other.setCod(Integer.parseInt(app.server.lastCode("09360000000")));
      api().Verification(other).execute();
      other.setName("09370000000");
      api().invite(other).execute();
      phone.setText("09370000000");
      inv.findViewById(R.id.sortLabel).performClick();
      app.await(() -> "این شماره توسط فرد دیگری دعوت شده است".equals(ShadowToast.getTextOfLatestToast()));
      // The list button opens the screen of the user's own invitations.
      inv.findViewById(R.id.invite_list_button).performClick();
      app.await(() -> app.top() instanceof ListInviteActivity);
    }
  }

  @Test
  public void guestInviteAsksToSignUp() throws Exception {
    try (AppHarness app = new AppHarness()) {
      PassViewModel p = about(0);
      p.setToken("");
      p.setEmail("");
      // A token from SetToken with empty token and email is saved as the app's token, so the
      // invite screen runs for a user who has not signed up.
      AppUtils.saveToken(RuntimeEnvironment.getApplication(), api().SetToken(p).execute().body().getToken());
      Activity inv = app.start(open(InviteFriendsActivity.class, null, 0));
      ((EditText) inv.findViewById(R.id.invite_phone)).setText("09350000000");
      inv.findViewById(R.id.sortLabel).performClick();
      app.await(() -> "برای ارسال قیمت شما باید ثبتنام کنید".equals(ShadowToast.getTextOfLatestToast()));
      // Confirming the sign-up dialog opens login and finishes the invite screen, so going back
      // does not return to it.
      confirm();
      app.await(() -> app.top() instanceof LoginActivity);
      assertTrue(inv.isFinishing());
    }
  }

  @Test
  public void invitationsListDeletesAndOffersShareWhenEmpty() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      PassViewModel p = about(0);
      p.setName("09350000000");
      // The invitation is made through the API so the list's first load shows it, with the pending
      // status checked next.
      api().invite(p).execute();
      Activity list = app.start(open(ListInviteActivity.class, null, 0));
      app.await(() -> shown(list).contains("09350000000"));
      assertTrue(shown(list).contains("در انتظار"));
      list.findViewById(R.id.row_delete).performClick();
      confirm();
      app.await(() -> "با موفقیت حذف شد".equals(ShadowToast.getTextOfLatestToast()));
      assertFalse(shown(list).contains("09350000000"));
      pull(list.findViewById(R.id.refreshLayout));
      // After the only invitation is deleted and the list reloaded, the empty view with its share
      // action is shown.
      app.await(() -> list.findViewById(R.id.empty_action) != null);
      list.findViewById(R.id.empty_action).performClick();
      app.await(() -> !app.outside.isEmpty());
      assertEquals(Intent.ACTION_CHOOSER, app.outside.get(0).getAction());
    }
  }

  @Test
  public void howInvitesWorkPageShowsItsText() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity how = app.start(open(HowInviteActivity.class, null, 0));
      // The page text is passed as the failure message, so a failed contains check shows what was
      // on screen.
      assertTrue(shown(how), shown(how).contains(how.getString(R.string.how_invite_text)));
    }
  }
}
