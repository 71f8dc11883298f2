/*
 * Builds an explicit Intent from system properties, starts it through AppHarness, and prints the
 * top activity's texts, a screenshot path and the requests the server recorded. The harness is
 * closed by try-with-resources even when a step throws.
 */
package com.galrolor.barghemarkazi;

import android.app.Activity;
import android.content.Intent;
import com.galrolor.barghemarkazi.Activities.SpaleshScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric with the shop server replacement (not part of `mvn test`: its
 * name matches none of surefire's default includes):
 *
 *   mvn -q test -Dtest=Launch [-Dscreen=SingleProductActivity] [-Dextras=IdProduct=3,Mobile=09120000000] [-Dwait=8000]
 *
 * Without -Dscreen it starts the launcher activity. It lets the app run for -Dwait ms (default
 * 8000), then prints the visible texts of the top screen and saves target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
  @Test
  public void launch() throws Exception {
    String screen = System.getProperty("screen", SpaleshScreen.class.getSimpleName());
    // A screen name without a dot is taken as a simple name in the Activities package, so
    // "SingleProductActivity" becomes
    // "com.galrolor.barghemarkazi.Activities.SingleProductActivity", while a name with a dot is
    // used as the full class name.
    Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
        screen.contains(".") ? screen : "com.galrolor.barghemarkazi.Activities." + screen);
    // With no -Dextras the split yields one empty string, which has no "=" and is skipped by the
    // length check below.
    for (String extra : System.getProperty("extras", "").split(",")) {
      // Limit 2 keeps later "=" signs in the value: "A=b=c" gives key "A" and value "b=c".
      String[] kv = extra.split("=", 2);
      if (kv.length < 2) continue;
      // At most nine digits always fits an int, so parseInt cannot overflow: "IdProduct=3" becomes
      // int 3, while the eleven-digit "Mobile=09120000000" stays a String and keeps its leading
      // zero.
      if (kv[1].matches("-?\\d{1,9}")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
      else intent.putExtra(kv[0], kv[1]);
    }
    try (AppHarness app = new AppHarness()) {
      app.start(intent);
      // A non-numeric -Dwait makes parseLong throw NumberFormatException before any waiting.
      Activity top = app.settle(Long.parseLong(System.getProperty("wait", "8000")));
      String name = top.getClass().getSimpleName();
      System.out.println("== " + name + " texts:");
      AppHarness.texts(top).forEach(System.out::println);
      System.out.println("screenshot: " + AppHarness.screenshot(top, name).getAbsolutePath());
      System.out.println("server saw: " + app.server.requests());
    }
  }
}
