/*
 * Builds the home screen fragment. It inflates one layout and caches it, binds its sliders,
 * labels, cards and horizontal lists into a shared HomeViews holder, and then queues a series of
 * asynchronous shop API requests. The replies go to HomeCallback, CategoryViews, DataStoreHolder
 * and OfferProductsCallback objects, each of which receives this fragment. onCreateView creates
 * homeViews before it calls bindViews, so the holder exists before any request is queued. Each
 * request builds its own Retrofit client with a Gson converter and sends a PassViewModel carrying
 * the fixed pass value and usually the stored user token. Each group of steps sits in its own try
 * block with an empty catch, so a failure in one group does not stop the groups after it.
 */
package com.galrolor.barghemarkazi.Fragment;

import androidx.core.content.res.ResourcesCompat;

import app.shop.util.AppUtils;

import app.data.DataStoreHolder;

import app.home.listeners.HomeCallback;
import app.home.listeners.HomeClickListener2;
import app.home.listeners.HomeViews;

import offer.OfferProductsCallback;

import app.views.CategoryViews;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellerio.imageslider.ImageSlider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.Timer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fields are public, and this instance is handed to every listener and callback created here,
 * so those classes can read the same views through it.
 */
public class FragmentHomeMain extends Fragment {
    /**
     * Null until the first onCreateView, then reused, so bindViews and all of its requests run at
     * most once per fragment instance.
     */
    public View rootView;
    /**
     * Created together with homeViews, only on the first onCreateView.
     */
    public Timer refreshTimer;

    /**
     * Holds the bound views and layout managers. It is null until onCreateView creates it, so
     * bindViews must not be called before that.
     */
    public HomeViews homeViews;

    /**
     * Binds the home layout into homeViews, attaches click listeners, starts the shimmer
     * placeholders and then queues every home-screen request in a fixed order. The view must be
     * the inflated fragment_home root, because every lookup, including those in
     * loadSpecialProducts and loadOffProducts, goes through it.
     */
    public final void bindViews(View view) {
        // A failed lookup or cast anywhere in this block skips the rest of the binding, and fields
        // not yet set stay null; the request blocks below still run.
        try {
            this.homeViews.topSlider = (ImageSlider) view.findViewById(R.id.fm_slider_iv1);
            this.homeViews.bottomSlider = (ImageSlider) view.findViewById(R.id.fm_slider_iv2);
            this.homeViews.titleText1 = (TextView) view.findViewById(R.id.fm_categories_title);
            this.homeViews.moreText4 = (TextView) view.findViewById(R.id.fm_more8);
            this.homeViews.titleText2 = (TextView) view.findViewById(R.id.fm_pro_title);
            this.homeViews.titleText3 = (TextView) view.findViewById(R.id.fm_shop_title);
            this.homeViews.titleText4 = (TextView) view.findViewById(R.id.fm_new_product_title);
            this.homeViews.moreText1 = (TextView) view.findViewById(R.id.fm_more3);
            this.homeViews.moreText2 = (TextView) view.findViewById(R.id.fm_more4);
            this.homeViews.moreText3 = (TextView) view.findViewById(R.id.fm_more5);
            this.homeViews.moreText5 = (TextView) view.findViewById(R.id.category_tv2_moretext);
            // HomeClickListener2 codes run from 0 to 15 and each is used once in this method, so a
            // code identifies one view. For example, moreText5 gets 0, the cards fm_cv1 to fm_cv4
            // get 9 to 12, and more_cat gets 15.
            this.homeViews.moreText5.setOnClickListener(new HomeClickListener2(this,0));
            this.homeViews.moreText3.setOnClickListener(new HomeClickListener2(this,1));
            this.homeViews.moreText2.setOnClickListener(new HomeClickListener2(this,2));
            this.homeViews.moreText1.setOnClickListener(new HomeClickListener2(this,3));
            this.homeViews.titleText4.setOnClickListener(new HomeClickListener2(this,4));
            this.homeViews.titleText3.setOnClickListener(new HomeClickListener2(this,5));
            this.homeViews.titleText2.setOnClickListener(new HomeClickListener2(this,6));
            this.homeViews.titleText1.setOnClickListener(new HomeClickListener2(this,7));
            this.homeViews.moreText4.setOnClickListener(new HomeClickListener2(this,8));
            // The header layout is kept in homeViews because loadPishForoshProducts hides it when
            // its request cannot be queued.
            this.homeViews.headerLayout = (LinearLayout) view.findViewById(R.id.fm_header);
            ((CardView) view.findViewById(R.id.fm_cv1)).setOnClickListener(new HomeClickListener2(this,9));
            ((CardView) view.findViewById(R.id.fm_cv2)).setOnClickListener(new HomeClickListener2(this,10));
            ((CardView) view.findViewById(R.id.fm_cv3)).setOnClickListener(new HomeClickListener2(this,11));
            ((CardView) view.findViewById(R.id.fm_cv4)).setOnClickListener(new HomeClickListener2(this,12));
            ((CardView) view.findViewById(R.id.cv_new)).setOnClickListener(new HomeClickListener2(this,13));
            ((CardView) view.findViewById(R.id.cv_offer)).setOnClickListener(new HomeClickListener2(this, 14));
            TextView p1=(TextView) view.findViewById(R.id.tv_title_cv1);
            // One font instance, loaded through ResourcesCompat with the activity as context, is
            // shared by every label below. getActivity() is non-null here because the fragment is
            // attached while onCreateView runs.
            Typeface byn= ResourcesCompat.getFont(getActivity(), R.font.byekan);
            p1.setTypeface(byn);
            TextView p2=(TextView) view.findViewById(R.id.tv_title_offer);
            p2.setTypeface(byn);
            // The offer card title is fixed text set in code, replacing whatever the layout holds.
            p2.setText("ویژه های شما");
            // Each shimmer placeholder starts animating as soon as it is found, before any data
            // request has been queued.
            ShimmerLayout shimmerLayout = (ShimmerLayout) view.findViewById(R.id.fm_shimmer_layout1);
            shimmerLayout.startShimmerAnimation();
            ShimmerLayout shimmerLayout2 = (ShimmerLayout) view.findViewById(R.id.fm_shimmer_layout2);
            shimmerLayout2.startShimmerAnimation();
            ShimmerLayout shimmerLayout3 = (ShimmerLayout) view.findViewById(R.id.fm_shimmer_layout3);
            shimmerLayout3.startShimmerAnimation();

            ((TextView) view.findViewById(R.id.tv_section_title1)).setTypeface(byn);
            ((TextView) view.findViewById(R.id.tv_last_edit_title)).setTypeface(byn);
            ShimmerLayout shimmerLayout4 = (ShimmerLayout) view.findViewById(R.id.fm_shimmer_layout4);
            shimmerLayout4.startShimmerAnimation();
            ((TextView) view.findViewById(R.id.tv_section_title2)).setTypeface(byn);
            ShimmerLayout shimmerLayout5 = (ShimmerLayout) view.findViewById(R.id.fm_shimmer_layout5);
            shimmerLayout5.startShimmerAnimation();
            ((TextView) view.findViewById(R.id.tv_section_title3)).setTypeface(byn);
            ShimmerLayout shimmerLayout8 = (ShimmerLayout) view.findViewById(R.id.fm_shimmer_layout7);
            shimmerLayout8.startShimmerAnimation();
            ((TextView) view.findViewById(R.id.tv_section_title4)).setTypeface(byn);
            ShimmerLayout shimmerLayout9 = (ShimmerLayout) view.findViewById(R.id.fm_shimmer_layout8);
            shimmerLayout9.startShimmerAnimation();
            ((TextView) view.findViewById(R.id.tv_section_title5)).setTypeface(byn);
            ((TextView) view.findViewById(R.id.tv_section_title6)).setTypeface(byn);
            ((TextView) view.findViewById(R.id.tv_section_title7)).setTypeface(byn);
            ((TextView) view.findViewById(R.id.tv_section_title8)).setTypeface(byn);


            // more_cat gets the shared font and listener code 15, the last code used in this
            // method.
            TextView more=(TextView) view.findViewById(R.id.more_cat);
            more.setTypeface(byn);
            more.setOnClickListener(new HomeClickListener2(this,15));

            ShimmerLayout shimmerLayout6 = (ShimmerLayout) view.findViewById(R.id.fm_shimmer_layout6);
            shimmerLayout6.startShimmerAnimation();
            ShimmerLayout shimmerLayout7 = (ShimmerLayout) view.findViewById(R.id.fm_shimmer_layout17);
            shimmerLayout7.startShimmerAnimation();

            // Smooth scrolling is turned off on the outer scroll view that contains all the
            // horizontal lists below.
            NestedScrollView parentScrollView = (NestedScrollView) view.findViewById(R.id.fm_parent_scrollview);
            parentScrollView.setSmoothScrollingEnabled(false);
            this.homeViews.categoryRecycler = (RecyclerView) view.findViewById(R.id.fm_category_recycler);
            // A GridLayoutManager with a span count of 1 and horizontal orientation lays the
            // categories out as a single row that scrolls sideways.
            this.homeViews.gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            this.homeViews.gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            this.homeViews.categoryRecycler.setLayoutManager(this.homeViews.gridLayoutManager);
            this.homeViews.categoryList = (RecyclerView) view.findViewById(R.id.fm_category_recycler2);
            // Every other list gets its own unreversed horizontal LinearLayoutManager. A
            // RecyclerView layout manager can be attached to only one list, so each list needs a
            // fresh instance.
            this.homeViews.categoryLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            this.homeViews.categoryList.setLayoutManager(this.homeViews.categoryLayoutManager);
            this.homeViews.shopList = (RecyclerView) view.findViewById(R.id.fm_shop_recycler2);
            this.homeViews.productLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            this.homeViews.shopList.setLayoutManager(this.homeViews.productLayoutManager);
            this.homeViews.productList = (RecyclerView) view.findViewById(R.id.fm_pro_recycler2);
            this.homeViews.shopLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            this.homeViews.productList.setLayoutManager(this.homeViews.shopLayoutManager);
            this.homeViews.productRecycler = (RecyclerView) view.findViewById(R.id.fm_pro_recycler);
            this.homeViews.bannerLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            this.homeViews.productRecycler.setLayoutManager(this.homeViews.bannerLayoutManager);
            this.homeViews.shopRecycler = (RecyclerView) view.findViewById(R.id.fm_shop_recycler);
            this.homeViews.newsLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            this.homeViews.shopRecycler.setLayoutManager(this.homeViews.newsLayoutManager);
            this.homeViews.bannerRecycler = (RecyclerView) view.findViewById(R.id.fm_banner);
            this.homeViews.brandLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            this.homeViews.bannerRecycler.setLayoutManager(this.homeViews.brandLayoutManager);
            this.homeViews.newsRecycler = (RecyclerView) view.findViewById(R.id.fm_news);
            this.homeViews.featureLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            this.homeViews.newsRecycler.setLayoutManager(this.homeViews.featureLayoutManager);
            this.homeViews.offerRecycler = (RecyclerView) view.findViewById(R.id.fm_featured);
            this.homeViews.recentLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            this.homeViews.offerRecycler.setLayoutManager(this.homeViews.recentLayoutManager);
            this.homeViews.brandRecycler = (RecyclerView) view.findViewById(R.id.fm_special);
            this.homeViews.offerLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            this.homeViews.brandRecycler.setLayoutManager(this.homeViews.offerLayoutManager);
        } catch (Exception unused) {
        }
        // Parent categories request, answered by HomeCallback with code 9. HomeCallback codes 0 to
        // 9 each appear once across this class; for example, 0 is best categories and 9 is this
        // request.
        try{
            // The request body is the fixed pass value plus the token that AppUtils.getToken reads
            // through this fragment's context.
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getContext()));
            ((RegisterAndLoginInterface) new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class)).GetAllParentCategory(passViewModel).enqueue(new HomeCallback(this,9));
        }catch (Exception e){}
        try {
            // Countdown section: the section layout, the special-off label and three timer labels
            // are looked up here rather than stored in homeViews, then handed to CategoryViews
            // with code 6, which receives the GetTimerSpecial reply.
            LinearLayout llDetailSpecial = (LinearLayout) view.findViewById(R.id.fm_layout_timer);
            TextView tvSpecialOff = (TextView) view.findViewById(R.id.tv_special_off);
            TextView tvHOurTimer=(TextView) view.findViewById(R.id.tv_timer_hourand_min1) ;
            TextView tvHOurTimer2=(TextView) view.findViewById(R.id.tv_timer_hourand_min2) ;
            TextView tvHOurTimer3=(TextView) view.findViewById(R.id.tv_timer_hourand_min3) ;
            RegisterAndLoginInterface apiInterface2 = (RegisterAndLoginInterface) new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class);
            PassViewModel pass = new PassViewModel();
            pass.setPass("API_PASS_PLACEHOLDER");
            pass.setToken(AppUtils.getToken(getContext()));
            apiInterface2.GetTimerSpecial(pass).enqueue(new CategoryViews(this,llDetailSpecial,tvHOurTimer3,tvSpecialOff,tvHOurTimer,tvHOurTimer2, 6));
        } catch (Exception unused2) {
        }
        try{
            // The top slider is hidden before its request is queued, so it takes no space while
            // the reply is pending. This body carries only the pass value, with no user token.
            this.homeViews.topSlider.setVisibility(View.GONE);
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            ((RegisterAndLoginInterface) new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class)).Slider(passViewModel).enqueue(new HomeCallback(this,7));
        }catch (Exception e){}

        try{
            // The bottom slider follows the same pattern through Slider4 and HomeCallback code 8,
            // again sending no user token.
            this.homeViews.bottomSlider.setVisibility(View.GONE);
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            ((RegisterAndLoginInterface) new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class)).Slider4(passViewModel).enqueue(new HomeCallback(this,8));
        }catch (Exception e){}

        try{
            // Push registration: the stored user token goes in the email field and the Firebase
            // Cloud Messaging token goes in the notification field; HomeCallback code 1 gets the
            // reply.
            RegisterAndLoginInterface apiinterface4=(RegisterAndLoginInterface) new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class);
            PassViewModel passViewModel2 = new PassViewModel();
            passViewModel2.setPass("API_PASS_PLACEHOLDER");
            passViewModel2.setEmail(AppUtils.getToken(getActivity()));
            // getResult reads the token task directly, and String.valueOf turns a null result into
            // the text "null". If this line throws, only this upload is skipped and the empty
            // catch lets the remaining requests go on.
            passViewModel2.setTokenNotfication(String.valueOf(FirebaseMessaging.getInstance().getToken().getResult()));
            apiinterface4.SetToken(passViewModel2).enqueue(new HomeCallback(this,1));

        }catch (Exception ex){}
        try {
            // New products request, answered by HomeCallback code 2.
            RegisterAndLoginInterface apiInterface = (RegisterAndLoginInterface) new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class);
            PassViewModel passViewModel2 = new PassViewModel();
            passViewModel2.setPass("API_PASS_PLACEHOLDER");
            passViewModel2.setToken(AppUtils.getToken(getContext()));
            apiInterface.GetNewProduct(passViewModel2).enqueue(new HomeCallback(this,2));
        } catch (Exception unused3) {
        }
        // The remaining sections load through helpers in this order, but each one only queues its
        // request, so replies can arrive in any order.
        loadLastEdits();
        loadSpecialCustomers();
        loadSpecialProducts(view);
        loadOffProducts(view);
        loadVisitProducts();
        loadBestCategories();
        loadPishForoshProducts();
    }

    /**
     * Queues the last-edits request, answered by HomeCallback code 4. An exception while building
     * or queuing it is swallowed, so the section just gets no request.
     */
    public final void loadLastEdits(){
        try {
            RegisterAndLoginInterface apiInterface = (RegisterAndLoginInterface) new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class);
            PassViewModel passViewModel2 = new PassViewModel();
            passViewModel2.setPass("API_PASS_PLACEHOLDER");
            passViewModel2.setToken(AppUtils.getToken(getContext()));
            apiInterface.GetHomeLastEdit(passViewModel2).enqueue(new HomeCallback(this,4));
        } catch (Exception unused3) {
        }
    }
    /**
     * Queues the special-customers request, answered by HomeCallback code 3. It follows the same
     * swallow-on-exception pattern as loadLastEdits.
     */
    public final void loadSpecialCustomers(){
        try {
            RegisterAndLoginInterface apiInterface = (RegisterAndLoginInterface) new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class);
            PassViewModel passViewModel2 = new PassViewModel();
            passViewModel2.setPass("API_PASS_PLACEHOLDER");
            passViewModel2.setToken(AppUtils.getToken(getContext()));
            apiInterface.specialcustomer(passViewModel2).enqueue(new HomeCallback(this,3));
        } catch (Exception unused3) {
        }
    }
    /**
     * Requests discounted products. OfferProductsCallback gets the section layout and the container
     * frame. The number 19 and the flag false are passed through unchanged.
     */
    public final void loadOffProducts(View view){
        try {
            // Both views come from the view argument, so callers must pass the inflated
            // fragment_home root; a wrong view makes these lookups null.
            LinearLayout llSpecialOfferAll = (LinearLayout) view.findViewById(R.id.fm_layout_special_offer_all);
            FrameLayout layoutRoot = (FrameLayout) view.findViewById(R.id.fm_fragment_container);
            RegisterAndLoginInterface apiInterface2 = (RegisterAndLoginInterface) new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class);
            PassViewModel pass = new PassViewModel();
            pass.setPass("API_PASS_PLACEHOLDER");
            pass.setToken(AppUtils.getToken(getContext()));
            apiInterface2.GetOffProduct(pass).enqueue(new OfferProductsCallback(this,llSpecialOfferAll,layoutRoot,19,false));
        } catch (Exception unused2) {
        }
    }
    /**
     * Queues the special products request. Its reply goes to a DataStoreHolder with code 6
     * together with the fm_ll_viewpager_tarahi2 layout, which is found through the passed view.
     */
    public final void loadSpecialProducts(View view){
        try {
            LinearLayout llSpecialCase2 = (LinearLayout) view.findViewById(R.id.fm_ll_viewpager_tarahi2);
            RegisterAndLoginInterface apiInterface2 = (RegisterAndLoginInterface) new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class);
            PassViewModel pass = new PassViewModel();
            pass.setPass("API_PASS_PLACEHOLDER");
            pass.setToken(AppUtils.getToken(getContext()));
            apiInterface2.GetSpecialProduct(pass).enqueue(new DataStoreHolder(this,6,llSpecialCase2));
        } catch (Exception unused2) {
        }
    }
    /**
     * Queues the visited-products request, answered by HomeCallback code 5.
     */
    public final void loadVisitProducts(){
        try {
            RegisterAndLoginInterface apiInterface2 = (RegisterAndLoginInterface) new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class);
            PassViewModel pass = new PassViewModel();
            pass.setPass("API_PASS_PLACEHOLDER");
            pass.setToken(AppUtils.getToken(getContext()));
            apiInterface2.GetVisitProduct(pass).enqueue(new HomeCallback(this,5));
        } catch (Exception unused2) {
        }
    }
    /**
     * Queues the best-categories request, answered by HomeCallback code 0.
     */
    public final void loadBestCategories(){
        try {
            RegisterAndLoginInterface apiInterface2 = (RegisterAndLoginInterface) new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class);
            PassViewModel pass = new PassViewModel();
            pass.setPass("API_PASS_PLACEHOLDER");
            pass.setToken(AppUtils.getToken(getContext()));
            apiInterface2.GetAllBestCategory(pass).enqueue(new HomeCallback(this,0));
        } catch (Exception unused2) {
        }

    }
    /**
     * Queues the GetPishForoshProduct request, answered by HomeCallback code 6. Unlike the other
     * helpers, its catch block does something.
     */
    public final void loadPishForoshProducts(){
        try {
            RegisterAndLoginInterface apiInterface2 = (RegisterAndLoginInterface) new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class);
            PassViewModel pass = new PassViewModel();
            pass.setPass("API_PASS_PLACEHOLDER");
            pass.setToken(AppUtils.getToken(getContext()));
            apiInterface2.GetPishForoshProduct(pass).enqueue(new HomeCallback(this,6));
        } catch (Exception unused) {
            // Runs only when building or queuing the request throws. enqueue reports network
            // failures to the callback instead, so a failed reply never reaches this line.
            this.homeViews.headerLayout.setVisibility(View.GONE);
        }

    }
    /**
     * Returns a new fragment with an empty argument Bundle attached; nothing in this class reads
     * those arguments.
     */
    public static FragmentHomeMain newInstance() {
        Bundle args=new Bundle();

        FragmentHomeMain fragment=new FragmentHomeMain();
        fragment.setArguments(args);
        return fragment;
    }

    // The layout is inflated once; later calls return the cached view.
    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // homeViews and refreshTimer are created only on this first pass and before bindViews, so
        // homeViews is in place before any request is queued during binding.
        if (this.rootView == null) {
            this.homeViews = new HomeViews();
            this.refreshTimer = new Timer();
            this.rootView = inflater.inflate(R.layout.fragment_home, container, false);
            try {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.fm_swipe_refresh_layout);
                // Pull-to-refresh goes to a DataStoreHolder with code 7, which also receives the
                // refresh layout itself.
                swipeRefreshLayout.setOnRefreshListener(new DataStoreHolder(this,7,swipeRefreshLayout));
                // The four holo colors are the ones the refresh spinner cycles through.
                swipeRefreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright), getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_red_light));
                // bindViews runs after the refresh listener is set. If anything above it throws,
                // binding and every request are skipped, but the inflated view is still cached and
                // returned.
                bindViews(this.rootView);
            } catch (Exception unused) {
            }
        }
        return this.rootView;
    }
}
