/*
 * Robolectric tests that drive the ticket, message, comment, chat, blog, info-page and slider
 * screens through an AppHarness. Each test opens an activity with an Intent from open, types into
 * fields and clicks views, then polls with app.await until the screen text, the top activity, a
 * toast or the server's request log matches. The static helpers open, shown, confirm and pull are
 * also imported by CreditTest, so any change to them affects both classes. Each test creates its
 * own harness in try-with-resources so it is closed when the test ends, and most tests sign in
 * before opening a screen.
 */
package com.galrolor.barghemarkazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.galrolor.barghemarkazi.Activities.AboutActivity;
import com.galrolor.barghemarkazi.Activities.BlogActivity;
import com.galrolor.barghemarkazi.Activities.HelpActivity;
import com.galrolor.barghemarkazi.Activities.PostersGridDemoActivity;
import com.galrolor.barghemarkazi.Activities.PostersGridView;
import com.galrolor.barghemarkazi.Activities.RulesActivity;
import com.galrolor.barghemarkazi.Activities.SingleBlogActivity;
import com.galrolor.barghemarkazi.Activities.SingleSliderActivity;
import com.galrolor.barghemarkazi.Activities.SocialActivity;
import com.galrolor.barghemarkazi.Activities.CallUsActivity;
import com.galrolor.barghemarkazi.Activities.ChatActivity;
import com.galrolor.barghemarkazi.Activities.CommentProductActivity;
import com.galrolor.barghemarkazi.Activities.MessageActivity;
import com.galrolor.barghemarkazi.Activities.SendCommentActivity;
import com.galrolor.barghemarkazi.Activities.SendTickettActivity;
import com.galrolor.barghemarkazi.Activities.SingleTicketActivity;
import com.galrolor.barghemarkazi.Activities.ticketActivity;
import com.galrolor.barghemarkazi.Activities.AttributeActivity;
import com.galrolor.barghemarkazi.Activities.SingleShopActivity;
import app.shop.ui.AttributeCallback;
import app.shop.ui.SingleShopRefreshCallback;
import app.shop.ui.TicketCallback;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Response;

/** Tickets, messages, comments, chat; blog, about, rules, social, contact, help, slider pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContentTest {

  /**
   * Builds the launch Intent for a screen. A null key adds no extra at all, so the screen sees its
   * own default. Any other key gets the int value, even 0; for example, ticket id 0 is passed to
   * mean a new ticket.
   */
  static Intent open(Class<?> screen, String key, int value) {
    Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
    if (key != null) i.putExtra(key, value);
    return i;
  }

  /**
   * Flattens the texts AppHarness collects from the activity into one string, so tests can check
   * with contains and indexOf instead of walking the view tree.
   */
  static String shown(Activity a) {
    return AppHarness.texts(a).toString();
  }

  /** Taps the positive button of the dialog shown last. */
  static void confirm() {
    // The dialog shown last must be an AlertDialog of either the androidx or the framework kind.
    // Any other dialog fails the cast, and with no dialog shown the call fails on null.
    Dialog d = ShadowDialog.getLatestDialog();
    if (d instanceof AlertDialog) ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    else ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  /**
   * Pulls a pull-to-refresh frame down with a finger and lets go. The frame's scroll-back runs
   * on a Scroller that reposts itself until its duration has passed, and the looper's clock
   * stands still while it runs, so the durations are made 0 first.
   */
  static void pull(View view) {
    // The cast needs the view to be a PtrFrameLayout, so callers pass the id of the refresh frame
    // itself, not of the list inside it.
    PtrFrameLayout frame = (PtrFrameLayout) view;
    frame.setDurationToClose(0);
    frame.setDurationToCloseHeader(0);
    // All event times are offsets from one base time, so the gesture reads as a single continuous
    // drag.
    long t = SystemClock.uptimeMillis();
    frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
    // 44 moves from y=40 to y=900 in 20-pixel steps, each stamped y milliseconds after the down
    // event. This drags the finger about 880 pixels, far enough to pass the refresh threshold.
    for (int y = 40; y <= 900; y += 20) {
      frame.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
    }
    // The release comes 100 ms after the last move, at the same y, so it triggers the refresh and
    // not another move.
    frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
  }

  /** Writes a ticket message on SendTickettActivity (T4's own path) and waits for it to close. */
  static void sendTicket(AppHarness app, int ticketId, String subject, String body) throws Exception {
    // Ticket id 0 opens the form for a new ticket; a real id adds a reply to that ticket.
    Activity s = app.start(open(SendTickettActivity.class, "IdTicket", ticketId));
    ((EditText) s.findViewById(R.id.nameField)).setText(subject);
    ((EditText) s.findViewById(R.id.addressField)).setText(body);
    // The screen finishes only after the server accepts the ticket, so waiting on isFinishing
    // makes sure the ticket exists before the caller goes on.
    s.findViewById(R.id.suggest).performClick();
    app.await(s::isFinishing);
  }

  @Test
  public void writeTicketNeedsSubjectAndBodyThenSendsAndCloses() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // Only the body is filled first, so the missing subject has to produce the required-fields
      // toast.
      Activity s = app.start(open(SendTickettActivity.class, "IdTicket", 0));
      ((EditText) s.findViewById(R.id.addressField)).setText("سفارشم نرسیده");
      s.findViewById(R.id.suggest).performClick();
      assertEquals("لطفا آیتم های اجباری را پرکنید", ShadowToast.getTextOfLatestToast());
      ((EditText) s.findViewById(R.id.addressField)).setText("");
      ((EditText) s.findViewById(R.id.nameField)).setText("پیگیری");
      s.findViewById(R.id.suggest).performClick();
      // Subject without body must also be rejected, and no /SendComment request may leave the
      // screen. Ticket messages go through the same endpoint, as the direct setup calls in
      // ticketListPullsOnlyFromTheTop show.
      assertFalse(app.server.requests().toString().contains("/SendComment"));
      ((EditText) s.findViewById(R.id.addressField)).setText("سفارشم نرسیده");
      s.findViewById(R.id.suggest).performClick();
      app.await(s::isFinishing);
      // On success a ticket gets the same confirmation toast as a product comment.
      assertEquals("نظر شما برای  تأیید به مدیریت ارسال شد.", ShadowToast.getTextOfLatestToast());
      // A new list screen is opened so the check covers a fresh load from the server, not state
      // kept in the form.
      Activity list = app.start(open(ticketActivity.class, null, 0));
      app.await(() -> shown(list).contains("پیگیری"));
    }
  }

  @Test
  public void ticketListRefreshesAndDeletes() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      sendTicket(app, 0, "پیگیری", "سفارشم نرسیده");
      Activity list = app.start(open(ticketActivity.class, null, 0));
      app.await(() -> shown(list).contains("پیگیری"));
      // The second ticket is sent while the list is already showing, so it can appear only after
      // the pull below reloads the list.
      sendTicket(app, 0, "مرجوعی", "کالا خراب بود");
      pull(list.findViewById(R.id.store_house_ptr_frame));
      app.await(() -> shown(list).contains("مرجوعی"));
      // findViewById returns the first matching delete button in the list.
      list.findViewById(R.id.row_delete).performClick();
      confirm();
      // The delete toast comes from the server reply, so the test waits for it before it checks
      // that the row is gone.
      app.await(() -> "با موفقیت حذف شد".equals(ShadowToast.getTextOfLatestToast()));
      app.await(() -> !shown(list).contains("مرجوعی"));
      assertTrue(app.server.requests().toString().contains("/DellTicket"));
    }
  }

  @Test
  public void ticketListPullsOnlyFromTheTop() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // Twelve tickets are created directly through the API so the list is taller than the screen
      // and can scroll 300 pixels.
      for (int i = 0; i < 12; i++) {
        com.galrolor.barghemarkazi.Model.PassViewModel p = CreditTest.about(0);
        p.setName("تیکت " + i);
        p.setAddress("متن");
        CreditTest.api().SendComment(p).execute();
      }
      Activity list = app.start(open(ticketActivity.class, null, 0));
      // Waiting for the last ticket created means the whole list has loaded before the test
      // scrolls.
      app.await(() -> shown(list).contains("تیکت 11"));
      RecyclerView rows = list.findViewById(R.id.recyclerView);
      View frame = list.findViewById(R.id.store_house_ptr_frame);
      rows.scrollBy(0, 300);
      // Scrolled away from the top, the refresh frame must be disabled so a downward drag scrolls
      // the list instead of starting a refresh. Scrolling back must enable it again.
      assertFalse(frame.isEnabled());
      rows.scrollBy(0, -300);
      assertTrue(frame.isEnabled());
    }
  }

  @Test
  public void ticketFabOpensNewTicketForm() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity list = app.start(open(ticketActivity.class, null, 0));
      list.findViewById(R.id.fab).performClick();
      app.await(() -> app.top() instanceof SendTickettActivity);
      // The floating button passes IdTicket 0, the new-ticket value, and never leaves the extra
      // out; that is why -1 is the default here.
      assertEquals(0, app.top().getIntent().getIntExtra("IdTicket", -1));
    }
  }

  @Test
  public void ticketRowOpensItsMessagesToReplyRefreshAndDelete() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      sendTicket(app, 0, "پیگیری", "سفارشم نرسیده");
      sendTicket(app, 0, "مرجوعی", "کالا خراب بود");
      Activity list = app.start(open(ticketActivity.class, null, 0));
      app.await(() -> shown(list).contains("پیگیری"));
      ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
      app.await(() -> app.top() instanceof SingleTicketActivity);
      // The opened ticket's id is kept so the reply form can be checked to target the same ticket.
      int id = app.top().getIntent().getIntExtra("IdTicket", 0);
      Activity one = app.top();
      app.await(() -> shown(one).contains("سفارشم نرسیده"));
      assertFalse(shown(one).contains("مرجوعی"));
      one.findViewById(R.id.fab).performClick();
      app.await(() -> app.top() instanceof SendTickettActivity);
      assertEquals(id, app.top().getIntent().getIntExtra("IdTicket", 0));
      Activity reply = app.top();
      ((EditText) reply.findViewById(R.id.nameField)).setText("پیگیری");
      ((EditText) reply.findViewById(R.id.addressField)).setText("هنوز خبری نیست");
      reply.findViewById(R.id.suggest).performClick();
      app.await(reply::isFinishing);
      // The reply was sent from another activity, so the open ticket page shows it only after its
      // own refresh frame is pulled.
      pull(one.findViewById(R.id.product_refresh_view));
      app.await(() -> shown(one).contains("هنوز خبری نیست"));
      one.findViewById(R.id.row_delete).performClick();
      confirm();
      app.await(() -> "با موفقیت حذف شد".equals(ShadowToast.getTextOfLatestToast()));
      // Deleting from the ticket page removes its messages, including the first body sent.
      assertFalse(shown(one).contains("سفارشم نرسیده"));
    }
  }

  @Test
  public void messagesListShowsShopMessagesAndRefreshes() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity m = app.start(open(MessageActivity.class, null, 0));
      app.await(() -> shown(m).contains("به فروشگاه اینترنتی نمونه خوش آمدید."));
      pull(m.findViewById(R.id.refresh_layout));
      // split with limit -1 keeps trailing empty pieces, so n occurrences give n+1 parts. Three
      // parts mean exactly two /GetAllMessage requests: the first load and the reload from the
      // pull.
      app.await(() -> app.server.requests().toString().split("/GetAllMessage", -1).length == 3);
    }
  }

  // A reload that the server answers with an error status closes the loading dialog it showed,
  // on the tickets, attributes and category pages (where scrolling may load again).
  @Test
  public void anErrorStatusClosesTheLoadingDialog() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      // A 500 response with an empty body and no media type stands for any error status the server
      // may send.
      Response<Object> error = Response.error(500, ResponseBody.create(null, ""));
      ticketActivity tickets = (ticketActivity) app.start(open(ticketActivity.class, null, 0));
      tickets.loadTickets();
      // The callback is called directly with a null call, so its error path must not touch the
      // call object.
      new TicketCallback(tickets).onResponse(null, error);
      assertFalse(tickets.ticketViews.loadingDialog.isShowing());
      AttributeActivity attributes = (AttributeActivity) app.start(open(AttributeActivity.class, "IdProduct", 1));
      attributes.loadAttributes();
      new AttributeCallback(attributes).onResponse(null, error);
      assertFalse(attributes.viewHolder.loadingDialog.isShowing());
      SingleShopActivity shop = (SingleShopActivity) app.start(open(SingleShopActivity.class, "IdCategory", 236));
      // The loading flag is set by hand, as a scroll-triggered load would set it, so the test can
      // check that the error path clears it.
      shop.loading = true;
      shop.loadProducts(shop.categoryCode, "");
      new SingleShopRefreshCallback(shop).onResponse(null, error);
      assertFalse(shop.views.loadingDialog.isShowing());
      // If the flag stayed true after an error, the category page would not start another load
      // when the user scrolls.
      assertFalse(shop.loading);
    }
  }

  @Test
  public void productCommentsListAndWriteOne() throws Exception {
    try (AppHarness app = new AppHarness()) {
      app.signIn();
      Activity c = app.start(open(CommentProductActivity.class, "IdProduct", 1));
      app.await(() -> shown(c).contains("نور خوبی دارد."));
      // The button opens the write form with the same product id, checked next.
      c.findViewById(R.id.float_up).performClick();
      app.await(() -> app.top() instanceof SendCommentActivity);
      Activity w = app.top();
      assertEquals(1, w.getIntent().getIntExtra("IdProduct", 0));
      ((EditText) w.findViewById(R.id.addressField)).setText("نصبش آسان بود");
      w.findViewById(R.id.submitButton).performClick();
      // Without a rating the form must not send anything, even when the text is filled.
      assertFalse("no rating, nothing sent", app.server.requests().toString().contains("/SendComment"));
      ((RatingBar) w.findViewById(R.id.ratingBar)).setRating(5);
      w.findViewById(R.id.submitButton).performClick();
      app.await(w::isFinishing);
      assertEquals("نظر شما برای  تأیید به مدیریت ارسال شد.", ShadowToast.getTextOfLatestToast());
      // New comments appear in the list only after approval on the server side, so they are
      // approved before the pull.
      app.server.approveComments();
      pull(c.findViewById(R.id.scrollUpDownCustomer));
      app.await(() -> shown(c).contains("نصبش آسان بود"));
    }
  }

  @Test
  public void chatOpensTheShopChatPage() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity c = app.start(open(ChatActivity.class, null, 0));
      // The WebView loads without a signal the test could await, so the test lets the looper run
      // for 500 ms before it reads the last URL.
      app.settle(500);
      assertEquals("https://shop.example/chat.html",
          shadowOf((WebView) c.findViewById(R.id.webView6)).getLastLoadedUrl());
    }
  }

  @Test
  public void blogListOpensThePostPage() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity blog = app.start(open(BlogActivity.class, null, 0));
      app.await(() -> shown(blog).contains("راهنمای انتخاب لامپ"));
      pull(blog.findViewById(R.id.refresh_container));
      // Two /GetAllBlog requests mean the first load and the pull's reload, counted with split as
      // in the messages test.
      app.await(() -> app.server.requests().toString().split("/GetAllBlog", -1).length == 3);
      ((RecyclerView) blog.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
      app.await(() -> app.top() instanceof SingleBlogActivity);
      WebView page = app.top().findViewById(R.id.webView);
      app.await(() -> "https://shop.example/blog/1.html".equals(shadowOf(page).getLastLoadedUrl()));
    }
  }

  @Test
  public void aboutRulesSocialAndHelpListTheShopsEntries() throws Exception {
    try (AppHarness app = new AppHarness()) {
      // Each row holds the screen class, the id of its refresh frame, a text the first load must
      // show, and the endpoint whose request count must reach two after the pull.
      Object[][] pages = {
        {AboutActivity.class, R.id.rotate_header_list_view_frame, "فروشگاه اینترنتی لوازم برقی و روشنایی.", "/GetAllUs"},
        {RulesActivity.class, R.id.refresh_list, "تا ۷ روز پس از تحویل، کالای سالم قابل بازگشت است.", "/GetAllRoles"},
        {SocialActivity.class, R.id.product_refresh_view, "https://shop.example/social/telegram", "/GetAllSocial"},
        {HelpActivity.class, R.id.refreshLayout, "کد تخفیف کجا وارد می شود؟", "/GetAllHelp"}};
      for (Object[] p : pages) {
        Activity a = app.start(open((Class<?>) p[0], null, 0));
        // The lambdas capture a and p from the current iteration, so each wait checks the page
        // opened in that pass.
        app.await(() -> shown(a).contains((String) p[2]));
        pull(a.findViewById((Integer) p[1]));
        app.await(() -> app.server.requests().toString().split((String) p[3], -1).length == 3);
      }
    }
  }

  @Test
  public void contactUsOffersChatMailAndTickets() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity c = app.start(open(CallUsActivity.class, null, 0));
      // The three option rows open the chat screen, a mail app outside the app, and the ticket
      // list, in that order.
      c.findViewById(R.id.firstOptionText).performClick();
      app.await(() -> app.top() instanceof ChatActivity);
      c.findViewById(R.id.secondOptionText).performClick();
      // app.outside collects intents aimed outside the app. The first one wraps the mail intent in
      // EXTRA_INTENT, so the address is read from the inner intent.
      app.await(() -> !app.outside.isEmpty());
      Intent mail = app.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals("info@shop.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
      c.findViewById(R.id.thirdOptionText).performClick();
      app.await(() -> app.top() instanceof ticketActivity);
    }
  }

  @Test
  public void sliderPageShowsTheSlideAndOpensItsLink() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity plain = app.start(open(SingleSliderActivity.class, "IdSlider", 2));
      app.await(() -> shown(plain).contains("محافظ ولتاژ برای لوازم خانگی"));
      plain.findViewById(R.id.add_to_basket_button).performClick();
      // A slide without a link gives nothing to wait for, so the test lets the looper run for 200
      // ms and then checks that no outside intent was sent.
      app.settle(200);
      assertTrue("a slide without a link opens nothing", app.outside.isEmpty());
      Activity s = app.start(open(SingleSliderActivity.class, "IdSlider", 1));
      app.await(() -> shown(s).contains("تا ۱۵ درصد تخفیف روی لامپ های ال ای دی"));
      s.findViewById(R.id.add_to_basket_button).performClick();
      app.await(() -> !app.outside.isEmpty());
      // The slide's link is handed to an outside intent as its data URI, unchanged.
      assertEquals("https://shop.example/?route=product/category&path=236", app.outside.get(0).getDataString());
    }
  }

  @Test
  public void postersGridDemoShowsItsLayout() throws Exception {
    try (AppHarness app = new AppHarness()) {
      Activity a = app.start(open(PostersGridDemoActivity.class, null, 0));
      View title = a.findViewById(R.id.posters_title);
      // isShown is true only when the view and all its ancestors are visible in an attached
      // window. Together with the parent check, this shows that the title is laid out inside the
      // PostersGridView.
      assertTrue(title.isShown() && title.getParent() instanceof PostersGridView);
    }
  }
}
