/*
 * TitleRowAdapter with two behaviours chosen by kind. Kind 0 binds CategoryParent tiles that open
 * ChildCategoryActivity. Kind 1 binds MenuModel rows with an icon-font icon; a tap closes the
 * drawer that ParentActivity holds statically and starts the screen that screenOf maps the row's
 * id to. The base constructor gets null context and items, so these and, for kind 1, the activity
 * field must be set before any row binds.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;

import com.galrolor.barghemarkazi.Activities.AboutActivity;
import com.galrolor.barghemarkazi.Activities.BasketBuyActivity;
import com.galrolor.barghemarkazi.Activities.ChildCategoryActivity;
import com.galrolor.barghemarkazi.Activities.CustomerBazaryabiActivity;
import com.galrolor.barghemarkazi.Activities.FavoritesActivity;
import com.galrolor.barghemarkazi.Activities.HelpActivity;
import com.galrolor.barghemarkazi.Activities.LastSeenProductActivity;
import com.galrolor.barghemarkazi.Activities.MessageActivity;
import com.galrolor.barghemarkazi.Activities.OrderrActivity;
import com.galrolor.barghemarkazi.Activities.OrderrCustomerActivity;
import com.galrolor.barghemarkazi.Activities.ParentActivity;
import com.galrolor.barghemarkazi.Activities.ParentCategoryActivity;
import com.galrolor.barghemarkazi.Activities.Profile2Activity;
import com.galrolor.barghemarkazi.Activities.ProfileActivity;
import com.galrolor.barghemarkazi.Activities.RulesActivity;
import com.galrolor.barghemarkazi.Activities.SocialActivity;
import com.galrolor.barghemarkazi.Model.CategoryParent;
import com.galrolor.barghemarkazi.Model.MenuModel;
import com.galrolor.barghemarkazi.R;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

/**
 * Kind 0: grid of parent categories (context, items), a tile opens its sub-categories. Kind 1: the
 * side drawer of ParentActivity (activity, items of MenuModel), a row closes the drawer and opens
 * the screen of its id.
 */
public final class DrawerMenuAdapter extends TitleRowAdapter<Object> {
    public final int kind;
    /**
     * Used only by kind 1, to build the icon drawable and to start screens; null until a caller
     * assigns it.
     */
    public ParentActivity activity;

    public DrawerMenuAdapter(int kind) {
        super(null, null);
        this.kind = kind;
    }

    @Override
    void bind(View row, Object item, int position) {
        if (kind == 0) {
            CategoryParent category = (CategoryParent) item;
            showText(row, R.id.row_title, category.getName());
            showImage(row, category.getImage());
            opens(row, ChildCategoryActivity.class, "IdCategory", category.getId());
        } else {
            // Declared final so the click listener below can capture it.
            final MenuModel menu = (MenuModel) item;
            showText(row, R.id.row_title, menu.gettext());
            ImageView image = show(row, R.id.row_image);
            // The menu model's icon is cast to IIcon; an icon of any other type throws while the
            // row binds.
            image.setImageDrawable(new IconicsDrawable(activity).icon((IIcon) menu.geticon()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The drawer closes before the next screen starts; END is the edge this call
                    // closes.
                    ParentActivity.drawerLayout.closeDrawer(GravityCompat.END);
                    activity.startActivity(new Intent(activity, screenOf(menu.getid())));
                }
            });
        }
    }

    // The screen of each drawer id built by ParentActivity.
    private static Class<?> screenOf(int id) {
        // The ids are fixed by how ParentActivity builds the menu; for example, 9 opens
        // BasketBuyActivity and 44 opens OrderrCustomerActivity. Any unlisted id falls through to
        // Profile2Activity, so a new drawer entry also needs its own case here.
        switch (id) {
            case 17:
                return ParentCategoryActivity.class;
            case 10:
                return ProfileActivity.class;
            case 9:
                return BasketBuyActivity.class;
            case 4:
                return OrderrActivity.class;
            case 44:
                return OrderrCustomerActivity.class;
            case 2:
                return FavoritesActivity.class;
            case 18:
                return LastSeenProductActivity.class;
            case 14:
                return SocialActivity.class;
            case 3:
                return MessageActivity.class;
            case 6:
                return RulesActivity.class;
            case 7:
                return HelpActivity.class;
            case 8:
                return AboutActivity.class;
            case 50:
                return CustomerBazaryabiActivity.class;
            default:
                return Profile2Activity.class;
        }
    }
}
