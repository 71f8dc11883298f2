/*
 * Drives the product page from start to finish: how it picks the product id, its tabs, the buy
 * sheet and basket answers, comments, the next-purchase list, share and navigation taps, the
 * picture gallery, and the offer countdown. Screen helpers and the stock-message constants come
 * from the static import of CatalogTest. Each test starts the page with an IdProduct extra or a
 * link, lets it load with settle, and checks toasts, screen texts, recorded requests and the top
 * activity. The tick helper sets the countdown's texts and waits for the page to change them.
 */
package com.galrolor.barghemarkazi;

import static com.galrolor.barghemarkazi.CatalogTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import app.shop.util.AppUtils;
import com.galrolor.barghemarkazi.Activities.BasketBuyActivity;
import com.galrolor.barghemarkazi.Activities.CommentProductActivity;
import com.galrolor.barghemarkazi.Activities.GoToLoginActivity;
import com.galrolor.barghemarkazi.Activities.ImageZoomActivity;
import com.galrolor.barghemarkazi.Activities.ParentCategoryActivity;
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Activities.SingleShopActivity;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The product page (jobs.md C4-C10) and its offer countdown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductTest {
  // C4 rule: a link's "Id" query names the product; without it the "IdProduct" extra does.
  @Test
  public void productPageTakesTheLinkIdBeforeTheExtra() throws Exception {
    try (AppHarness app = new AppHarness()) {
      // The link carries Id=2 and the extra says 5. Product 2's name must show, so the link wins.
      Activity linked = app.start(to(SingleProductActivity.class).setData(Uri.parse("https://shop.example/product?Id=2")).putExtra("IdProduct", 5));
      app.settle(1500);
      assertTrue(shows(linked, "لامپ ال ای دی ۱۲ وات آفتابی"));
      // With Id=0 the page falls back to the extra and shows product 5's name.
      Activity zero = app.start(to(SingleProductActivity.class).setData(Uri.parse("https://shop.example/product?Id=0")).putExtra("IdProduct", 5));
      app.settle(1500);
      assertTrue(shows(zero, "چراغ دیواری فانوسی"));
    }
  }

  // C5: the features tab shows the product's attributes in place of the information card.
  @Test
  public void featuresTabShowsTheAttributes() throws Exception {
    try (AppHarness app = new AppHarness()) {
      SingleProductActivity page = (SingleProductActivity) app.start(to(SingleProductActivity.class).putExtra("IdProduct", 1));
      app.settle(1500);
      TabLayout tabs = page.findViewById(R.id.tabLayout);
      // Tab 1 shows the attributes and hides linearInformationsProduct. Going back to tab 0 shows
      // the card again at once, with no settle.
      tabs.getTabAt(1).select();
      app.settle(1500);
      assertTrue(shows(page, "عمر مفید"));
      assertEquals(View.GONE, page.findViewById(R.id.linearInformationsProduct).getVisibility());
      tabs.getTabAt(0).select();
      assertEquals(View.VISIBLE, page.findViewById(R.id.linearInformationsProduct).getVisibility());
    }
  }

  // C6: the buy button opens the sheet; its button adds the product to the server's basket and
  // asks to finish the order, which opens the basket.
  @Test
  public void productPageAddsToTheBasket() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      SingleProductActivity page = (SingleProductActivity) app.start(to(SingleProductActivity.class).putExtra("IdProduct", 11));
      app.settle(1500);
      page.findViewById(R.id.buyproductpay).performClick();
      app.settle(1000);
      // The quantity starts at 1; two "+" taps make 3, which is the "tedad" the add request must
      // carry.
      textView(page.getWindow().getDecorView(), "+").performClick();
      textView(page.getWindow().getDecorView(), "+").performClick();
      // This looks up the sheet's own button, which uses the same id, LinearOrderP, as the page's
      // buy row.
      button(page, R.id.LinearOrderP).performClick();
      app.settle(1500);
      assertEquals("با موفقیت اضافه شد", ShadowToast.getTextOfLatestToast());
      assertTrue(request(app, "AddBasketProduct").contains("\"tedad\":3"));
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // OK on the finish-order dialog must open the basket, which lists the product just added.
      app.settle(1500);
      assertTrue(app.top() instanceof BasketBuyActivity);
      assertTrue(shows(app.top(), "محافظ ولتاژ یخچال"));
    }
  }

  // C6 rules: the server's answers are told apart (same line again -2), an item out of stock gets
  // no sheet, and a guest is sent to log in.
  @Test
  public void productPageBasketAnswersAndGuards() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      SingleProductActivity page = (SingleProductActivity) app.start(to(SingleProductActivity.class).putExtra("IdProduct", 11));
      app.settle(1500);
      // The same product is added twice through the sheet; the second add must give the "already
      // added" toast.
      for (int i = 0; i < 2; i++) {
        page.findViewById(R.id.LinearOrderP).performClick();
        app.settle(1000);
        button(page, R.id.LinearOrderP).performClick();
        app.settle(1500);
      }
      assertEquals("این محصول اضافه شده است", ShadowToast.getTextOfLatestToast());

      SingleProductActivity none = (SingleProductActivity) app.start(to(SingleProductActivity.class).putExtra("IdProduct", 3));
      app.settle(1500);
      // Product 3 shows the unavailable text, and tapping buy gives NO_STOCK_TOAST straight away,
      // with no sheet.
      assertTrue(shows(none, UNAVAILABLE));
      none.findViewById(R.id.LinearOrderP).performClick();
      assertEquals(NO_STOCK_TOAST, ShadowToast.getTextOfLatestToast());

      // Login mode 0 makes the next tap act as a guest's, which must open GoToLoginActivity.
      AppUtils.setLoginMode(RuntimeEnvironment.getApplication(), 0);
      none.findViewById(R.id.LinearOrderP).performClick();
      app.settle(500);
      assertTrue(app.top() instanceof GoToLoginActivity);
    }
  }

  // C6 choices: a row tapped in the sheet is the choice the add takes. Product 9 is refused until
  // an option is tapped, then added at its price; a guarantee tapped on a product opened from a
  // list (which clears the earlier choice) shows on its basket line.
  @Test
  public void productPageSheetRecordsTheChosenOption() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      SingleProductActivity page = (SingleProductActivity) app.start(to(SingleProductActivity.class).putExtra("IdProduct", 9));
      app.settle(1500);
      page.findViewById(R.id.LinearOrderP).performClick();
      app.settle(1000);
      // Nothing is chosen yet, so the add is refused with the "no item selected" toast.
      button(page, R.id.LinearOrderP).performClick();
      app.settle(1500);
      assertEquals("شما هیچ یک از ایتم های فروش را انتخاب نکرده اید", ShadowToast.getTextOfLatestToast());
      tapText(page, "مشکی");
      app.settle(1000);
      // Choosing "مشکی" changes the price shown to 38,000: 35,000 plus 3,000 for the option.
      assertTrue(shows(page, AppUtils.formatPrice(38000f)));
      button(page, R.id.LinearOrderP).performClick();
      app.settle(1500);
      assertEquals("با موفقیت اضافه شد", ShadowToast.getTextOfLatestToast());

      Activity list = app.start(to(SingleShopActivity.class).putExtra("IdCategory", 236));
      app.settle(1500);
      tapText(list, "لامپ ال ای دی ۹ وات مهتابی");
      // settle returns the top activity, here the lamp's page opened from the list, cast to
      // SingleProductActivity.
      SingleProductActivity lamp = (SingleProductActivity) app.settle(1500);
      lamp.findViewById(R.id.LinearOrderP).performClick();
      app.settle(1000);
      // The guarantee is tapped but not added yet; this lamp page stays open while the list adds
      // the same lamp.
      tapText(lamp, "گارانتی یک ساله");
      app.settle(1000);
      // Left without adding: the grid's sheet adds the lamp with its own choice, no guarantee.
      cardWith(list, "لامپ ال ای دی ۹ وات مهتابی").findViewById(R.id.card_add_basket).performClick();
      app.settle(1000);
      button(list, R.id.btnSubmit).performClick();
      app.settle(1500);
      // The lamp added from the grid must not carry the guarantee chosen on the still-open page.
      Activity gridAdded = app.start(to(BasketBuyActivity.class));
      app.settle(1500);
      assertTrue(shows(gridAdded, "لامپ ال ای دی ۹ وات مهتابی"));
      assertFalse(shows(gridAdded, "گارانتی یک ساله"));
      // Adding from the lamp page now finds the lamp's line already in the basket, so the answer
      // is "updated".
      button(lamp, R.id.LinearOrderP).performClick();
      app.settle(1500);
      assertEquals("محصول بروزرسانی شد", ShadowToast.getTextOfLatestToast());
      Activity basket = app.start(to(BasketBuyActivity.class));
      app.settle(1500);
      assertTrue(shows(basket, "مشکی"));
      // After the update the basket holds 38,000 and 44,000, and the sum awaited next is 82,000.
      assertTrue(shows(basket, "گارانتی یک ساله"));
      // 35,000 + 3,000 for the option; 39,000 + 5,000 for the guarantee
      app.await(() -> AppHarness.texts(basket).toString().contains("#sumPrice: 82,000 تومان"));
    }
  }

  // C7: the inline comment goes to the server for approval; an empty one is refused.
  @Test
  public void productPageSendsAComment() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      SingleProductActivity page = (SingleProductActivity) app.start(to(SingleProductActivity.class).putExtra("IdProduct", 2));
      app.settle(1500);
      // With no text the comment is refused at once, with no request and no wait.
      page.findViewById(R.id.addComment).performClick();
      assertEquals("لطفا آیتم های اجباری را پرکنید", ShadowToast.getTextOfLatestToast());
      ((EditText) page.findViewById(R.id.editTextComment)).setText("نور یکنواختی دارد");
      ((RatingBar) page.findViewById(R.id.ProgressBarComment)).setRating(4);
      page.findViewById(R.id.addComment).performClick();
      app.settle(1500);
      assertEquals("نظر شما برای  تأیید به مدیریت ارسال شد.", ShadowToast.getTextOfLatestToast());
      // The sent text must appear in the request log.
      assertTrue(app.server.requests().toString().contains("نور یکنواختی دارد"));
    }
  }

  // C8: "next purchase" puts the product on the user's list once; a second tap says it is there.
  @Test
  public void productPageAddsToTheNextPurchaseList() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      SingleProductActivity page = (SingleProductActivity) app.start(to(SingleProductActivity.class).putExtra("IdProduct", 2));
      app.settle(1500);
      page.findViewById(R.id.addproductfavorites).performClick();
      app.settle(1500);
      assertEquals("به لیست خرید بعدی اضافه شد", ShadowToast.getTextOfLatestToast());
      // Tvlike shows 1 after the first add.
      assertEquals("1", ((TextView) page.findViewById(R.id.Tvlike)).getText().toString());
      page.findViewById(R.id.addproductfavorites).performClick();
      app.settle(1500);
      assertEquals("این کالا در لیست خرید بعدی شما هست", ShadowToast.getTextOfLatestToast());
    }
  }

  // C9: the page's other taps: share sends the product's name out, the comments strip opens the
  // product's comments, the categories strip the category list.
  @Test
  public void productPageOtherTaps() throws Exception {
    try (AppHarness app = new AppHarness()) {
      SingleProductActivity page = (SingleProductActivity) app.start(to(SingleProductActivity.class).putExtra("IdProduct", 2));
      app.settle(1500);
      page.findViewById(R.id.share).performClick();
      app.settle(200);
      // The last outgoing intent wraps the real share intent in EXTRA_INTENT, which is where the
      // text is read from.
      Intent shared = app.outside.get(app.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
      assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("لامپ ال ای دی ۱۲ وات آفتابی"));
      page.findViewById(R.id.LayProduct).performClick();
      app.settle(1500);
      assertTrue(app.top() instanceof CommentProductActivity);
      // The comments screen must receive the same IdProduct, 2.
      assertEquals(2, app.top().getIntent().getIntExtra("IdProduct", 0));
      page.findViewById(R.id.LayCats).performClick();
      app.settle(500);
      assertTrue(app.top() instanceof ParentCategoryActivity);
    }
  }

  // C10: a picture on the product page opens the gallery with the middle picture first; a
  // thumbnail turns the gallery to its picture.
  @Test
  public void productPictureOpensTheGallery() throws Exception {
    try (AppHarness app = new AppHarness()) {
      SingleProductActivity page = (SingleProductActivity) app.start(to(SingleProductActivity.class).putExtra("IdProduct", 1));
      app.settle(1500);
      // Any picture opens the gallery: product 1 has three, and the pager starts on index 1, the
      // middle one.
      card(page.findViewById(R.id.RecyclerViewPicImageprod), 0).performClick();
      app.settle(1500);
      assertTrue(app.top() instanceof ImageZoomActivity);
      ViewPager pager = app.top().findViewById(R.id.pager);
      assertEquals(3, pager.getAdapter().getCount());
      assertEquals(1, pager.getCurrentItem());
      card(app.top().findViewById(R.id.thumbnail_list), 2).performClick();
      // The thumbnail tap turns the pager at once, with no settle needed.
      assertEquals(2, pager.getCurrentItem());
    }
  }

  // Countdown (product page): the offer's time left shows as days, hours, minutes, seconds and
  // counts down, borrowing from the next field; at zero it hides. No offer: no countdown.
  @Test
  public void productOfferCountsDownAndHides() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity page = app.start(to(SingleProductActivity.class).putExtra("IdProduct", 11));
      app.settle(1500);
      TextView days = page.findViewById(R.id.Daytxt), hours = page.findViewById(R.id.Hourtxt);
      // The seconds are read from R.id.Monthtxt.
      TextView minutes = page.findViewById(R.id.Mintxt), seconds = page.findViewById(R.id.Monthtxt);
      // Product 11's offer starts at 0 days, 11 hours, 59 minutes. Seconds are left out because
      // they are already counting.
      assertEquals("0 11 59", days.getText() + " " + hours.getText() + " " + minutes.getText());
      // Each tick borrows from the next field when it reaches zero: "0 0 5 0" becomes "0 0 4 59",
      // and "1 0 0 0" becomes "0 23 59 59".
      assertEquals("0 0 4 59", tick(app, days, hours, minutes, seconds, "0 0 5 0"));
      assertEquals("0 1 59 59", tick(app, days, hours, minutes, seconds, "0 2 0 0"));
      assertEquals("0 23 59 59", tick(app, days, hours, minutes, seconds, "1 0 0 0"));
      // Days is already "0" after the last tick, so zeroing the other three makes every field
      // zero, and Limer must be hidden.
      hours.setText("0");
      minutes.setText("0");
      seconds.setText("0");
      app.await(() -> page.findViewById(R.id.Limer).getVisibility() == View.GONE);

      Activity plain = app.start(to(SingleProductActivity.class).putExtra("IdProduct", 4));
      app.settle(1500);
      // Product 4 has no offer, so Limer is hidden from the start.
      assertEquals(View.GONE, plain.findViewById(R.id.Limer).getVisibility());
    }
  }

  /** Sets the countdown's texts to "d h m s" and returns them ("d h m s") after the next tick. */
  static String tick(AppHarness app, TextView d, TextView h, TextView m, TextView s, String dhms)
      throws InterruptedException {
    TextView[] views = {d, h, m, s};
    String[] values = dhms.split(" ");
    for (int i = 0; i < 4; i++) views[i].setText(values[i]);
    // Waits only until the seconds text differs from the value just set, the sign that the page
    // has ticked. The four texts are then read together.
    app.await(() -> !s.getText().toString().equals(values[3]));
    return d.getText() + " " + h.getText() + " " + m.getText() + " " + s.getText();
  }
}
