package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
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

import java.util.List;

/**
 * Kind 0: grid of parent categories (context, items), a tile opens its sub-categories. Kind 1: the
 * side drawer of ParentActivity (activity, items of MenuModel), a row closes the drawer and opens
 * the screen of its id.
 */
public final class DrawerMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public Context context;
    public ParentActivity activity;
    public List items;

    public DrawerMenuAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView title = holder.itemView.findViewById(R.id.row_title);
        ImageView image = holder.itemView.findViewById(R.id.row_image);
        image.setVisibility(View.VISIBLE);
        if (kind == 0) {
            final CategoryParent category = (CategoryParent) items.get(position);
            title.setText(category.getName());
            Glide.with(context).load("https://shop.example/image/" + category.getImage()).into(image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ChildCategoryActivity.class);
                    intent.putExtra("IdCategory", category.getId());
                    context.startActivity(intent);
                }
            });
        } else {
            final MenuModel menu = (MenuModel) items.get(position);
            title.setText(menu.gettext());
            image.setImageDrawable(new IconicsDrawable(activity).icon((IIcon) menu.geticon()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ParentActivity.drawerLayout.closeDrawer(GravityCompat.END);
                    activity.startActivity(new Intent(activity, screenOf(menu.getid())));
                }
            });
        }
    }

    // The screen of each drawer id built by ParentActivity.
    private static Class<?> screenOf(int id) {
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
