/*
 * Binds product or category lists to rows, with the type field steering item count, holder
 * creation and binding in step. Each position reports its own view type, so holders are made per
 * position. The Object field cache changes role with type: the last model text for 0, a status
 * TextView for 1, a colour array for 2. Holders are built empty and their view fields filled in
 * onCreateViewHolder, so binding relies on that method having run the same branch first.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.galrolor.barghemarkazi.Model.CategoryParent;
import com.galrolor.barghemarkazi.Model.ProductModel;
import com.galrolor.barghemarkazi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter serving three layouts, chosen by type: 0 for products and 2 for image categories, set
 * by the constructors. Type 1 comes only from the int constructor; other types get no row.
 */
public final class CatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once per constructor and read by every callback; it, not the RecyclerView view type,
     * picks the layout.
     */
    public final int type;
    public List items;
    public Context context;
    public Object cache;
    /**
     * Holds the most recently inflated row view; each create overwrites it, so it refers only to
     * the last row made.
     */
    public View currentView;

    @Override
    public final int getItemCount() {
        // Types 0 to 2 report 0 when items is null; any other type calls size() without a guard.
        switch (type) {
            case 0:try {return this.items.size();
            } catch (Exception e) {
            }
            return 0;
            case 1:try {return ((ArrayList) this.items).size();
            } catch (Exception e) {}
            return 0;
            case 2: try {return this.items.size();} catch (Exception e) {}
            return 0;
            default:return this.items.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type, so RecyclerView never hands
        // a holder made for one position to another; onCreateViewHolder ignores this value and
        // switches on type.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
       case 0: {
            ProductHolder productHolder = ((ProductHolder) holder);
            try {
                List list = this.items;
                productHolder.title.setText(((ProductModel) list.get(position)).getName());
            } catch (Exception ex) {
                // Without a name nothing else is bound, so the model and description keep their
                // previous content.
                return;
            }

            try {
                List list = this.items;
                // the model line is shown only when it differs from the previous item's model
                boolean isNewModel = position == 0 || !((ProductModel) list.get(position - 1)).getModel().equals(((ProductModel) list.get(position)).getModel());
                if (isNewModel) {
                    productHolder.code.setText(((ProductModel) list.get(position)).getModel());
                    productHolder.code.setVisibility(View.VISIBLE);
                    // With models A, A, B the model line appears on rows 0 and 2 only, in
                    // whatever order the rows are bound.
                    this.cache = ((ProductModel) list.get(position)).getModel();
                } else
                    productHolder.code.setVisibility(View.GONE);

                // An exception in the model comparison, such as a null model on the previous item,
                // also skips this line and leaves the description unset.
                productHolder.description.setText(((ProductModel) list.get(position)).getDescription());
            } catch (Exception ignored) {
            }
            return;
        }
        case 1: {
            CategoryHolder categoryHolder = ((CategoryHolder) holder);
            // Type 1 expects cache to hold the status TextView and items to be an ArrayList of
            // CategoryParent.
            TextView statusView = ((TextView) this.cache);
            ArrayList list = (ArrayList) this.items;
            try {
                categoryHolder.title.setText(((CategoryParent) list.get(position)).getName());
                // A name containing the fixed marker text replaces the status text and turns both
                // it and the title red; nothing here resets the colour for other names.
                if (((CategoryParent) list.get(position)).getName().toString().contains("\u0646\u0627\u0645\u0648\u062c\u0648\u062f")) {
                    statusView.setText("\u0645\u0648\u062c\u0648\u062f\u06cc \u0631\u0646\u06af \u0647\u0627 \u0628\u0631\u0631\u0633\u06cc \u0634\u0648\u062f");
                    statusView.setTextColor(Color.parseColor("#FF0000"));
                    categoryHolder.title.setTextColor(Color.parseColor("#FF0000"));
                }
            } catch (Exception ignored) {
            }
            return;
        }
        case 2: {
            CategoryImageHolder imageHolder = (CategoryImageHolder) holder;
            try {
                List list = this.items;
                imageHolder.title.setText(((CategoryParent) list.get(position)).getName());
                // Glide is bound to the context cast to FragmentActivity, which the type-2
                // constructor supplies; any other context throws, skipping the image and click
                // listener.
                RequestManager glide = Glide
                        .with((FragmentActivity) context);
                // The image value is appended to a fixed base, so a.png loads the base URL
                // followed by a.png; memory and automatic disk caching stay on.
                String url = "https://shop.example/image/" + ((CategoryParent) list.get(position)).getImage();
                ImageView image = imageHolder.image;
                glide.load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(image);
                // The click listener gets this adapter, the row position and the code 10.
                holder.itemView.setOnClickListener(new CatalogItemClickListener(this,position,10));
            } catch (Exception ignored) {
            }
            return;
        }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every branch returns null if inflation or a lookup throws, and an unknown type falls
        // through to null.
        switch (type) {
            case 0:ProductHolder productHolder = null;
            try {
                this.currentView = (LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_product_item, parent, false));
                try {
                    // The slide-in animation is optional here; a failure is swallowed and the
                    // holder is still built.
                    this.currentView.startAnimation(AnimationUtils.loadAnimation(this.context, android.R.anim.slide_in_left));
                } catch (Exception ignored) {
                }
                productHolder = new ProductHolder(this.currentView);
                productHolder.title = ((TextView) this.currentView.findViewById(R.id.product_name));
                productHolder.code = ((TextView) this.currentView.findViewById(R.id.code));
                productHolder.description = (TextView) this.currentView.findViewById(R.id.product_description);
            } catch (Exception exception) {
            }
            return productHolder;
            case 1: CategoryHolder categoryHolder = null;
            try {
                this.currentView = (LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_category_item, parent, false));
                try {
                    this.currentView.startAnimation(AnimationUtils.loadAnimation(this.context, android.R.anim.slide_in_left));
                } catch (Exception ignored) {
                }

                categoryHolder = new CategoryHolder(this.currentView);
                categoryHolder.title = ((TextView) this.currentView.findViewById(R.id.title));
            } catch (Exception exception) {
            }
            return categoryHolder;
            case 2: CategoryImageHolder categoryImageHolder = null;
            try {
                // Colours are written to indexes 0 to 9 on every create, so cache needs at least
                // ten slots; the type-2 constructor gives exactly ten.
                String[] colors = ((String[]) this.cache);
                colors[0]="#F44336";
                colors[1]="#673AB7";
                colors[2]="#2196F3";
                colors[3]="#009688";
                colors[4]="#CDDC39";
                colors[5]="#F9A825";
                colors[6]="#FF9800";
                colors[7]="#18FFFF";
                colors[8]="#E91E63";
                colors[9]="#9C27B0";
                this.currentView= (LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_image_item, parent, false));
                // Unlike types 0 and 1, this animation has no guard of its own, so a failure here,
                // including a context that is not a FragmentActivity, returns a null holder.
                this.currentView.startAnimation(AnimationUtils.loadAnimation((FragmentActivity) this.context, android.R.anim.slide_in_left));
                categoryImageHolder = new CategoryImageHolder(this.currentView);
                categoryImageHolder.title = ((TextView) this.currentView.findViewById(R.id.title));
                CardView cardView = (CardView) this.currentView.findViewById(R.id.card_view);
                categoryImageHolder.image = (ImageView) this.currentView.findViewById(R.id.image);
            } catch (Exception exception) {
            }
            return categoryImageHolder;
        }
        return null;
    }

    /**
     * Java picks this overload when the first argument's static type is Context but not
     * FragmentActivity; a FragmentActivity-typed argument selects the type-2 constructor instead.
     */
    public CatalogAdapter(Context context, List list) {
        super();
        type=0;
        // cache starts as a String; binding keeps the last model shown in it.
        this.cache = "";
        try {
            this.context = context;
            this.items = list;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        } catch (Exception exception) {
        }
    }

    public CatalogAdapter(FragmentActivity activity, List list) {
        super();
        type=2;
        // Ten slots match the ten colours onCreateViewHolder writes for type 2.
        this.cache = new String[10];
        try {
            this.context = (Context) activity;
            this.items = list;
        } catch (Exception exception) {
        }
    }

    /**
     * items, context and cache start null, so types 0 to 2 show no rows until items is assigned
     * through the public field.
     */
    public CatalogAdapter(int i) {
        super();
        type=i;
    }

}
