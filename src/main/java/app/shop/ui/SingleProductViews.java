/*
 * Holds references to the views and layout managers of a product screen, so other code can reach
 * them through one object. There is no constructor logic and there are no methods; every field is
 * public, mutable and null until some caller assigns it, so readers must allow for null if setup
 * has not run. Several fields are typed as plain View, so type-specific calls on them need a cast.
 */
package app.shop.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.shop.dialog.LoadingDialog;

public final class SingleProductViews {

    /**
     * Like any Android view, the views held here must be changed only from the UI thread of their
     * screen.
     */
    public Button submitButton;
    public RecyclerView bannerList;
    public RecyclerView pagerList;
    public TextView shippingText;
    public TabLayout tabLayout;
    public RecyclerView relatedList;
    public RecyclerView historyList;
    public RecyclerView productList;
    public TextView stockText;
    public TextView brandText;
    /**
     * A LayoutManager can be attached to only one RecyclerView at a time; RecyclerView rejects a
     * manager that is already attached elsewhere, so give each manager field to a single list.
     */
    public LinearLayoutManager shopLayoutManager;
    public TextView totalText;
    public RecyclerView shopList;
    public TextView titleText;
    public TextView subtitleText;
    public RecyclerView commentList;
    public RecyclerView categoryList;
    public TextView categoryText;
    public TextView discountText;
    /**
     * Typed as LoadingDialog, so callers can cancel it without a cast.
     */
    public LoadingDialog loadingDialog;
    public LinearLayout toolbarLayout;
    public LinearLayout loadingLayout;
    public LinearLayout errorLayout;
    public TextView errorText;
    public LinearLayout filterLayout;
    public LinearLayout actionLayout;
    public LinearLayout sortLayout;
    public TextView countText;
    public LinearLayout headerLayout;
    public CardView summaryCard;
    public LinearLayout bannerLayout;
    public TextView oldPriceText;
    public LinearLayout emptyLayout;
    public TextView priceText;
    public LinearLayout bodyLayout;
    public CardView topCard;
    public LinearLayout contentLayout;
    public CardView bottomCard;
    public TextView sellerText;
    /**
     * commentInput and commentEditText are two separate EditText fields, as are ratingBar and
     * commentRating; the code that writes one and the code that reads it must use the same field,
     * or they see different views or null.
     */
    public EditText commentInput;
    public RatingBar ratingBar;
    public GridLayoutManager shopGridManager;
    public GridLayoutManager productGridManager;
    public TextView emptyText;
    public TextView descriptionText;
    public RecyclerView gridList;
    public TextView ratingText;
    public GridLayoutManager categoryGridManager;
    public GridLayoutManager relatedGridManager;
    public LinearLayoutManager productLayoutManager;
    public LinearLayoutManager categoryLayoutManager;
    public LinearLayoutManager bannerLayoutManager;
    public LinearLayoutManager historyLayoutManager;
    public LinearLayoutManager commentLayoutManager;
    /**
     * View-typed fields accept any view; the caller casts them back, and a wrong cast throws
     * ClassCastException.
     */
    public View productsLayout;
    public View sendLayout;
    public View addCommentButton;
    public EditText commentEditText;
    public RatingBar commentRating;
    public View describeCard;
    public View informationCard;
    public View rightArrow;
    public View leftArrow;
    public TextView productCodeText;
    public TextView shareText;
    public TextView likeCountText;
    public TextView likeText;
    public TextView sharingText;
    public View commentsLayout;
    public View videoLayout;
    public RecyclerView videoRecycler;
    public GridLayoutManager videoLayoutManager;
    public RecyclerView imageRecycler;
    public LinearLayoutManager imageLayoutManager;
    public RecyclerView picsRecycler;
    public LinearLayoutManager picsLayoutManager;
    public RecyclerView categoryRecycler;
    public RecyclerView commentRecycler;
    public RecyclerView moreProductRecycler;
    public LinearLayoutManager moreProductLayoutManager;
    public RecyclerView proposalRecycler;
    public LinearLayoutManager proposalLayoutManager;
    public RecyclerView specialProductRecycler;
    public GridLayoutManager specialProductLayoutManager;
    public RecyclerView newProductRecycler;
    public GridLayoutManager newProductLayoutManager;
    public View productLayout;
    public View categoriesLayout;
    public View discountProductLayout;
    public View podatLayout;
    public View shareLayout;
    public View orderLayout;
    public TextView channelText;
    public TextView downloadDetailText;
    public TextView productPayText;
    public TextView addToCartText;
    public TextView favoriteText;
    public TextView buyProductText;
    public TextView productMessageText;
    public View productPayRestartLayout;
    /**
     * Panels switched by the product tabs (TabSelectedListener mode 2).
     */
    public View commonPanel;
    public View firstPanel;
    public View secondPanel;
    /**
     * Number dialled by MultiActionClickListener action 7.
     */
    public TextView phone;
}
