/*
 * Hand-on under the name the app's files use (an obfuscated build merged these two library entry
 * points into one class): passes straight on to the served ActionItemBadge and
 * KeyboardVisibilityEvent libraries.
 */
package android.support.v4.media.session;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * Draws a count badge on a menu item, and reports the soft keyboard opening and closing.
 */
public final class g {

    private g() {
    }

    /** ActionItemBadge.update: the icon with the count in a badge of the given style. */
    public static void G(Activity activity, MenuItem item, Drawable icon, BadgeStyle style, int count) {
        ActionItemBadge.update(activity, item, icon, style, count);
    }

    /** KeyboardVisibilityEvent.setEventListener for the activity's window. */
    public static void C(Activity activity, KeyboardVisibilityEventListener listener) {
        KeyboardVisibilityEvent.setEventListener(activity, listener);
    }
}
