/*
 * Drives the app under Robolectric for the tests, one harness per test in try-with-resources. A
 * test optionally signs in, starts an activity, then calls settle or await, which pump the paused
 * main looper in 50 ms steps. Each step also sleeps briefly so the server and the app's HTTP and
 * image threads can run. Each step then asks startNext for the next intent the app fired, and
 * start follows it, so activities is the stack seen so far and outside collects implicit intents.
 * busy() inspects live threads to tell whether replies are still on their way, and close uses it
 * to drain them before the server stops and the activities are destroyed.
 */
package com.galrolor.barghemarkazi;

import static org.robolectric.Shadows.shadowOf;

import androidx.test.platform.app.InstrumentationRegistry;
import app.shop.util.AppUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import shopserver.ShopServer;

/**
 * Plays the host's part for the app under Robolectric: starts the shop server replacement, starts
 * activities (and each activity the app starts in turn, as the system would), runs the main looper
 * while the server answers and delayed tasks come due, and shows what is on the screen.
 */
public final class AppHarness implements AutoCloseable {
  /**
   * Made in the constructor, before any activity runs. Its request log is what awaitReplies and
   * the tests' count and request helpers match against.
   */
  public final ShopServer server;
  /** Every activity started so far, the newest last. */
  public final List<Activity> activities = new ArrayList<>();
  /** Intents the app sent outside itself (browser, dialer, share sheet ...). */
  public final List<Intent> outside = new ArrayList<>();

  public AppHarness() throws Exception {
    // The host comes from the stub.ip system property, loopback by default, on port 443. Only
    // close stops it, so each test needs a new harness.
    server = new ShopServer(System.getProperty("stub.ip", "127.0.0.1"), 443);
  }

  /**
   * Signs the seed user (stubs/server/shop-data.json) in the way a successful SMS verification
   * leaves the app: token, account values, name, then login mode 2.
   */
  public void signIn() {
    Context c = RuntimeEnvironment.getApplication();
    c.getSharedPreferences("lastlogin", 0).edit().putInt("lastlogin", 1).apply();
    // This is the same token BasketTest.pass sends, so basket lines added straight through the API
    // belong to the user signed in here.
    AppUtils.saveToken(c, SEED_TOKEN);
    AppUtils.saveStatusGroup(c, 2);
    AppUtils.saveWallet(c, 200000f);
    AppUtils.saveName(c, "علی_رضایی");
    AppUtils.setLoginMode(c, 2);
  }

  /** The seed user's token. */
  public static final String SEED_TOKEN = "seed-marketer-token";

  /** Starts an activity from the given intent and follows the activities it starts. */
  public Activity start(Intent intent) {
    // The intent must name a component; startNext hands only such intents to this method.
    try {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> c =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      // The controller takes the activity through create, start, resume and visible before it is
      // recorded. Activities it starts meanwhile are only queued, and the next settle or await
      // follows them.
      activities.add(Robolectric.buildActivity(c, intent).setup().visible().get());
    } catch (ClassNotFoundException e) {
      // The exception is wrapped unchecked so callers need not declare it.
      throw new IllegalArgumentException(e);
    }
    return top();
  }

  public Activity top() {
    // Throws when nothing has been started. Finished activities stay in the list, so the top may
    // be one that has already finished.
    return activities.get(activities.size() - 1);
  }

  /**
   * Runs the main looper for ms of app time (delayed tasks come due), giving the server and the
   * app's own threads wall time too, and starts each activity the app asks for, as the system
   * would.
   */
  public Activity settle(long ms) throws InterruptedException {
    // One step per 50 ms of app time, rounded up: settle(1500) makes 30 steps, and settle(120)
    // makes three (150 ms).
    for (long t = 0; t < ms; t += 50) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      // Wall time for the server and the app's threads, whose replies come back to the looper from
      // other threads.
      Thread.sleep(20);
      // Follows at most one started intent per step; any others wait for later steps.
      startNext();
    }
    // Runs what is already due, such as tasks posted by an activity started in the last step,
    // without moving the clock.
    shadowOf(Looper.getMainLooper()).idle();
    return top();
  }

  /** Runs the main looper until the condition holds (at most 10 s of wall time). */
  public void await(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    // The condition is checked before any pumping, so one that already holds returns at once. Each
    // round still moves app time by 50 ms, so timers come due while waiting.
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
      startNext();
    }
  }

  /**
   * Runs the main looper until the server has had n requests to path and the app has taken in
   * every reply.
   */
  public void awaitReplies(String path, int n) throws InterruptedException {
    // Counts every request since the harness was made, not only new ones. The trailing space stops
    // a path from matching a longer one that starts with it, so /Add would not count /AddOrder.
    await(() -> server.requests().stream().filter(r -> r.contains(path + " ")).count() >= n && !busy());
    // The reply thread may post its callback just before it goes idle, so this idle runs that
    // callback before the caller looks.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Whether an HTTP call or an image load is still running: OkHttp names its thread after the
   * call's URL until it has handed the reply on, and a pool thread of OkHttp or Glide that has a
   * task runs, while an idle one waits.
   */
  private static boolean busy() {
    // Because && binds tighter than ||, a thread named after a call counts whatever its state.
    // Dispatcher and glide pool threads count only when RUNNABLE. Every thread of the JVM is
    // scanned.
    return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http")
        || (t.getName().startsWith("OkHttp Dispatcher") || t.getName().startsWith("glide-"))
            && t.getState() == Thread.State.RUNNABLE);
  }

  private void startNext() {
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // With an explicit component the intent is built here as the system would; an implicit one
    // (browser, dialer) is only recorded.
    if (next != null && next.getComponent() != null) {
      start(next);
    } else if (next != null) {
      outside.add(next);
    }
  }

  /** The visible texts of the activity's window, one per line. */
  public static List<String> texts(Activity a) {
    List<String> out = new ArrayList<>();
    collect(a.getWindow().getDecorView(), out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    // A hidden view hides its whole subtree, and views with empty text are left out.
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      // Views without an id show "-". A line reads like "TextView #sumPrice: 55,000 تومان", which
      // is why tests match on "#id: text", or on ": text" at the end.
      String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
      out.add(v.getClass().getSimpleName() + " #" + id + ": " + ((TextView) v).getText());
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
  }

  /** Draws the activity's window into target/screens/NAME.png. */
  public static File screenshot(Activity a, String name) throws Exception {
    View root = a.getWindow().getDecorView();
    // The decor view must already have a non-zero width and height, because createBitmap rejects
    // zero.
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    // mkdirs below makes missing parents, and a file of the same name is overwritten. PNG is
    // lossless, so the quality of 100 has no effect.
    File out = new File(System.getProperty("screens.dir", "target/screens"), name + ".png");
    out.getParentFile().mkdirs();
    try (FileOutputStream os = new FileOutputStream(out)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    return out;
  }

  /**
   * Lets every call and image load in flight end and the main looper take in its reply (which may
   * start another), without running later timers, so that no reply reaches a later test; then
   * stops the server and destroys the activities started here, newest first, as the system does
   * when the process ends (their timers stop with them and do not tick into a later test).
   */
  @Override
  public void close() throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    try {
      // The do-while idles at least once even when nothing is running, and ends only when no call
      // thread is busy and the looper has nothing due. idle() runs only tasks already due, so
      // later timers stay unrun.
      do {
        // On timeout the finally block still stops the server and destroys the activities. If the
        // test body already threw, try-with-resources adds this error to that exception as
        // suppressed.
        if (System.currentTimeMillis() > end) throw new AssertionError("calls still in flight after 10 s");
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
      } while (busy() || !shadowOf(Looper.getMainLooper()).isIdle());
    } finally {
      server.close();
      // Newest first, like a stack unwinding; the list itself is not cleared.
      for (int i = activities.size() - 1; i >= 0; i--) {
        try {
          InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activities.get(i));
        } catch (RuntimeException e) {
          // already destroyed by the app itself
        }
      }
    }
  }
}
