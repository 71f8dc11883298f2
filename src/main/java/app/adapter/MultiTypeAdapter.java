/*
 * Shows one list of model objects as rows of a single kind, fixed by the integer viewType given to
 * the constructor: addresses, categories, comments, orders, messages and products.
 * onCreateViewHolder switches on that field to inflate a layout, start a slide-in animation and
 * build the matching holder. onBindViewHolder switches on the same field, casts the list element
 * at the bound position to the model type that kind expects and copies its values into the
 * holder's views, attaching click or check listeners for some kinds. The context and items fields
 * set by the three-argument constructor are read by every method; the one-argument constructor
 * leaves them null, so such an adapter reports no rows. Nearly every step sits in a try block that
 * swallows exceptions, so a bad element or a missing view leaves a row partly filled instead of
 * ending the bind with an error.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.galrolor.barghemarkazi.Model.AddressViewModel;
import com.galrolor.barghemarkazi.Model.CategoryParent;
import com.galrolor.barghemarkazi.Model.CommentViewModel;
import com.galrolor.barghemarkazi.Model.FaktorViewModel;
import com.galrolor.barghemarkazi.Model.MessageModel;
import com.galrolor.barghemarkazi.Model.ProductModel;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;

import app.action.ClickDispatcher;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.shop.ui.DrawerToggleClickListener;
import app.shop.util.AppUtils;

/**
 * Every row of one instance has the same kind, because all three switches below branch on the
 * viewType field rather than on anything RecyclerView passes in.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the view most recently inflated by onCreateViewHolder; each call overwrites it, so it
     * refers to the latest row created, not to the row being bound.
     */
    public View itemView;
    /**
     * Used for Glide requests, colour lookups and loading the slide-in animation; stays null when
     * the one-argument constructor is used.
     */
    public Context context;
    /**
     * Raw list whose elements are cast per viewType: AddressViewModel for 0, CategoryParent for 1,
     * 2 and 8, CommentViewModel for 3, FaktorViewModel for 4 to 7, 10 and 11, MessageModel for 9,
     * and ProductModel for 12 and any other value. An element of another type throws
     * ClassCastException inside a try, so its row stays partly empty.
     */
    public List items;

    /**
     * Final and set once in each constructor; it selects the layout, the holder class, the model
     * cast and the listeners for every row.
     */
    public final int viewType;

    /**
     * Leaves context and items null. getItemCount then catches the NullPointerException from
     * items.size() and reports 0, so RecyclerView never asks this adapter to create or bind a row.
     */
    public MultiTypeAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    /**
     * Every branch ends with the same two fields set from the arguments. The switch on viewType
     * changes nothing that is stored, so a new row kind needs no case here.
     */
    public MultiTypeAdapter(Context context, List items, int viewType) {
        super();
        this.viewType = viewType;
        switch (viewType) {
            case 5: {
                this.context = context;
                this.items = items;
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                break;
            }
            case 6: {
                this.context = context;
                this.items = items;
                LayoutInflater inflater1 = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                break;
            }
            case 8:
                try {
                    this.context = context;
                    this.items = items;
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                } catch (Exception ignored) {
                }
                break;
            case 12:
                try {
                    this.context = context;
                    this.items = items;
                } catch (Exception ignored) {
                }
                break;
            case 13:
                try {
                    this.context = context;
                    this.items = items;
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                } catch (Exception ignored) {
                }
                break;
            default:
                try {
                    this.context = context;
                    this.items = items;
                    LayoutInflater inflater2 = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                } catch (Exception ignored) {
                }
                break;
        }
    }

    /**
     * Binds a ProductModel row for viewType 12 and is called only from onBindViewHolder. An item
     * counts as available only when getPrice1() and getTedad() are both positive. With price1 1000
     * and tedad 3 the formatted price shows and the basket button is made visible. With tedad 0 a
     * fixed label replaces the price and the button is hidden. An exception, such as a
     * ClassCastException from an element that is not a product, ends the bind at that step and
     * keeps whatever views were already set.
     */
    private void bindProduct(RecyclerView.ViewHolder holder, final int position) {
        ShimmerProductViewHolder productHolder = (ShimmerProductViewHolder) holder;
        List destinationList = this.items;
        try {
            productHolder.nameText.setText(((ProductModel) destinationList.get(position)).getName());
            View addToBasketButton = productHolder.addToBasketButton;
            TextView offPriceText = productHolder.offPriceText;
            TextView currentPriceText = productHolder.priceText;
            boolean available = ((ProductModel) destinationList.get(position)).getPrice1() > 0 && ((ProductModel) destinationList.get(position)).getTedad() > 0;
            if (available) {
                currentPriceText.setText(AppUtils.formatPrice(((ProductModel) destinationList.get(position)).getPrice1()));
                offPriceText.setText(AppUtils.formatPrice(((ProductModel) destinationList.get(position)).getPrice2()));
                addToBasketButton.setVisibility(View.VISIBLE);
            } else {
                // Only currentPriceText gets the fixed label. offPriceText keeps its old text, but
                // the next check hides it because available is false.
                currentPriceText.setText("ناموجود");
                addToBasketButton.setVisibility(View.GONE);
            }
            // A positive getPrice2() on an available item turns on the two-price display:
            // currentPriceText gets a strike-through and offPriceText is shown. Otherwise
            // only one price is visible.
            if (!available || ((ProductModel) destinationList.get(position)).getPrice2() <= 0) {
                offPriceText.setVisibility(View.GONE);
            } else {
                // Example: an item with price1 1000, price2 800 and tedad 2 shows 1000 struck
                // through beside 800 in red. The strike-through flag is OR-ed into the paint flags
                // that are already set.
                currentPriceText.setPaintFlags(currentPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                offPriceText.setVisibility(View.VISIBLE);
                currentPriceText.setTextColor(context.getResources().getColorStateList(2131100561));
                offPriceText.setTextColor(Color.parseColor("#ffcc0000"));
            }
            // The image URL is the fixed image base plus getPhoto(). skipMemoryCache(true)
            // together with DiskCacheStrategy.NONE makes Glide fetch the image again on every bind
            // instead of using a cached copy.
            RequestManager requestManager = Glide.with(context);
            JSONArray array = AppUtils.jsonArray;
            String url = "https://shop.example/image/" + ((ProductModel) destinationList.get(position)).getPhoto();
            ImageView image = productHolder.productImage;
            requestManager.load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(image);
            // Priority 1 shows the badge frame and hides the discount text. Priority 2 does the
            // reverse. Any other value hides both. All three branches give currentPriceText the
            // same colour resource, so it ends with that colour whatever the price state.
            if (((ProductModel) destinationList.get(position)).getPriority() == 1) {
                productHolder.badgeFrame.setVisibility(View.VISIBLE);
                productHolder.discountText.setVisibility(View.GONE);
                currentPriceText.setTextColor(context.getResources().getColorStateList(2131100561));
            } else if (((ProductModel) destinationList.get(position)).getPriority() == 2) {
                productHolder.badgeFrame.setVisibility(View.GONE);
                productHolder.discountText.setVisibility(View.VISIBLE);
                currentPriceText.setTextColor(context.getResources().getColorStateList(2131100561));
            } else {
                productHolder.badgeFrame.setVisibility(View.GONE);
                productHolder.discountText.setVisibility(View.GONE);
                currentPriceText.setTextColor(context.getResources().getColorStateList(2131100561));
            }
            addToBasketButton.setVisibility(View.GONE);
            // The listener gets this adapter, the bound position and the code 9. The other row
            // kinds that attach this listener pass 0, 4, 5 or 6 instead.
            View.OnClickListener onClickListener = new ItemClickListener(this, position, 9);
            holder.itemView.setOnClickListener(onClickListener);
        } catch (Exception ignored) {
        }
    }

    /**
     * Ignores the type argument and picks the layout from the viewType field. Each branch inflates
     * into parent with attachToRoot false, because RecyclerView attaches rows itself. It stores
     * the view in the itemView field, starts the slide_in_left animation on it and wraps it in the
     * matching holder. A failing animation is caught on its own, so the holder is still built. In
     * the branches for 10 and 12, though, the animation sits in the outer try, and a failure there
     * returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (viewType) {
            case 0: {
                AddressHolder address = null;
                try {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    itemView = inflater.inflate(2131558659, parent, false);
                    try {
                        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                        itemView.startAnimation(animation);
                    } catch (Exception ignored) {
                    }
                    address = new AddressHolder(itemView);
                } catch (Exception ignored) {
                }
                return address;
            }
            case 1: {
                ParentCategoryHolder selector = null;
                try {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    itemView = inflater.inflate(2131558660, parent, false);
                    try {
                        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                        itemView.startAnimation(animation);
                    } catch (Exception ignored) {
                    }
                    selector = new ParentCategoryHolder(itemView);
                    // Only the description and image views are looked up here for the
                    // parent-category row; onBindViewHolder relies on both being set.
                    selector.descriptionView = itemView.findViewById(2131363129);
                    selector.imageView = itemView.findViewById(2131362394);
                } catch (Exception ignored) {
                }
                return selector;
            }
            case 2: {
                CategoryHolder selector = null;
                try {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    itemView = inflater.inflate(2131558520, parent, false);
                    try {
                        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                        itemView.startAnimation(animation);
                    } catch (Exception ignored) {
                    }
                    selector = new CategoryHolder(itemView);
                    // The name and image views for a category row are looked up here, before
                    // onBindViewHolder fills them from CategoryParent.getName() and getImage().
                    selector.nameView = itemView.findViewById(2131363105);
                    selector.imageView = itemView.findViewById(2131362355);
                } catch (Exception ignored) {
                }
                return selector;
            }
            case 3: {
                CommentHolder selector = null;
                try {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    itemView = inflater.inflate(2131558524, parent, false);
                    try {
                        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                        itemView.startAnimation(animation);
                    } catch (Exception ignored) {
                    }
                    selector = new CommentHolder(itemView);
                    // Every field the comment bind writes (author, text, date and rating bar) is
                    // looked up here from the inflated view.
                    selector.authorView = itemView.findViewById(2131363105);
                    selector.textView = itemView.findViewById(2131363120);
                    selector.dateView = itemView.findViewById(2131363099);
                    selector.ratingBar = itemView.findViewById(2131362799);
                } catch (Exception ignored) {
                }
                return selector;
            }
            case 4: {
                FactorHolder selector = null;
                try {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    itemView = inflater.inflate(2131558530, parent, false);
                    try {
                        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                        itemView.startAnimation(animation);
                    } catch (Exception ignored) {
                    }
                    selector = new FactorHolder(itemView);
                } catch (Exception ignored) {
                }
                return selector;
            }
            case 5: {
                FactorSummaryHolder factor = null;
                try {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    itemView = inflater.inflate(2131558573, parent, false);
                    try {
                        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                        itemView.startAnimation(animation);
                    } catch (Exception ignored) {
                    }
                    factor = new FactorSummaryHolder(itemView);
                } catch (Exception ignored) {
                }
                return factor;
            }
            case 6: {
                FactorDetailHolder factor = null;
                try {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    itemView = inflater.inflate(2131558574, parent, false);
                    try {
                        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                        itemView.startAnimation(animation);
                    } catch (Exception ignored) {
                    }
                    factor = new FactorDetailHolder(itemView);
                    // The order-detail holder gets its date, id, price and status views here; the
                    // status view is what the order_status_id switch in onBindViewHolder writes
                    // to.
                    factor.dateView = itemView.findViewById(2131363099);
                    factor.idView = itemView.findViewById(2131363110);
                    factor.priceView = itemView.findViewById(2131363112);
                    factor.statusView = itemView.findViewById(2131362979);
                } catch (Exception ignored) {
                }
                return factor;
            }
            case 7: {
                FactorPriceHolder simpleViewHolder = null;
                try {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    itemView = inflater.inflate(2131558662, parent, false);
                    try {
                        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                        itemView.startAnimation(animation);
                    } catch (Exception ignored) {
                    }
                    simpleViewHolder = new FactorPriceHolder(itemView);
                } catch (Exception ignored) {
                }
                return simpleViewHolder;
            }
            case 8: {
                CategoryDetailHolder selector = null;
                try {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    itemView = inflater.inflate(2131558614, parent, false);
                    try {
                        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                        itemView.startAnimation(animation);
                    } catch (Exception ignored) {
                    }
                    selector = new CategoryDetailHolder(itemView);
                    selector.nameView = itemView.findViewById(2131363105);
                    // This layout is also inflated for viewType 10, where the same two ids are
                    // bound the other way round: the view used here as the name becomes the
                    // description there, and this description view becomes the title.
                    selector.descriptionView = itemView.findViewById(2131363103);
                } catch (Exception ignored) {
                }
                return selector;
            }
            case 9: {
                MessageHolder selector = null;
                try {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    itemView = inflater.inflate(2131558653, parent, false);
                    try {
                        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                        itemView.startAnimation(animation);
                    } catch (Exception ignored) {
                    }
                    selector = new MessageHolder(itemView);
                    // Only the title and text views are kept on the message holder, and only those
                    // two are filled during binding.
                    selector.titleView = itemView.findViewById(2131363058);
                    selector.textView = itemView.findViewById(2131363053);
                    TextView textTime = itemView.findViewById(2131363047);
                    LinearLayout layout = itemView.findViewById(2131362091);
                } catch (Exception ignored) {
                }
                return selector;
            }
            case 10: {
                DescriptionHolder factor = null;
                try {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    itemView = inflater.inflate(2131558614, parent, false);
                    Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                    itemView.startAnimation(animation);
                    factor = new DescriptionHolder(itemView);
                    // The ids are swapped compared with the viewType 8 branch, which inflates the
                    // same layout.
                    factor.descriptionView = itemView.findViewById(2131363105);
                    factor.titleView = itemView.findViewById(2131363103);
                } catch (Exception ignored) {
                }
                return factor;
            }
            case 11: {
                RadioFactorHolder selector = null;
                try {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    itemView = inflater.inflate(2131558785, parent, false);
                    try {
                        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                        itemView.startAnimation(animation);
                    } catch (Exception ignored) {
                    }
                    selector = new RadioFactorHolder(itemView);
                    // The radio button is stored on the holder so that onBindViewHolder can set
                    // its checked state and its CheckChangeListener for each row.
                    AppCompatRadioButton radioButton = itemView.findViewById(2131361854);
                    selector.radioButton = radioButton;
                    selector.descriptionView = itemView.findViewById(2131363105);
                    selector.titleView = itemView.findViewById(2131363103);
                } catch (Exception ignored) {
                }
                return selector;
            }
            case 12: {
                ShimmerProductViewHolder address = null;
                try {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    // The animation is not wrapped in its own try here. If it fails, the outer
                    // catch runs and null is returned instead of a ShimmerProductViewHolder.
                    itemView = inflater.inflate(2131558756, parent, false);
                    Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                    itemView.startAnimation(animation);
                    address = new ShimmerProductViewHolder(itemView);
                } catch (Exception ignored) {
                }
                return address;
            }
            default: {
                // Used for any viewType outside 0 to 12. The row has title, subtitle and price
                // views, which the default bind fills from a ProductModel.
                SimpleViewHolder simpleViewHolder = null;
                try {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    itemView = inflater.inflate(2131558770, parent, false);
                    try {
                        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                        itemView.startAnimation(animation);
                    } catch (Exception ignored) {
                    }
                    simpleViewHolder = new SimpleViewHolder(itemView);
                    simpleViewHolder.titleView = itemView.findViewById(2131363175);
                    simpleViewHolder.subtitleView = itemView.findViewById(2131363178);
                    simpleViewHolder.priceView = itemView.findViewById(2131363184);
                } catch (Exception ignored) {
                }
                return simpleViewHolder;
            }
        }
    }

    /**
     * Uses position directly as an index into items and casts that element to the model type of
     * the current viewType. Most branches wrap their whole body in one try, so the first failing
     * field stops the rest. A few branches set fields in separate tries so that a bad date or a
     * bad number does not block the other fields.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (viewType) {
            case 0: {
                // Copies telephone, state, name, address and family in that order. An exception at
                // one field leaves that field and the ones after it as they were.
                AddressHolder addressHolder = (AddressHolder) holder;
                List destinationList1 = this.items;
                try {
                    addressHolder.telephoneView.setText(((AddressViewModel) destinationList1.get(position)).getTelephone());
                    addressHolder.stateView.setText(((AddressViewModel) destinationList1.get(position)).getState());
                    addressHolder.nameView.setText(((AddressViewModel) destinationList1.get(position)).getName());
                    addressHolder.addressView.setText(((AddressViewModel) destinationList1.get(position)).getAddress());
                    addressHolder.familyView.setText(((AddressViewModel) destinationList1.get(position)).getFamily());
                } catch (Exception ignored) {
                }
                break;
            }
            case 1: {
                ParentCategoryHolder selectorHolderMain = (ParentCategoryHolder) holder;
                try {
                    // Shows the description and loads getPhoto() from the fixed image base, with
                    // caching turned off as in bindProduct. Clicks are reported with code 0.
                    selectorHolderMain.descriptionView.setText((((CategoryParent) items.get(position)).getDescription()));
                    RequestManager requestManager = Glide.with(context);
                    JSONArray array = AppUtils.jsonArray;
                    String url = "https://shop.example/image/" + ((CategoryParent) items.get(position)).getPhoto();
                    ImageView image = selectorHolderMain.imageView;
                    requestManager.load(url)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(image);
                    View.OnClickListener onClickListener = new ItemClickListener(this, position, 0);
                    holder.itemView.setOnClickListener(onClickListener);
                } catch (Exception ignored) {
                }

                break;
            }
            case 2: {
                CategoryHolder selectorHolder = (CategoryHolder) holder;
                try {
                    // Unlike the parent-category row, this row loads getImage() rather than
                    // getPhoto(). Clicks use code 4.
                    selectorHolder.nameView.setText((((CategoryParent) items.get(position)).getName()));
                    RequestManager requestManager = Glide.with(context);
                    JSONArray array = AppUtils.jsonArray;
                    String url = "https://shop.example/image/" + ((CategoryParent) items.get(position)).getImage();
                    ImageView image = selectorHolder.imageView;
                    requestManager.load(url)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(image);
                    View.OnClickListener onClickListener = new ItemClickListener(this, position, 4);
                    holder.itemView.setOnClickListener(onClickListener);
                } catch (Exception ignored) {
                }

                break;
            }
            case 3: {
                CommentHolder commentHolder = (CommentHolder) holder;
                List destinationCommentList = this.items;
                try {
                    // The author label is first name, a hyphen and last name (A and B give "A-B")
                    // when getFirstname() is non-empty. An empty first name shows getAuthor()
                    // instead. A null first name makes equals throw NullPointerException, and the
                    // catch also falls back to getAuthor().
                    if (!((CommentViewModel) destinationCommentList.get(position)).getFirstname().equals(""))
                        commentHolder.authorView.setText(((CommentViewModel) destinationCommentList.get(position)).getFirstname() + "-" + ((CommentViewModel) destinationCommentList.get(position)).getLastname());
                    else
                        commentHolder.authorView.setText(((CommentViewModel) destinationCommentList.get(position)).getAuthor());
                } catch (Exception e) {
                    commentHolder.authorView.setText(((CommentViewModel) destinationCommentList.get(position)).getAuthor());
                }
                // This line sits outside every try, so an exception here leaves onBindViewHolder
                // with that exception instead of being swallowed.
                commentHolder.textView.setText(((CommentViewModel) destinationCommentList.get(position)).getText());
                try {
                    // The rating bar is disabled so the displayed rating is read-only. Date.parse
                    // turns the date_added text into milliseconds, and AppUtils.formatDate turns
                    // the resulting Date into display text. Text that Date.parse rejects throws
                    // IllegalArgumentException, and dateView is left unchanged.
                    commentHolder.ratingBar.setRating(((CommentViewModel) destinationCommentList.get(position)).getRating());
                    commentHolder.ratingBar.setEnabled(false);
                    Date dateToCompare = new Date(Date.parse(((CommentViewModel) destinationCommentList.get(position)).getDate_added()));
                    String jalali = AppUtils.formatDate(dateToCompare);
                    commentHolder.dateView.setText(jalali);
                } catch (Exception ignored) {
                }
                break;
            }
            case 4: {
                FactorHolder factorHolder = (FactorHolder) holder;
                List destinationFactorComes = this.items;
                try {
                    factorHolder.titleView.setText(((FaktorViewModel) destinationFactorComes.get(position)).getTitle());
                    // Both prices are passed through AppUtils.formatPrice. items and
                    // destinationFactorComes are the same list, so the indexing agrees.
                    factorHolder.priceView.setText(AppUtils.formatPrice(((FaktorViewModel) items.get(position)).getPrice()));
                    factorHolder.price2View.setText(AppUtils.formatPrice(((FaktorViewModel) items.get(position)).getPrice2()));
                    try {
                        // A date that Date.parse accepts is shown reformatted. Any other value is
                        // shown exactly as stored, so a malformed date still appears instead of a
                        // blank view.
                        Date dateToCompare = new Date(Date.parse(((FaktorViewModel) destinationFactorComes.get(position)).getDate()));
                        String jalali = AppUtils.formatDate(dateToCompare);
                        factorHolder.dateView.setText(jalali);
                    } catch (Exception e) {
                        factorHolder.dateView.setText(((FaktorViewModel) destinationFactorComes.get(position)).getDate());
                    }
                    try {
                        // The description goes through the same date attempt. If it parses, it is
                        // shown formatted in descriptionDateView; a plain note that Date.parse
                        // rejects is shown unchanged through the catch.
                        Date dateToCompare = new Date(Date.parse(((FaktorViewModel) destinationFactorComes.get(position)).getDescription()));
                        String jalali = AppUtils.formatDate(dateToCompare);
                        factorHolder.descriptionDateView.setText(jalali);
                    } catch (Exception e) {
                        factorHolder.descriptionDateView.setText(((FaktorViewModel) destinationFactorComes.get(position)).getDescription());
                    }


                } catch (Exception ignored) {
                }
                break;
            }
            case 5: {
                FactorSummaryHolder factorSummaryHolder = (FactorSummaryHolder) holder;
                List destinationFactorSummary = this.items;
                try {
                    // Price is formatted; id and description are turned into strings with
                    // String.valueOf before display.
                    factorSummaryHolder.priceView.setText(AppUtils.formatPrice(((FaktorViewModel) items.get(position)).getPrice()));
                    factorSummaryHolder.idView.setText(String.valueOf(((FaktorViewModel) items.get(position)).getId()));
                    factorSummaryHolder.descriptionView.setText(String.valueOf(((FaktorViewModel) items.get(position)).getDescription()));
                    try {
                        // Unlike the order row for viewType 4, a date that cannot be parsed has no
                        // fallback here, so dateView keeps whatever text it had.
                        Date dateToCompare = new Date(Date.parse(((FaktorViewModel) destinationFactorSummary.get(position)).getDate()));
                        String jalali = AppUtils.formatDate(dateToCompare);
                        factorSummaryHolder.dateView.setText(jalali);
                    } catch (Exception e) {
                    }

                    // Maps order_status_id to a fixed label. Ids 13 and 14 share one label. Ids
                    // without a case, such as 4 or 6, leave statusView with its previous text.
                    // Clicks are reported with code 5.
                    switch (((FaktorViewModel) destinationFactorSummary.get(position)).getOrder_status_id()) {
                        case 1:
                            factorSummaryHolder.statusView.setText("در انتظار");
                            break;
                        case 2:
                            factorSummaryHolder.statusView.setText("در حال پردازش");
                            break;
                        case 3:
                            factorSummaryHolder.statusView.setText("ارسال شده");
                            break;
                        case 5:
                            factorSummaryHolder.statusView.setText("کامل شده");
                            break;
                        case 7:
                            factorSummaryHolder.statusView.setText("لغو شده");
                            break;
                        case 8:
                            factorSummaryHolder.statusView.setText("امتناع شده");
                            break;
                        case 9:
                            factorSummaryHolder.statusView.setText("برگشت لغو شده");
                            break;
                        case 10:

                            factorSummaryHolder.statusView.setText("ناموفق");
                            break;
                        case 11:
                            factorSummaryHolder.statusView.setText("بازپرداخت شده");
                            break;
                        case 12:
                            factorSummaryHolder.statusView.setText("برگشت خورده");
                            break;
                        case 13:
                            factorSummaryHolder.statusView.setText("وجه برگشت خورده توسط بانک");
                            break;
                        case 14:
                            factorSummaryHolder.statusView.setText("وجه برگشت خورده توسط بانک");
                            break;
                        case 20:
                            factorSummaryHolder.statusView.setText("تایید شد");
                            break;
                        case 22:
                            factorSummaryHolder.statusView.setText("آماده ارسال");
                            break;
                    }
                    View.OnClickListener onClickListener = new ItemClickListener(this, position, 5);
                    holder.itemView.setOnClickListener(onClickListener);
                } catch (Exception ignored) {
                }

                break;
            }
            case 6: {
                FactorDetailHolder factorDetailHolder = (FactorDetailHolder) holder;
				List destinationFactor = this.items;
				try {
					// Same fields as the summary row except the description; the date again has no
					// raw-text fallback when Date.parse fails.
					factorDetailHolder.priceView.setText(AppUtils.formatPrice(((FaktorViewModel) destinationFactor.get(position)).getPrice()));
					factorDetailHolder.idView.setText(String.valueOf(((FaktorViewModel) destinationFactor.get(position)).getId()));
					try {
						Date           dateToCompare = new Date(Date.parse(((FaktorViewModel) destinationFactor.get(position)).getDate()));
						String         jalali        = AppUtils.formatDate(dateToCompare);
						factorDetailHolder.dateView.setText(jalali);
					} catch (Exception e) {
					}
					// Same id-to-label mapping as the summary row, kept as a second copy, so a
					// label or a new status id must be added to both switches.
					switch (((FaktorViewModel) destinationFactor.get(position)).getOrder_status_id()) {
						case 1:
							factorDetailHolder.statusView.setText("در انتظار");
							break;
						case 2:
							factorDetailHolder.statusView.setText("در حال پردازش");
							break;
						case 3:
							factorDetailHolder.statusView.setText("ارسال شده");
							break;
						case 5:
							factorDetailHolder.statusView.setText("کامل شده");
							break;
						case 7:
							factorDetailHolder.statusView.setText("لغو شده");
							break;
						case 8:
							factorDetailHolder.statusView.setText("امتناع شده");
							break;
						case 9:
							factorDetailHolder.statusView.setText("برگشت لغو شده");
							break;
						case 10:

							factorDetailHolder.statusView.setText("ناموفق");
							break;
						case 11:
							factorDetailHolder.statusView.setText("بازپرداخت شده");
							break;
						case 12:
							factorDetailHolder.statusView.setText("برگشت خورده");
							break;
						case 13:
							factorDetailHolder.statusView.setText("وجه برگشت خورده توسط بانک");
							break;
						case 14:
							factorDetailHolder.statusView.setText("وجه برگشت خورده توسط بانک");
							break;
						case 20:
							factorDetailHolder.statusView.setText("تایید شد");
							break;
						case 22:
							factorDetailHolder.statusView.setText("آماده ارسال");
							break;
					}
					// Order-detail rows report clicks with code 6 and the bound position.
					View.OnClickListener onClickListener = new ItemClickListener(this, position, 6);
					holder.itemView.setOnClickListener(onClickListener);
				} catch (Exception ignored) {
				}
                break;
            }
            case 7: {
                FactorPriceHolder selectorFactor = (FactorPriceHolder) holder;
                List destinationSel = this.items;
                try {
                    // The title holds a number as text: Float.parseFloat turns "2500" into 2500.0
                    // before it is formatted as a price. A non-numeric title throws
                    // NumberFormatException, and because the two prices share this try, they are
                    // left unset too.
                    selectorFactor.titleView.setText(AppUtils.formatPrice(Float.parseFloat(((FaktorViewModel) items.get(position)).getTitle())));
                    selectorFactor.priceView.setText(AppUtils.formatPrice(((FaktorViewModel) items.get(position)).getPrice()));
                    selectorFactor.price2View.setText(AppUtils.formatPrice(((FaktorViewModel) items.get(position)).getPrice2()));
                } catch (Exception ignored) {
                }
                try {
                    // The date sits in its own try outside the price block, so it is still shown,
                    // formatted or as raw text, even when the price lines failed.
                    Date dateToCompare = new Date(Date.parse(((FaktorViewModel) destinationSel.get(position)).getDate()));
                    String jalali = AppUtils.formatDate(dateToCompare);
                    selectorFactor.dateView.setText(jalali);
                } catch (Exception e) {
                    selectorFactor.dateView.setText(((FaktorViewModel) destinationSel.get(position)).getDate());
                }
                break;
            }
            case 8: {
                CategoryDetailHolder selectorHolderCat = (CategoryDetailHolder) holder;
                try {
                    // Only name and description are bound for this row, and no click listener is
                    // attached.
                    selectorHolderCat.nameView.setText((((CategoryParent) items.get(position)).getName()));
                    selectorHolderCat.descriptionView.setText((((CategoryParent) items.get(position)).getDescription()));
                } catch (Exception ignored) {
                }

                break;
            }
            case 9: {
                MessageHolder messageViewHolder = (MessageHolder) holder;
                try {

                    // Message rows get title and text only; no listener is set, so tapping them
                    // does nothing here.
                    messageViewHolder.titleView.setText(((MessageModel) items.get(position)).getTitle());
                    messageViewHolder.textView.setText(((MessageModel) items.get(position)).getText());
                } catch (Exception ignored) {
                }

                break;
            }
            case 10: {
                DescriptionHolder descriptionHolder = (DescriptionHolder) holder;
                try {
                    // The title view is cleared on each bind and only the order description is
                    // shown. The ClickDispatcher receives code 29 and this adapter.
                    descriptionHolder.titleView.setText("");
                    descriptionHolder.descriptionView.setText(((FaktorViewModel) items.get(position)).getDescription());
                    ClickDispatcher listenerClass = new ClickDispatcher(29, this);
                    holder.itemView.setOnClickListener(listenerClass);
                } catch (Exception ignored) {
                }

                break;
            }
            case 11: {
                RadioFactorHolder radioFactorHolder = (RadioFactorHolder) holder;
                try {
                    radioFactorHolder.descriptionView.setText(((FaktorViewModel) items.get(position)).getDescription());
                    radioFactorHolder.titleView.setText(((FaktorViewModel) items.get(position)).getTitle());
                    // Reads the shared selection value m0_2.E. While it is 0, the bound item's id
                    // is stored there and this row is checked, so the first row bound after a
                    // reset becomes the selection. Each row is then checked only when its id
                    // equals the stored value: with 17 stored, the row with id 17 is checked and
                    // the row with id 42 is unchecked.
                    int pos = androidx.datastore.preferences.protobuf.m0_2.E;
                    CompoundButton radio = radioFactorHolder.radioButton;
                    // with nothing selected yet, the bound item becomes the selection
                    if (pos == 0) {
                        androidx.datastore.preferences.protobuf.m0_2.E = ((FaktorViewModel) items.get(position)).getId();
                        radio.setChecked(true);
                    }
                    if (androidx.datastore.preferences.protobuf.m0_2.E == ((FaktorViewModel) items.get(position)).getId())
                        radio.setChecked(true);
                    else
                        radio.setChecked(false);
                    // The listener is attached after the setChecked calls above, so those
                    // programmatic checks during this bind never reach the new
                    // CheckChangeListener. It receives this adapter, the position and the code 1.
                    radio.setOnCheckedChangeListener(new CheckChangeListener(this, position, 1));

                    View.OnClickListener listenerClass = new DrawerToggleClickListener(3);
                    itemView.setOnClickListener(listenerClass);
                } catch (Exception ignored) {
                }

                break;
            }
            case 12:
                // Product cards are bound in bindProduct to keep their price, badge and image
                // rules out of this switch.
                bindProduct(holder, position);
                break;
            default: {
                SimpleViewHolder productHolder = (SimpleViewHolder) holder;
                List destinationList = this.items;
                try {
                    // The view named priceView shows getTedad() as a plain number, not as a
                    // formatted price.
                    productHolder.titleView.setText(((ProductModel) destinationList.get(position)).getName());
                    productHolder.priceView.setText(String.valueOf(((ProductModel) destinationList.get(position)).getTedad()));
                    // The subtitle shows a price only when the description is empty: price2 if
                    // positive, otherwise price1. With an empty description, price1 500 and price2
                    // 0 it shows 500 formatted; with price2 450 it shows 450 formatted. A
                    // non-empty description is shown as written.
                    if (((ProductModel) destinationList.get(position)).getDescription().equals("")) {
                        if (((ProductModel) destinationList.get(position)).getPrice2() <= 0) {
                            productHolder.subtitleView.setText(AppUtils.formatPrice(((ProductModel) destinationList.get(position)).getPrice1()));
                        } else {
                            productHolder.subtitleView.setText(AppUtils.formatPrice(((ProductModel) destinationList.get(position)).getPrice2()));
                        }
                    } else
                        productHolder.subtitleView.setText(((ProductModel) destinationList.get(position)).getDescription());
                    // A tedad of -1 hides the count view; every other value leaves its visibility
                    // as it was.
                    if (((ProductModel) destinationList.get(position)).getTedad() == -1) {
                        productHolder.priceView.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }

                break;
            }
        }
    }

    /**
     * Every branch does the same thing: it returns the list size, or 0 when size() throws, for
     * example when items is null after the one-argument constructor.
     */
    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                try {
                    return items.size();
                } catch (Exception e) {
                    return 0;
                }
            case 1:
                try {
                    return items.size();
                } catch (Exception e) {
                    return 0;
                }
            case 2:
                try {
                    return items.size();
                } catch (Exception e) {
                    return 0;
                }
            case 3:
                try {
                    return items.size();
                } catch (Exception e) {
                    return 0;
                }
            case 4:
                try {
                    return items.size();
                } catch (Exception e) {
                    return 0;
                }
            case 5:
                try {
                    return items.size();
                } catch (Exception e) {
                    return 0;
                }
            case 6:
                try {
                    return items.size();
                } catch (Exception e) {
                    return 0;
                }
            case 7:
                try {
                    return items.size();
                } catch (Exception e) {
                    return 0;
                }
            case 8:
                try {
                    return items.size();
                } catch (Exception e) {
                    return 0;
                }
            case 9:
                try {
                    return items.size();
                } catch (Exception e) {
                    return 0;
                }
            case 10:
                try {
                    return items.size();
                } catch (Exception e) {
                    return 0;
                }
            case 11:
                try {
                    return items.size();
                } catch (Exception e) {
                    return 0;
                }
            case 12:
                try {
                    return items.size();
                } catch (Exception e) {
                    return 0;
                }
            default:
                try {
                    return items.size();
                } catch (Exception e) {
                    return 0;
                }
        }
    }


    // the position itself serves as the view type
    @Override
    public int getItemViewType(int position) {
        // RecyclerView pools recycled holders by view type, so returning the position gives each
        // row its own type and a holder is only reused at the position it was made for. Every
        // branch returns position, so viewType has no effect on the result.
        int type = viewType;
        switch (type) {
            case 1:
                return position;
            case 2:
                return position;
            case 3:
                return position;
            case 5:
                return position;
            default:
                return position;
        }
    }
}
