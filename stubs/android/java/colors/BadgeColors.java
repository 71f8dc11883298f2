/*
 * Hand-on under the name the app's files use for ActionItemBadge's badge style
 * (com.mikepenz:actionitembadge, served).
 */
package colors;

import com.mikepenz.actionitembadge.library.R;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;

/**
 * The library's default badge with the given colour and pressed colour.
 */
public class BadgeColors extends BadgeStyle {

    public BadgeColors(int color, int pressedColor) {
        super(Style.DEFAULT, R.layout.menu_action_item_badge, color, pressedColor);
    }
}
