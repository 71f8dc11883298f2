/*
 * Starts the app at its launcher activity under Robolectric on a 360 by 640 dp xhdpi screen and
 * follows it to Profile2Activity. The splash screen must be finishing, the home screen must show
 * the awaited texts, and the harness's server must have seen a /GetNewProduct request.
 */
package com.galrolor.barghemarkazi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.galrolor.barghemarkazi.Activities.Profile2Activity;
import com.galrolor.barghemarkazi.Activities.SpaleshScreen;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Start and home: the launcher hands over to the main screen, which shows the shop's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
  @Test
  public void launcherOpensHomeFilledFromServer() throws Exception {
    // Try-with-resources closes the harness even when an assertion fails.
    try (AppHarness app = new AppHarness()) {
      app.start(new Intent(RuntimeEnvironment.getApplication(), SpaleshScreen.class));
      app.settle(3000);
      app.await(() -> app.top() instanceof Profile2Activity);
      Activity home = app.top();
      assertTrue("the splash screen finishes", app.activities.get(0).isFinishing());
      // This is polled with await rather than asserted at once, because the texts may still be
      // filling after the home screen is on top. The later checks read them only after this
      // passes.
      app.await(() -> AppHarness.texts(home).toString().contains("چراغ سقفی گرد ۱۸ وات"));
      List<String> texts = AppHarness.texts(home);
      assertTrue(texts.toString(), texts.toString().contains("روشنایی"));
      assertTrue(app.server.requests().toString(), app.server.requests().toString().contains("/GetNewProduct"));
    }
  }
}
