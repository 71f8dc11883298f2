/*
 * Filter sheet built on AAH_FabulousFragment. onCreate takes the host SingleShopActivity's shared
 * pageCache as the map of chosen values. setupDialog then inflates the sheet, wires the previous
 * and next buttons, starts loading the pager for the static shippingId and hands the views to the
 * base class. Each of the three loaders builds a fresh Retrofit client and sends a PassViewModel
 * with a category id, and the replies arrive later in LayoutCallback or FilterCallback.
 * addSelectedItem records chosen values per key without duplicates.
 */
package com.galrolor.barghemarkazi.Class;

import app.callbacks.LayoutCallback;

import app.network.FilterCallback;

import app.shop.util.AppUtils;

import widget.ButtonClickListener;
import widget.FilterSelection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.allattentionhere.fabulousfilter.AAH_FabulousFragment;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.galrolor.barghemarkazi.Activities.SingleShopActivity;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import androidx.collection.ArrayMap;

public class MyFabFragment extends AAH_FabulousFragment {

    public TabLayout tabLayout;
    /**
     * Starts as an empty map, but onCreate replaces it with SingleShopActivity.pageCache. From
     * then on both refer to the same map object, so values added through addSelectedItem are seen
     * by the activity. If pageCache is null, this field becomes null.
     */
    public ArrayMap selectedItems = new ArrayMap(0);
    public final ArrayList firstItems = new ArrayList();
    /**
     * Emptied at the start of every loadPagerProducts call, before the new request is sent.
     */
    public final ArrayList pagerItems = new ArrayList();
    /**
     * This is static, so every instance and the static loadFilters share one value. It must be set
     * before setupDialog runs, because setupDialog reads it to load the pager.
     */
    public static int shippingId;
    public ImageButton nextButton;
    public ImageButton previousButton;
    public FilterSelection filterSelection;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The cast throws ClassCastException when the host is any other activity; the outer
            // catch then leaves selectedItems as the empty map.
            SingleShopActivity mainActivity = (SingleShopActivity) getActivity();
            if (mainActivity != null) {
                ArrayMap items = null;
                try {
                    items = SingleShopActivity.pageCache;
                } catch (Exception e) {
                }
                selectedItems = items;
                DisplayMetrics metrics = getResources().getDisplayMetrics();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void setupDialog(Dialog view, int style) {
        try {
            View contentView = View.inflate(getContext(), R.layout.filter_filter_view, null);
            RelativeLayout rl_content = contentView.findViewById(R.id.rl_content);
            LinearLayout ll_buttons = contentView.findViewById(R.id.ll_buttons);
            previousButton = contentView.findViewById(R.id.previousButton);
            // Both buttons use ButtonClickListener with this fragment; the int, 0 for previous and
            // 1 for next, tells the two apart.
            previousButton.setOnClickListener(new ButtonClickListener(this, 0));
            nextButton = contentView.findViewById(R.id.nextButton);
            nextButton.setOnClickListener(new ButtonClickListener(this, 1));
            ViewPager viewPager = contentView.findViewById(R.id.viewPager);
            // shippingId is sent as the category id here. The request is only queued, so the
            // callback fills the pager after the rest of this method has run.
            loadPagerProducts(shippingId, viewPager);
            tabLayout = contentView.findViewById(R.id.tabLayout);
            setAnimationDuration(600);
            setPeekHeight(300);
            // The cast needs the host activity to implement Callbacks. Otherwise the exception
            // skips the rest, including super.setupDialog.
            setCallbacks((AAH_FabulousFragment.Callbacks) getActivity());
            // The static button row, the main view and the content view are passed before
            // super.setupDialog so the base class has them when it sets up the dialog.
            setViewgroupStatic(ll_buttons);
            setViewMain(rl_content);
            setMainContentView(contentView);
            super.setupDialog(view, style);
        } catch (Exception e) {
        }
    }


    /**
     * Builds a new Retrofit client on each call and posts the fixed pass, the category id as a
     * decimal string and the key from AppUtils.getAuthKey. For example, cat_id 12 is sent as "12".
     * enqueue returns at once, and LayoutCallback later gets the pager, the code 25 and this
     * fragment.
     */
    public final void loadPagerProducts(int cat_id, ViewPager viewPager) {
        try {
            pagerItems.clear();
            PassViewModel valu = new PassViewModel();
            valu.setPass("API_PASSWORD_PLACEHOLDER");
            valu.setId_cat(String.valueOf(cat_id));
            String authKey = AppUtils.getAuthKey(getActivity());
            valu.setToken(authKey);
            RegisterAndLoginInterface api = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/Apishop/")//Adding the base url
                    .addConverterFactory(GsonConverterFactory.create()) //Adding the converter to GSON to convert the obtained json
                    .build()
                    .create(RegisterAndLoginInterface.class); //Creating object for our interface
            api.GetAllFilterProduct(valu).enqueue(new LayoutCallback(viewPager, 25, this));
        } catch (Exception e) {
        }
    }


    /**
     * Static form of the same request that needs no fragment. The reply goes to LayoutCallback
     * with code 26, the button and the button container, and pagerItems is not touched.
     */
    public static  void loadProducts(int cat_id, FloatingActionButton fab, LinearLayout layoutNextPreviousButtonsContainer, Context context) {

        try {
            PassViewModel valu = new PassViewModel();
            valu.setPass("API_PASSWORD_PLACEHOLDER");
            valu.setId_cat(String.valueOf(cat_id));
            String authKey = AppUtils.getAuthKey(context);
            valu.setToken(authKey);
            RegisterAndLoginInterface api = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/Apishop/")//Adding the base url
                    .addConverterFactory(GsonConverterFactory.create()) //Adding the converter to GSON to convert the obtained json
                    .build()
                    .create(RegisterAndLoginInterface.class); //Creating object for our interface
            api.GetAllFilterProduct(valu).enqueue(new LayoutCallback(fab, 26, layoutNextPreviousButtonsContainer));
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other loaders, it also sends idShipping from the static shippingId, so it uses
     * whatever value was last set for any instance. It calls GetSingleFilter, and FilterCallback
     * receives the category id, the code 9, the fragment and the FlexboxLayout.
     */
    public static void loadFilters(MyFabFragment myFabFragment, int cat_id, FlexboxLayout flexboxLayout) {

        try {
            PassViewModel valu = new PassViewModel();
            valu.setPass("API_PASSWORD_PLACEHOLDER");
            valu.setId_cat(String.valueOf(cat_id));
            String authKey = AppUtils.getAuthKey(myFabFragment.getContext());
            valu.setToken(authKey);
            valu.setIdShipping(shippingId);
            RegisterAndLoginInterface api = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/Apishop/")//Adding the base url
                    .addConverterFactory(GsonConverterFactory.create()) //Adding the converter to GSON to convert the obtained json
                    .build()
                    .create(RegisterAndLoginInterface.class); //Creating object for our interface
            api.GetSingleFilter(valu).enqueue(new FilterCallback(cat_id, 9, myFabFragment, flexboxLayout));
        } catch (Exception e) {
        }
    }

    /**
     * id is boxed to an Integer map key. Worked through on an empty map: (3, 10) stores [10]; (3,
     * 10) again changes nothing; (3, 11) gives [10, 11].
     */
    public static  void addSelectedItem(MyFabFragment myFabFragment, int id, Integer name) {

        // Appends to the existing list when the value is new, and starts a list when there is none
        if (myFabFragment.selectedItems.get(id) != null && !((List) myFabFragment.selectedItems.get(id)).contains(name)) {
            ((List) myFabFragment.selectedItems.get(id)).add(name);
        } else if (myFabFragment.selectedItems.get(id) == null) {
            ArrayList list = new ArrayList();
            list.add(name);
            myFabFragment.selectedItems.put(id, list);
        }
    }


}
