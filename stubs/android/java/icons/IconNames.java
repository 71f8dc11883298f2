/*
 * Hand-on under the name the app's files use for the FontAwesome icon font
 * (com.mikepenz:fontawesome-typeface, served): each name is the font's own icon.
 */
package icons;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome;

/**
 * The drawer's menu icons under their FontAwesome 4 names. In the served FontAwesome 5 font an
 * icon drawn both ways has its outline under the plain name and its solid form under the name
 * with "1": so faw_comments_o and faw_star_o are faw_comments and faw_star, and the solid
 * faw_user and faw_user_circle are faw_user1 and faw_user_circle1.
 */
public final class IconNames {

    public static final IIcon faw_bug = FontAwesome.Icon.faw_bug;
    public static final IIcon faw_buysellads = FontAwesome.Icon.faw_buysellads;
    public static final IIcon faw_comments_o = FontAwesome.Icon.faw_comments;
    public static final IIcon faw_glide = FontAwesome.Icon.faw_glide;
    public static final IIcon faw_home = FontAwesome.Icon.faw_home;
    public static final IIcon faw_list_ul = FontAwesome.Icon.faw_list_ul;
    public static final IIcon faw_phone_square = FontAwesome.Icon.faw_phone_square;
    public static final IIcon faw_shopping_basket = FontAwesome.Icon.faw_shopping_basket;
    public static final IIcon faw_star_o = FontAwesome.Icon.faw_star;
    public static final IIcon faw_street_view = FontAwesome.Icon.faw_street_view;
    public static final IIcon faw_telegram = FontAwesome.Icon.faw_telegram;
    public static final IIcon faw_user = FontAwesome.Icon.faw_user1;
    public static final IIcon faw_user_circle = FontAwesome.Icon.faw_user_circle1;

    private IconNames() {
    }
}
