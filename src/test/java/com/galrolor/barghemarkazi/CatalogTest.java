/*
 * Checks the catalog screens by tapping through them. A test starts a screen through the harness,
 * usually with an IdCategory, IdProduct or IdPage extra, and settles while the server answers. It
 * then finds views with the helpers at the bottom and asserts on names, visibility, toasts and
 * which activity ends up on top. The helpers only find views: card forces a RecyclerView to lay
 * out so a row exists, cardWith and tapText climb from a text to its list row, and button finds a
 * sheet's Button by id. shows matches whole texts as AppHarness.texts prints them, and category
 * ids and expected names come from the server's seed data.
 */
package com.galrolor.barghemarkazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.shop.util.AppUtils;
import com.galrolor.barghemarkazi.Activities.AttributeActivity;
import com.galrolor.barghemarkazi.Activities.BasketBuyActivity;
import com.galrolor.barghemarkazi.Activities.ChildCategoryActivity;
import com.galrolor.barghemarkazi.Activities.GoToLoginActivity;
import com.galrolor.barghemarkazi.Activities.ParentCategoryActivity;
import com.galrolor.barghemarkazi.Activities.Profile2Activity;
import com.galrolor.barghemarkazi.Activities.QickproductActivity;
import com.galrolor.barghemarkazi.Activities.SearchViewActivity;
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Activities.SingleShopActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Catalog, search and product jobs (jobs.md C1-C4, C11-C20) and the product-card badges; the
 * product page itself (C4-C10, its countdown) is in ProductTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CatalogTest {
  /**
   * The text cards show in place of a price when a product has no stock.
   */
  static final String UNAVAILABLE = "ناموجود";
  static final String NO_STOCK_TOAST = "کالا نا موجود است";

  // C1: a category page lists its products, newest first, and loads the next page at the end.
  @Test
  public void categoryPageListsProductsAndPagesOnScroll() throws Exception {
    try (AppHarness app = new AppHarness()) {
      // -100 is the id the all-products card opens, as parentCategoriesAndTheirCards checks.
      SingleShopActivity shop = (SingleShopActivity) app.start(to(SingleShopActivity.class).putExtra("IdCategory", -100));
      app.settle(1500);
      RecyclerView list = shop.findViewById(R.id.list_product);
      assertTrue(shows(shop, "محافظ ولتاژ یخچال"));
      // The first page holds ten products.
      assertEquals(10, list.getAdapter().getItemCount());
      // A scroll far past the end reaches the last row, which asks for the next page. Twelve in
      // all means the second page brought two.
      list.scrollBy(0, 100000);
      app.await(() -> list.getAdapter().getItemCount() == 12);
    }
  }

  // C2: the sort dialog reloads the list cheapest first, or most visited first, and names the
  // order in the title.
  @Test
  public void sortDialogReordersTheCategory() throws Exception {
    try (AppHarness app = new AppHarness()) {
      SingleShopActivity shop = sorted(app, 60, R.id.filter_option_3);
      // Option 3's title; the row checked below shows the cheapest product first.
      assertEquals("\u0627\u0631\u0632\u0627\u0646 \u062a\u0631\u06cc\u0646 \u0647\u0627", ((TextView) shop.findViewById(R.id.titleText)).getText().toString());
      // Product 1, at its discounted 39,000.
      assertEquals("لامپ ال ای دی ۹ وات مهتابی", cardName(shop.findViewById(R.id.list_product), 0, R.id.card_name));
      // Option 2 on category 979 orders by visits.
      SingleShopActivity switches = sorted(app, 979, R.id.filter_option_2);
      assertEquals("\u067e\u0631\u0628\u0627\u0632\u062f\u06cc\u062f \u062a\u0631\u06cc\u0646 \u0647\u0627", ((TextView) switches.findViewById(R.id.titleText)).getText().toString());
      assertEquals("محافظ ولتاژ یخچال", cardName(switches.findViewById(R.id.list_product), 0, R.id.card_name));
    }
  }

  /** A category page sorted by the option of its sort dialog. */
  private static SingleShopActivity sorted(AppHarness app, int category, int option) throws InterruptedException {
    SingleShopActivity shop = (SingleShopActivity) app.start(to(SingleShopActivity.class).putExtra("IdCategory", category));
    // Lets the first page load before the sort dialog is opened.
    app.settle(1500);
    // The bottom bar opens the sort dialog, and the option is looked up in the newest dialog.
    shop.findViewById(R.id.ll_bottom_bar).performClick();
    ShadowDialog.getLatestDialog().findViewById(option).performClick();
    // Time for the list to reload in the new order.
    app.settle(1500);
    return shop;
  }

  // C3: a category with filter groups shows the filter button; its sheet has a page per group
  // with the group's values as chips, and applying a chosen value lists only the products that
  // have it. A category without filter groups keeps the button hidden.
  @Test
  public void filterSheetFiltersTheCategory() throws Exception {
    try (AppHarness app = new AppHarness()) {
      SingleShopActivity shop = (SingleShopActivity) app.start(to(SingleShopActivity.class).putExtra("IdCategory", 236));
      app.settle(1500);
      View fab = shop.findViewById(R.id.fab);
      // Category 236 has filter groups, so the button shows.
      assertEquals(View.VISIBLE, fab.getVisibility());
      fab.performClick();
      // The sheet loads its groups from the server before its chips exist.
      app.settle(2000);
      // fabFragment is the sheet the activity holds. It lives in its own dialog window, so it is
      // searched there and not in the activity's window.
      View sheet = shop.fabFragment.getDialog().getWindow().getDecorView();
      // Uses this class's texts, which lists hidden views as well.
      assertTrue(texts(sheet).toString(), texts(sheet).containsAll(List.of("توان", "رنگ نور", "۲۰ وات")));
      // Chips are matched on their whole visible text.
      textView(sheet, "۹ وات").performClick();
      sheet.findViewById(R.id.nextButton).performClick();
      app.settle(1500);
      RecyclerView list = shop.findViewById(R.id.list_product);
      // Only one product in category 236 has the 9 W value.
      assertEquals(1, list.getAdapter().getItemCount());
      assertEquals("لامپ ال ای دی ۹ وات مهتابی", cardName(list, 0, R.id.card_name));
      // a second value of the same group widens the choice, and tapping the first again keeps both
      fab.performClick();
      app.settle(2000);
      View again = shop.fabFragment.getDialog().getWindow().getDecorView();
      textView(again, "۲۰ وات").performClick();
      textView(again, "۹ وات").performClick();
      again.findViewById(R.id.nextButton).performClick();
      app.settle(1500);
      // 9 W and 20 W each match one product, so the list has two rows.
      assertEquals(2, list.getAdapter().getItemCount());
      // clearing every filter lists the whole category again from its first page, newest first
      fab.performClick();
      app.settle(2000);
      View cleared = shop.fabFragment.getDialog().getWindow().getDecorView();
      // previousButton clears the chosen values, and nextButton then applies the empty choice.
      cleared.findViewById(R.id.previousButton).performClick();
      cleared.findViewById(R.id.nextButton).performClick();
      app.settle(1500);
      // The whole category has three products, back in the default order.
      assertEquals(3, list.getAdapter().getItemCount());
      assertEquals("لامپ ال ای دی ۲۰ وات", cardName(list, 0, R.id.card_name));
      assertEquals("لامپ ال ای دی ۱۲ وات آفتابی", cardName(list, 1, R.id.card_name));

      SingleShopActivity plain = (SingleShopActivity) app.start(to(SingleShopActivity.class).putExtra("IdCategory", 979));
      app.settle(1500);
      // Category 979 has no filter groups.
      assertEquals(View.GONE, plain.findViewById(R.id.fab).getVisibility());
    }
  }

  // C4: a product card opens the product page with the product's name, code and price.
  @Test
  public void productCardOpensTheProductPage() throws Exception {
    try (AppHarness app = new AppHarness()) {
      SingleShopActivity shop = (SingleShopActivity) app.start(to(SingleShopActivity.class).putExtra("IdCategory", 247));
      app.settle(1500);
      // Row 1 of category 247 is the round ceiling lamp.
      card(shop.findViewById(R.id.list_product), 1).performClick();
      app.settle(2000);
      assertTrue(app.top() instanceof SingleProductActivity);
      // The name, product code and price must all show on the product page.
      assertTrue(shows(app.top(), "چراغ سقفی گرد ۱۸ وات") && shows(app.top(), "CL-18") && shows(app.top(), "290,000 تومان"));
    }
  }

  // C11: typing searches products and categories after a pause; a category chip opens it.
  @Test
  public void searchShowsProductsAndCategories() throws Exception {
    try (AppHarness app = new AppHarness()) {
      SearchViewActivity search = (SearchViewActivity) app.start(to(SearchViewActivity.class));
      // The first EditText inside the search bar; setting its text fires the app's watcher.
      first(search.searchBar, EditText.class).setText("لامپ");
      // The product name and the category chip must both show. shows matches whole texts, so the
      // longer product names that begin with the chip's text do not satisfy the second check.
      app.await(() -> shows(search, "لامپ ال ای دی ۱۲ وات آفتابی") && shows(search, "لامپ ال ای دی"));
      // Row 0 of the grid is the category chip.
      card(search.findViewById(R.id.gridRecyclerView), 0).performClick();
      app.settle(1500);
      assertTrue(app.top() instanceof SingleShopActivity);
      assertEquals(236, app.top().getIntent().getIntExtra("IdCategory", 0));
    }
  }

  // C11 rules: only the text typed last is searched (each key restarts the wait), and a search
  // with no match replaces the earlier results with "nothing found".
  @Test
  public void searchWaitsForTheLastKeyAndSaysWhenNothingMatches() throws Exception {
    try (AppHarness app = new AppHarness()) {
      SearchViewActivity search = (SearchViewActivity) app.start(to(SearchViewActivity.class));
      EditText field = first(search.searchBar, EditText.class);
      field.setText("کابل");
      app.await(() -> shows(search, "کابل برق ۳ در ۲.۵ (متری)"));
      field.setText("پ");
      // Set right after the one-letter text, with no looper time between, so the pending wait for
      // the letter is replaced.
      field.setText("پریز");
      app.await(() -> shows(search, "پریز ارت دار"));
      // One request for the first word and one for the last; the single letter never reached the
      // server.
      assertEquals(2, count(app, "GetProductSearch"));
      field.setText("یخچال فریزر");
      app.await(() -> shows(search, "موردی یافت نشد"));
      // The earlier results are gone, not kept beside the empty text.
      assertTrue(!shows(search, "پریز ارت دار"));
    }
  }

  // C12: each tab of the product groups screen loads its group.
  @Test
  public void productGroupTabsLoadTheirGroups() throws Exception {
    try (AppHarness app = new AppHarness()) {
      QickproductActivity groups = (QickproductActivity) app.start(to(QickproductActivity.class));
      app.settle(1500);
      // Tab 0 lists product 1 first.
      assertEquals("لامپ ال ای دی ۹ وات مهتابی", cardName(groups.findViewById(R.id.recycler_view), 0, R.id.card_name));
      ((TabLayout) groups.findViewById(R.id.tab_layout)).getTabAt(1).select();
      // select() runs the tab's selection listener, which loads that tab's group; the settle gives
      // the load time.
      app.settle(1500);
      assertEquals("چراغ سقفی گرد ۱۸ وات", cardName(groups.findViewById(R.id.recycler_view), 0, R.id.card_name));
      ((TabLayout) groups.findViewById(R.id.tab_layout)).getTabAt(2).select();
      app.settle(1500);
      assertEquals("محافظ ولتاژ یخچال", cardName(groups.findViewById(R.id.recycler_view), 0, R.id.card_name));
    }
  }

  // C13: sub-categories of a category; a row opens its products.
  @Test
  public void subCategoriesOpenTheirProducts() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity child = app.start(to(ChildCategoryActivity.class).putExtra("IdCategory", 361));
      // The sub-categories of category 361 show.
      app.settle(1500);
      assertTrue(shows(child, "کابل برق") && shows(child, "سیم افشان"));
      // The first row opens its product list.
      card(child.findViewById(R.id.recyclerView), 0).performClick();
      app.settle(1500);
      assertTrue(app.top() instanceof SingleShopActivity);
      assertTrue(shows(app.top(), "کابل برق ۳ در ۲.۵ (متری)"));
    }
  }

  // C14: top categories; a row opens its sub-categories, the two cards all products and the
  // cables category.
  @Test
  public void parentCategoriesAndTheirCards() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity parents = app.start(to(ParentCategoryActivity.class));
      app.settle(1500);
      // The first top category opens its sub-categories.
      card(parents.findViewById(R.id.recyclerView), 0).performClick();
      app.settle(1500);
      assertTrue(app.top() instanceof ChildCategoryActivity);
      assertTrue(shows(app.top(), "لامپ ال ای دی"));
      // cv_one opens the all-products list, id -100.
      parents.findViewById(R.id.cv_one).performClick();
      app.settle(500);
      assertEquals(-100, app.top().getIntent().getIntExtra("IdCategory", 0));
      // cv_two opens the sub-categories of 361.
      parents.findViewById(R.id.cv_two).performClick();
      app.settle(500);
      assertTrue(app.top() instanceof ChildCategoryActivity);
      assertEquals(361, app.top().getIntent().getIntExtra("IdCategory", 0));
    }
  }

  // C15: the categories tab of the main screen; a category opens its sub-categories, the
  // "all products" card every product.
  @Test
  public void categoriesTabOpensACategory() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // IdPage picks the opening tab of the main screen: 3 is the categories tab and 4 the brands
      // tab, as these tests use them. Without it the home carousels show.
      Activity main = app.start(to(Profile2Activity.class).putExtra("IdPage", 3));
      app.settle(1500);
      assertTrue(shows(main, "سیم و کابل"));
      // tapText clicks the row that holds the text, not the text view itself.
      tapText(main, "سیم و کابل");
      app.settle(1500);
      assertTrue(app.top() instanceof ChildCategoryActivity);
      assertTrue(shows(app.top(), "سیم افشان"));
      // card1 is the all-products card.
      main.findViewById(R.id.card1).performClick();
      app.settle(500);
      assertEquals(-100, app.top().getIntent().getIntExtra("IdCategory", 0));
    }
  }

  // C16: the brands tab lists the brands; a brand opens its products.
  @Test
  public void brandsTabOpensABrand() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity main = app.start(to(Profile2Activity.class).putExtra("IdPage", 4));
      app.settle(1500);
      // The brand row opens a product list that holds that brand's products.
      tapText(main, "برند ب");
      app.settle(1500);
      assertTrue(app.top() instanceof SingleShopActivity);
      assertTrue(shows(app.top(), "محافظ ولتاژ یخچال"));
    }
  }

  // C17: the attributes screen lists the product's attributes.
  @Test
  public void attributesScreenListsAttributes() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity attrs = app.start(to(AttributeActivity.class).putExtra("IdProduct", 1));
      // Attribute names are checked as plain texts of the list.
      app.settle(1500);
      assertTrue(shows(attrs, "توان") && shows(attrs, "عمر مفید"));
    }
  }

  // C18: a card of a home carousel opens its product.
  @Test
  public void carouselCardOpensTheProduct() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity main = app.start(to(Profile2Activity.class));
      // The home carousels take several requests to load, so the test waits for the card rather
      // than a fixed time.
      app.await(() -> shows(main, "محافظ ولتاژ یخچال"));
      tapText(main, "محافظ ولتاژ یخچال");
      app.settle(1500);
      assertTrue(app.top() instanceof SingleProductActivity);
      // The product code shows which page was opened.
      assertTrue(shows(app.top(), "PR-FR"));
    }
  }

  // C19: a carousel card's basket button (guest: the login screen) opens the sheet, whose submit
  // adds the product and offers the basket.
  @Test
  public void carouselCardAddsToTheBasket() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity main = app.start(to(Profile2Activity.class));
      app.await(() -> shows(main, "محافظ ولتاژ یخچال"));
      // The card is found once, while it is on screen, and reused for both taps.
      View card = cardWith(main, "محافظ ولتاژ یخچال");
      // Login mode 0 makes the app treat the user as a guest on the next tap.
      AppUtils.setLoginMode(main, 0);
      card.findViewById(R.id.btnqnty_amvrdrnc).performClick();
      app.settle(500);
      assertTrue(app.top() instanceof GoToLoginActivity);
      // Back to mode 2, signed in, so the basket button now opens the quantity sheet.
      AppUtils.setLoginMode(main, 2);
      card.findViewById(R.id.btnqnty_amvrdrnc).performClick();
      app.settle(1000);
      // button picks the sheet's submit Button, not a page view with the same id.
      button(main, R.id.btnSubmit).performClick();
      app.settle(1500);
      // After the add succeeds, a dialog offers the basket, and its positive button opens it.
      assertEquals("با موفقیت اضافه شد", ShadowToast.getTextOfLatestToast());
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      app.settle(1500);
      assertTrue(app.top() instanceof BasketBuyActivity);
      // The added product is now a basket line.
      assertTrue(shows(app.top(), "محافظ ولتاژ یخچال"));
    }
  }

  // C20: a grid card's basket button (guest: the login screen) opens the sheet, whose submit adds
  // the product and offers the basket.
  @Test
  public void gridCardAddsToTheBasket() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      SingleShopActivity shop = (SingleShopActivity) app.start(to(SingleShopActivity.class).putExtra("IdCategory", 247));
      app.settle(1500);
      // The basket button of row 0 of category 247.
      View add = card(shop.findViewById(R.id.list_product), 0).findViewById(R.id.card_add_basket);
      // As in the carousel test, mode 0 sends the tap to login and mode 2 opens the sheet.
      AppUtils.setLoginMode(shop, 0);
      add.performClick();
      app.settle(500);
      assertTrue(app.top() instanceof GoToLoginActivity);
      AppUtils.setLoginMode(shop, 2);
      add.performClick();
      app.settle(1000);
      button(shop, R.id.btnSubmit).performClick();
      app.settle(1500);
      assertEquals("با موفقیت اضافه شد", ShadowToast.getTextOfLatestToast());
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      app.settle(1500);
      assertTrue(app.top() instanceof BasketBuyActivity);
      assertTrue(shows(app.top(), "چراغ دیواری فانوسی"));
    }
  }

  // Badges (carousel cards): best seller frame, discount label, "unavailable" in place of the
  // price and no basket button.
  @Test
  public void carouselCardsShowBadgesAndStock() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity main = app.start(to(Profile2Activity.class).putExtra("IdPage", 5));
      app.await(() -> shows(main, "کلید تک پل"));
      // The card's parent is the carousel's RecyclerView, so the other cards are taken from it by
      // position.
      RecyclerView row = (RecyclerView) cardWith(main, "کلید تک پل").getParent();
      // In this row's seed order the cards are a plain product, one out of stock, one discounted
      // and one best seller.
      View plain = card(row, 0), none = card(row, 1), off = card(row, 2), best = card(row, 3);
      assertEquals(View.GONE, plain.findViewById(R.id.bestseller_layout).getVisibility());
      assertEquals(View.GONE, plain.findViewById(R.id.discount_text_item_list).getVisibility());
      assertEquals(UNAVAILABLE, ((TextView) none.findViewById(R.id.price_finall_text_item_list)).getText().toString());
      // With no stock there is no basket button either.
      assertEquals(View.GONE, none.findViewById(R.id.btnqnty_amvrdrnc).getVisibility());
      assertEquals(View.VISIBLE, off.findViewById(R.id.discount_text_item_list).getVisibility());
      assertEquals(View.VISIBLE, best.findViewById(R.id.bestseller_layout).getVisibility());
    }
  }

  // Badges (grid cards): the same marks on the category grid, with the discounted price shown.
  @Test
  public void gridCardsShowBadgesAndStock() throws Exception {
    try (AppHarness app = new AppHarness()) {
      // Category 1806 holds the same kinds of products, shown on the grid.
      SingleShopActivity shop = (SingleShopActivity) app.start(to(SingleShopActivity.class).putExtra("IdCategory", 1806));
      app.settle(1500);
      RecyclerView list = shop.findViewById(R.id.list_product);
      View none = card(list, 1), off = card(list, 2), best = card(list, 3);
      assertEquals(UNAVAILABLE, ((TextView) none.findViewById(R.id.card_price)).getText().toString());
      assertEquals(View.GONE, none.findViewById(R.id.card_add_basket).getVisibility());
      assertEquals(View.VISIBLE, off.findViewById(R.id.card_discount).getVisibility());
      // The discounted price, not the list price, shows on the card.
      assertEquals("39,000 تومان", ((TextView) off.findViewById(R.id.card_off_price)).getText().toString());
      assertEquals(View.VISIBLE, best.findViewById(R.id.card_badge).getVisibility());
      // The best seller in this seed has no discount label.
      assertEquals(View.GONE, best.findViewById(R.id.card_discount).getVisibility());
    }
  }

  // ---- helpers (views only; every action goes through the app's own listeners) ----

  static Intent to(Class<?> c) {
    // Explicit intents, so the harness builds the activity itself.
    return new Intent(RuntimeEnvironment.getApplication(), c);
  }

  /** The last request the server had for a method. */
  static String request(AppHarness app, String method) {
    // Empty when the method was never requested; the last match wins.
    String last = "";
    // The slash before and the space after the name keep a method whose name begins another's from
    // matching it.
    for (String r : app.server.requests()) if (r.contains("/" + method + " ")) last = r;
    return last;
  }

  static int count(AppHarness app, String method) {
    int n = 0;
    // Same match as request, counting every request since the harness was made.
    for (String r : app.server.requests()) if (r.contains("/" + method + " ")) n++;
    return n;
  }

  static boolean shows(Activity a, String text) {
    // Matches the whole text of one visible view, as AppHarness.texts prints it after ": ".
    for (String t : AppHarness.texts(a)) if (t.endsWith(": " + text)) return true;
    return false;
  }

  /** The row at position, scrolled into view. */
  static View card(RecyclerView list, int position) {
    // Scrolls so the row is bound, then measures and lays the list out at its current size right
    // away. That way the view holder exists without pumping the looper.
    list.scrollToPosition(position);
    list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
    list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  static String cardName(RecyclerView list, int position, int id) {
    return ((TextView) card(list, position).findViewById(id)).getText().toString();
  }

  /** The list row that holds a visible text. */
  static View cardWith(Activity a, String text) {
    // Finds only a visible text view whose text is exactly this one.
    View v = textView(a.getWindow().getDecorView(), text);
    while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
    return v;
  }

  static void tapText(Activity a, String text) {
    // The row, not the text view, takes the click.
    cardWith(a, text).performClick();
  }

  static View textView(View v, String text) {
    // Hidden views and their subtrees are skipped.
    if (v.getVisibility() != View.VISIBLE) return null;
    // The whole text must match, and the first match in depth-first order wins.
    if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = textView(((ViewGroup) v).getChildAt(i), text);
        if (f != null) return f;
      }
    }
    return null;
  }

  /** The Button with this id on the screen (a sheet's button, not a page view of the same id). */
  static Button button(Activity a, int id) {
    List<View> all = new ArrayList<>();
    // Gathers every view with this id, whatever its visibility, in depth-first order.
    collect(a.getWindow().getDecorView(), id, all);
    // The first one that is a Button is taken, passing over other views that share the id.
    for (View v : all) if (v instanceof Button) return (Button) v;
    throw new AssertionError("no button " + id);
  }

  static void collect(View v, int id, List<View> out) {
    if (v.getId() == id) out.add(v);
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
  }

  static <T> T first(View v, Class<T> c) {
    // The view itself counts first, then its children depth-first; null when none matches.
    if (c.isInstance(v)) return c.cast(v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        T t = first(((ViewGroup) v).getChildAt(i), c);
        if (t != null) return t;
      }
    }
    return null;
  }

  static List<String> texts(View v) {
    List<String> out = new ArrayList<>();
    // Every TextView counts, hidden or empty ones included, and only the text is kept, unlike
    // AppHarness.texts.
    if (v instanceof TextView) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
    return out;
  }
}
