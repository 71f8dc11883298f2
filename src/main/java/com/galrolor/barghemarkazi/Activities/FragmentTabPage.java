/*
 * Builds one page of a tabbed screen, choosing its layout from the page index read from the
 * fragment arguments: a home page made of horizontal lists, a two-column category grid, or an
 * account page that depends on login state. For the home page, setupViews first binds layout
 * managers to the RecyclerViews held in homeViews, then eleven load methods each build their own
 * Retrofit client and enqueue an asynchronous request. Each request's callback gets a numeric
 * code, and all but the two slider requests also get this fragment or views from the page. Nearly
 * every method wraps its work in a catch-all, so a failure silently ends that method without
 * stopping the others.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.LayoutCallback;

import androidx.core.content.res.ResourcesCompat;

import app.measurement.SliderCallback;

import app.views.ActivityViews;

import app.shop.util.AppUtils;

import app.shop.ui.FragmentListener;
import app.shop.ui.HomeListHolder;
import app.shop.ui.ListResponseCallback;
import app.shop.ui.MenuClickListener;

import containers.BlogViews;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements View.OnClickListener, but clicks on page views go through MenuClickListener instances
 * instead, each built with this fragment and a code; the codes used here run from 0 to 11, each
 * exactly once.
 */
public class FragmentTabPage extends Fragment implements View.OnClickListener {
    /**
     * Holds the RecyclerViews and layout managers of the current page; a fresh HomeListHolder
     * replaces it on every onCreateView, so references to an earlier view are dropped.
     */
    public HomeListHolder homeViews;
    /**
     * Host activity, set from getActivity() in onCreate and again in onCreateView so it matches
     * the activity at view creation.
     */
    public FragmentActivity activity;
    /**
     * Selects the layout in onCreateView: 1 home, 2 refreshable category grid, 3 account, anything
     * else a plain category grid. It is set from ARG_PAGE in onCreate and stays 0 if that read
     * fails, which falls to the default branch.
     */
    public int pageIndex;

    // Sends the notification token to the server.
    public final void registerToken() {
        // Shows no loading dialog and fills no view; the reply goes to ListResponseCallback under
        // code 5, the only request in this class using that code.
        try {
            JSONArray jsonArray = AppUtils.jsonArray;
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setEmail(AppUtils.getToken(getActivity()));
            // Task.getResult throws if the token task has not completed yet, and the catch below
            // then drops the whole request without a retry. The email field is filled from
            // AppUtils.getToken, while the messaging token goes into the notification field.
            passViewModel.setTokenNotfication(String.valueOf(FirebaseMessaging.getInstance().getToken().getResult()));
            Call tokenCall = retrofit.create(RegisterAndLoginInterface.class).SetToken(passViewModel);
            tokenCall.enqueue(new ListResponseCallback(this, 5));
        } catch (Exception ignore) {
        }
    }

    /**
     * Load all activeSlider banners into the space.
     */
    public final void loadSlider() {
        // Sends only the pass, with no user token, so the request does not depend on login.
        // SliderCallback receives just code 22, with no view or fragment.
        try {
            PassViewModel passViewModel = new PassViewModel();
            JSONArray jsonArray = AppUtils.jsonArray;
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build();
            Call sliderModelCall = retrofit.create(RegisterAndLoginInterface.class).Slider(passViewModel);
            sliderModelCall.enqueue(new SliderCallback(22));
        } catch (Exception ignored) {
        }
    }

    /**
     * Load all activeSlider banners into the space.
     */
    public final void loadSlider4() {
        // Same request shape as loadSlider but against Slider4, answered under code 23, so the two
        // banner responses arrive with different codes.
        try {
            PassViewModel passViewModel = new PassViewModel();
            JSONArray jsonArray = AppUtils.jsonArray;
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build();
            Call sliderModelCall = retrofit.create(RegisterAndLoginInterface.class).Slider4(passViewModel);
            sliderModelCall.enqueue(new SliderCallback(23));
        } catch (Exception ignored) {
        }
    }

    /**
     * Load the list of products newly added.
     */
    public final void loadNewProducts() {
        // Sends the stored user token along with the pass; ListResponseCallback receives code 0.
        try {
            JSONArray jsonArray = AppUtils.jsonArray;
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getContext()));
            Call productsList = retrofit.create(RegisterAndLoginInterface.class).GetNewProduct(passViewModel);
            productsList.enqueue(new ListResponseCallback(this, 0));
        } catch (Exception ignored) {
        }
    }

    /**
     * This method is responsible for fetching the special products from the server.
     */
    public final void loadSpecialProducts(View view) {
        // The lay_special container is found before the request and handed to LayoutCallback with
        // code 19, so the callback is given its target directly. view must be the inflated home
        // layout, otherwise findViewById returns null.
        try {
            LinearLayout mainLay = view.findViewById(R.id.lay_special);
            JSONArray jsonArray = AppUtils.jsonArray;
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getContext()));
            Call productsList = retrofit.create(RegisterAndLoginInterface.class).GetSpecialProduct(passViewModel);
            productsList.enqueue(new LayoutCallback(mainLay, 19, this));
        } catch (Exception ignored) {
        }
    }

    /**
     * This method is responsible for fetching the discounted products from the server.
     */
    public final void loadOffProducts(View view) {
        // Unlike the other product lists, the reply goes to a BlogViews callback built with this
        // fragment, the lay_off container, the frame_product_off frame, code 14 and false.
        try {
            LinearLayout mainLay = view.findViewById(R.id.lay_off);
            FrameLayout f_imag = view.findViewById(R.id.frame_product_off);
            JSONArray jsonArray = AppUtils.jsonArray;
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getContext()));
            Call productsList = retrofit.create(RegisterAndLoginInterface.class).GetOffProduct(passViewModel);
            productsList.enqueue(new BlogViews(this, mainLay, f_imag, 14, false));
        } catch (Exception ignored) {
        }
    }

    /**
     * This method helps us to fetch the list of all available categories to show for user.
     */
    public final void loadCategories() {
        // Sends the pass and user token and is answered under ListResponseCallback code 3; the
        // order of setPass, setToken and building the client does not matter, since nothing is
        // sent until enqueue.
        try {
            PassViewModel passViewModel = new PassViewModel();
            JSONArray jsonArray = AppUtils.jsonArray;
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getContext()));
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build();
            Call categoryList = retrofit.create(RegisterAndLoginInterface.class).SeeCategoryCustomer(passViewModel);
            categoryList.enqueue(new ListResponseCallback(this, 3));
        } catch (Exception ignored) {
        }
    }

    /**
     * Fetches the special timer and shows it in the timer views.
     *
     * @param view The view for finding the main timer view we've created in the layout.
     */
    public final void loadTimerSpecial(View view) {
        // Finds the timer container and the hour, minute and second TextViews before building the
        // request, so all four can be stored on the callback below. No user token is sent here.
        try {
            LinearLayout mainLay = view.findViewById(R.id.lay_special_timer);
            TextView tvHour = view.findViewById(R.id.et_hour);
            TextView tvMinut = view.findViewById(R.id.et_min);
            TextView tvSecond = view.findViewById(R.id.et_sec);
            JSONArray jsonArray = AppUtils.jsonArray;
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            Call productsList = retrofit.create(RegisterAndLoginInterface.class).GetTimerSpecial(passViewModel);
            // ActivityViews is the Retrofit callback itself. It also gets this fragment through
            // page.
            ActivityViews callback = new ActivityViews();
            callback.page = this;
            callback.container = mainLay;
            callback.hoursView = tvHour;
            callback.minutesView = tvMinut;
            callback.secondsView = tvSecond;
            // The fields are assigned before enqueue, so they are already in place when any
            // response is delivered.
            productsList.enqueue(callback);
        } catch (Exception ignored) {
        }
    }

    /**
     * A method that helps us to fetch the visited products.
     */
    public final void loadVisitedProducts() {
        // Sends pass and user token; ListResponseCallback receives code 1.
        try {
            JSONArray jsonArray = AppUtils.jsonArray;
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getContext()));
            Call productsList = retrofit.create(RegisterAndLoginInterface.class).GetVisitProduct(passViewModel);
            productsList.enqueue(new ListResponseCallback(this, 1));
        } catch (Exception ignored) {
        }

    }

    /**
     * A method that's responsible for fetching tah-dig products.
     */
    public final void loadTahDig() {
        // Sends pass and user token; ListResponseCallback receives code 2.
        try {
            JSONArray jsonArray = AppUtils.jsonArray;
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getContext()));
            Call productsList = retrofit.create(RegisterAndLoginInterface.class).TahDig(passViewModel);
            productsList.enqueue(new ListResponseCallback(this, 2));
        } catch (Exception ignored) {
        }
    }


    /**
     * A method that's responsible for fetching the best categories.
     */
    public final void loadBestCategories() {
        // Sends pass and user token; ListResponseCallback receives code 4.
        try {
            JSONArray jsonArray = AppUtils.jsonArray;
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getContext()));
            Call productsList = retrofit.create(RegisterAndLoginInterface.class).GetAllBestCategory(passViewModel);
            productsList.enqueue(new ListResponseCallback(this, 4));
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets up the click listeners, title fonts, shimmers and lists of the home page.
     *
     * @param view The home page view.
     */
    public final void setupViews(View view) {
        // Everything runs in one try, so the first lookup that returns null or casts wrongly
        // throws, and every later step, including the RecyclerView setup, is skipped silently. The
        // six CardViews get MenuClickListener codes 10, 11 and 0 to 3.
        try {
            ((CardView) (view.findViewById(R.id.address))).setOnClickListener(new MenuClickListener(this, 10));
            ((CardView) (view.findViewById(R.id.addressSearch))).setOnClickListener(new MenuClickListener(this, 11));
            ((CardView) (view.findViewById(R.id.layFoodFull))).setOnClickListener(new MenuClickListener(this, 0));
            ((CardView) (view.findViewById(R.id.layFoodHalf))).setOnClickListener(new MenuClickListener(this, 1));
            ((CardView) (view.findViewById(R.id.layFoodEspisalFull))).setOnClickListener(new MenuClickListener(this, 2));
            ((CardView) (view.findViewById(R.id.layFoodEspisalHalf))).setOnClickListener(new MenuClickListener(this, 3));
            TextView title = (TextView) view.findViewById(R.id.txt_title1);
            // The font is loaded once and reused for all nine titles; getActivity() must be
            // non-null, which holds only while the fragment is attached.
            Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.byekan);
            title.setTypeface(typeface);
            ((ShimmerLayout) view.findViewById(R.id.shimmer_title1)).startShimmerAnimation();
            title = (TextView) view.findViewById(R.id.txt_title2);
            title.setTypeface(typeface);
            ((ShimmerLayout) view.findViewById(R.id.shimmer_title2)).startShimmerAnimation();
            title = (TextView) view.findViewById(R.id.txt_title3);
            title.setTypeface(typeface);
            ((ShimmerLayout) view.findViewById(R.id.shimmer_title3)).startShimmerAnimation();
            title = (TextView) view.findViewById(R.id.txt_title4);
            title.setTypeface(typeface);
            ((ShimmerLayout) view.findViewById(R.id.shimmer_title4)).startShimmerAnimation();
            title = (TextView) view.findViewById(R.id.txt_title5);
            title.setTypeface(typeface);
            ((ShimmerLayout) view.findViewById(R.id.shimmer_title5)).startShimmerAnimation();
            // Titles 6 to 9 get the font but start no shimmer; the shimmers that run are those of
            // titles 1 to 5 and the menu.
            title = (TextView) view.findViewById(R.id.txt_title6);
            title.setTypeface(typeface);
            title = (TextView) view.findViewById(R.id.txt_title7);
            title.setTypeface(typeface);
            title = (TextView) view.findViewById(R.id.txt_title8);
            title.setTypeface(typeface);
            title = (TextView) view.findViewById(R.id.txt_title9);
            title.setTypeface(typeface);
            ((ShimmerLayout) view.findViewById(R.id.shimmer_menu)).startShimmerAnimation();

            // fullScroll runs before setSmoothScrollingEnabled(false), so this first jump to the
            // bottom still uses the default smooth behaviour and only later scrolls jump directly.
            final NestedScrollView nsv = view.findViewById(R.id.nested);
            nsv.fullScroll(View.FOCUS_DOWN);
            nsv.setSmoothScrollingEnabled(false);

            homeViews.bannerList = view.findViewById(R.id.rv_slider);
            // A GridLayoutManager with span count 1 and horizontal orientation lays the banners
            // out in one row that scrolls sideways, matching the LinearLayoutManagers below.
            homeViews.firstGrid = new GridLayoutManager(getActivity(), 1);
            homeViews.firstGrid.setOrientation(GridLayoutManager.HORIZONTAL);
            homeViews.bannerList.setLayoutManager(homeViews.firstGrid);

            homeViews.productList = view.findViewById(2131362811);
            // Each list gets its own horizontal, non-reversed LinearLayoutManager, because a
            // RecyclerView layout manager can be attached to only one RecyclerView at a time.
            homeViews.firstLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            homeViews.productList.setLayoutManager(homeViews.firstLayout);

            homeViews.categoryList = view.findViewById(R.id.rv_slider2);
            homeViews.secondLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            homeViews.categoryList.setLayoutManager(homeViews.secondLayout);

            homeViews.featureList = view.findViewById(R.id.rv_slider3);
            homeViews.thirdLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            homeViews.featureList.setLayoutManager(homeViews.thirdLayout);

            homeViews.filterList = view.findViewById(R.id.rv_slider4);
            homeViews.fourthLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            homeViews.filterList.setLayoutManager(homeViews.fourthLayout);

            homeViews.sliderList = view.findViewById(R.id.rv_slider5);
            homeViews.fifthLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            homeViews.sliderList.setLayoutManager(homeViews.fifthLayout);

            // Here commentList is rv_comment; on category pages loadParentCategories stores a
            // different view in the same field.
            homeViews.commentList = view.findViewById(R.id.rv_comment);
            homeViews.sixthLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            homeViews.commentList.setLayoutManager(homeViews.sixthLayout);
        } catch (Exception ignored) {
        }
    }


    /**
     * This method is responsible for fetching all available parent categories and
     * showing them for user.
     *
     * @param view This parameter is actually a tab view.
     */
    public final void loadParentCategories(View view) {
        // On category pages the commentList field holds the rv_slider list, laid out as a
        // two-column vertical grid. homeViews was created fresh in onCreateView, so this does not
        // touch a home page's holder.
        try {
            // Modifying main wrapping views
            homeViews.commentList = view.findViewById(R.id.rv_slider);
            homeViews.secondGrid = new GridLayoutManager(getActivity(), 2);
            homeViews.secondGrid.setOrientation(GridLayoutManager.VERTICAL);
            homeViews.commentList.setLayoutManager(homeViews.secondGrid);
            PassViewModel passViewModel = new PassViewModel();
            JSONArray jsonArray = AppUtils.jsonArray;

            // Only the pass is sent, with no user token, so this request does not depend on login.
            passViewModel.setPass("API_PASS_PLACEHOLDER");

            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build();

            Call categoryList = retrofit.create(RegisterAndLoginInterface.class).GetAllParentCategory(passViewModel);

            // Code 6 sets this reply apart from the home page requests, which use
            // ListResponseCallback codes 0 to 5.
            categoryList.enqueue(new ListResponseCallback(this, 6));
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the view of this page: the home page for page 1, the account page
     * for page 3 and the parent categories list otherwise.
     *
     * @param manager  The layout inflater for inflating our layouts into the main container.
     * @param viewPage ViewGroup for the layouts to be inflated into.
     * @param saved    The saved instance state.
     * @return View pageView
     */
    @Override
    public final View onCreateView(LayoutInflater manager, ViewGroup viewPage, Bundle saved) {
        // homeViews is rebuilt before any branch, so setupViews and loadParentCategories always
        // write into a holder made for this view.
        try {
            this.activity = this.getActivity();
            homeViews = new HomeListHolder();
            // Example: ARG_PAGE = 2 gives the category grid with pull-to-refresh; with no
            // arguments, onCreate leaves pageIndex at 0 and the default branch gives the same grid
            // without refresh.
            switch (pageIndex) {
                case 1: {
                    View view = manager.inflate(R.layout.home, viewPage, false);

                    // setupViews must run first to bind the layout managers. The requests below
                    // are enqueued asynchronously, and Retrofit delivers Android callbacks on the
                    // main thread, so no response can run before this method returns the view.
                    setupViews(view);
                    loadCategories();
                    loadTimerSpecial(view);
                    loadSlider();
                    loadSlider4();
                    registerToken();
                    loadNewProducts();
                    loadSpecialProducts(view);
                    loadOffProducts(view);
                    loadVisitedProducts();
                    loadTahDig();
                    loadBestCategories();
                    return view;
                }
                case 2: {
                    View view = manager.inflate(R.layout.recycler_view_layout, viewPage, false);
                    loadParentCategories(view);
                    // Pull-to-refresh is wired after the first load, with a BlogViews handler
                    // under code 15 given this fragment, the page view and the frame; the
                    // last-update time is tied to this fragment.
                    PtrClassicFrameLayout frameLayout = view.findViewById(R.id.refreshLayout);
                    frameLayout.setLastUpdateTimeRelateObject(this);
                    frameLayout.setPtrHandler(new BlogViews(this, view, frameLayout, 15, false));
                    return view;
                }
                case 3: {
                    try {
                        // A login status of 0 shows the none_login layout, whose button gets
                        // MenuClickListener code 4; any other value builds the account view.
                        if (AppUtils.getLoginStatus(getContext()) == 0) {
                            View view = manager.inflate(R.layout.none_login, viewPage, false);
                            ((LinearLayout) view.findViewById(R.id.btn_login)).setOnClickListener(new MenuClickListener(this, 4));
                            return view;
                        } else {
                            View view = manager.inflate(R.layout.login, viewPage, false);
                            TextView txtCustomerType = view.findViewById(R.id.txt_CustomerType);
                            // Customer types 1, 2 and 3 each set a fixed label, and any other
                            // value leaves the layout's own text; getCustomerType is read again
                            // for each test.
                            if (AppUtils.getCustomerType(getContext()) == 1) {
                                txtCustomerType.setText("مشتری تکی");
                            } else if (AppUtils.getCustomerType(getContext()) == 2) {
                                txtCustomerType.setText("مشتری عمده");
                            } else if (AppUtils.getCustomerType(getContext()) == 3) {
                                txtCustomerType.setText("مشتری مغازه دار");
                            }
                            TextView txtLogClick = view.findViewById(R.id.txt_logout);
                            txtLogClick.setOnClickListener(new MenuClickListener(this, 5));
                            TextView txtUserName = view.findViewById(R.id.txt_UserName);
                            txtUserName.setText(AppUtils.getUserName(getContext()));
                            TextView txtWallet = view.findViewById(R.id.txt_wallet);
                            TextView txtTrans = view.findViewById(R.id.txt_transaction);
                            // Each balance is kept in its own private SharedPreferences file under
                            // a key with the same name, defaults to 0 when absent, and is
                            // formatted by AppUtils.formatPrice.
                            SharedPreferences walletSt = getContext().getSharedPreferences("Wallet", 0);
                            txtWallet.setText(AppUtils.formatPrice(walletSt.getFloat("Wallet", 0)));
                            SharedPreferences walletGfit = getContext().getSharedPreferences("GiftCredits", 0);
                            TextView txtWalletGift = view.findViewById(R.id.txt_wallet_gift);
                            txtWalletGift.setText(AppUtils.formatPrice(walletGfit.getFloat("GiftCredits", 0)));
                            SharedPreferences walletEstimate = getContext().getSharedPreferences("WalletExpier", 0);
                            TextView txtEstTotal = view.findViewById(R.id.txt_estimated_total);
                            txtEstTotal.setText(AppUtils.formatPrice(walletEstimate.getFloat("WalletExpier", 0)));
                            CardView cardFavorites = view.findViewById(R.id.cd_Favorites);
                            // Account actions use MenuClickListener codes 6 for favorites, 7 for
                            // order tracking, 8 for transactions and 9 for account deletion.
                            cardFavorites.setOnClickListener(new MenuClickListener(this, 6));
                            TextView txtTrackingOrders = view.findViewById(R.id.txt_tracking_orders);
                            txtTrackingOrders.setOnClickListener(new MenuClickListener(this, 7));
                            txtTrans.setOnClickListener(new MenuClickListener(this, 8));
                            CardView btnDeleteAccount = view.findViewById(R.id.btn_delete_account);
                            btnDeleteAccount.setOnClickListener(new MenuClickListener(this, 9));
                            return view;
                        }
                    } catch (Exception ignore) {
                    }
                    // Reached only when the inner try throws, for example when a lookup in the
                    // account layout returns null, so the user sees the none_login layout instead.
                    return manager.inflate(R.layout.none_login, viewPage, false);
                }
                default: {
                    View view = manager.inflate(R.layout.recycler_view_layout, viewPage, false);
                    loadParentCategories(view);
                    return view;
                }
            }
        } catch (Exception ignored) {
            // A null view leaves the page empty; the exception is not logged.
            return null;
        }
    }

    /**
     * Requires the host activity to implement FragmentListener; a host that does not fails at
     * attach time with a ClassCastException.
     */
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            FragmentListener mListener = (FragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Runs before onCreateView, so pageIndex is known when the layout is chosen; if getArguments()
     * returns null, the call throws inside the try and pageIndex stays 0.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.activity = this.getActivity();
            pageIndex = getArguments().getInt("ARG_PAGE");
        } catch (Exception ignored) {
        }
    }

    /**
     * Required by View.OnClickListener and does nothing; this class never registers itself as a
     * click listener.
     */
    @Override
    public final void onClick(View v) {

    }

}
