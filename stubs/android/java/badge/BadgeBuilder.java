/*
 * Hand-on under the name the app's files use for the Iconics icon drawable
 * (com.mikepenz:iconics-core, served): the setters pass straight on to IconicsDrawable.
 */
package badge;

import android.content.Context;

import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsSize;
import com.mikepenz.iconics.typeface.IIcon;

/**
 * An icon-font drawable: the icon, its colour and its size in dp.
 */
public class BadgeBuilder extends IconicsDrawable {

    public BadgeBuilder(Context context) {
        super(context);
    }

    public void setIcon(IIcon icon) {
        icon(icon);
    }

    public void setBadgeColor(int color) {
        color(IconicsColor.colorInt(color));
    }

    public void setSize(int dp) {
        size(IconicsSize.dp(dp));
    }
}
