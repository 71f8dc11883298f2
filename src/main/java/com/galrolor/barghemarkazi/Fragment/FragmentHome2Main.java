/*
 * Home screen fragment built once and then reused. onCreateView inflates the layout, binds
 * swipe-to-refresh to a DataStoreHolder with code 4 and calls initViews. initViews stores the text
 * views and eight horizontal lists in a shared ListViewsHolder and sets their click listeners and
 * fonts. It then sends the device's Firebase messaging token with SetToken and asks for one
 * category per list. Each list is filled later by its own DataStoreHolder callback with code 5, so
 * the lists need not fill in the order they were requested.
 */
package com.galrolor.barghemarkazi.Fragment;

import androidx.core.content.res.ResourcesCompat;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.ListViewsHolder;
import app.shop.ui.DrawerToggleClickListener;

import app.data.DataStoreHolder;

import app.home.listeners.HomeClickListener;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessaging;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import java.util.Timer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FragmentHome2Main extends Fragment {

    public View rootView;
    /**
     * Created once in onCreateView. initViews writes every view and layout manager into it, and
     * the callbacks are given the lists taken from it.
     */
    public ListViewsHolder holder;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching rootView means a recreated view reuses the same lists and sends no new requests.
        if (rootView == null) {
            holder = new ListViewsHolder();
            // Inflate the layout for this fragment
            Timer t = new Timer();
            // Inflation runs outside the try, so a failure here reaches the caller.
            rootView = inflater.inflate(R.layout.home_main, container, false);

            try {
                SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
                // The DataStoreHolder built with code 4 and this layout is the refresh listener,
                // so refresh handling lives there.
                swipeRefreshLayout.setOnRefreshListener(new DataStoreHolder(this, 4, swipeRefreshLayout));
                // Setting up the colors for the SwipeRefreshLayout
                swipeRefreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright),
                        getResources().getColor(android.R.color.holo_green_light),
                        getResources().getColor(android.R.color.holo_orange_light),
                        getResources().getColor(android.R.color.holo_red_light));

                // Inside the try, any exception from initViews, such as a null view from a missing
                // id, stops the remaining setup silently. Lists not yet reached then get no layout
                // manager and no request.
                initViews(rootView);
            } catch (Exception e) {

            }
        }

        return rootView;
    }

    /**
     * Order matters here. Each holder field is set before a listener or layout manager is attached
     * to it, and each RecyclerView gets its layout manager before loadCategoryRecycler sends its
     * request.
     */
    public final void initViews(View rootView) {
        ListViewsHolder holder = this.holder;
        holder.summaryText = rootView.findViewById(R.id.My_Products_summary);
        holder.countText = rootView.findViewById(R.id.My_count);
        holder.statusText = rootView.findViewById(R.id.My_Products_status);
        holder.totalText = rootView.findViewById(R.id.My_total);
        holder.discountText = rootView.findViewById(R.id.My_Products_products_discount_amount);
        holder.shippingText = rootView.findViewById(R.id.My_carriage);

        TextView textView = rootView.findViewById(R.id.discount);
        TextView textView2 = rootView.findViewById(R.id.My_Products_price);
        this.holder.payableText = rootView.findViewById(R.id.My_payment_user_products_payment_amount);

        // The two HomeClickListeners get this fragment with 0 or 1, while the
        // DrawerToggleClickListeners get only the ints 5 to 9.
        this.holder.payableText.setOnClickListener(new HomeClickListener(this, 1));
        this.holder.summaryText.setOnClickListener(new DrawerToggleClickListener(5));
        this.holder.countText.setOnClickListener(new DrawerToggleClickListener(6));
        this.holder.statusText.setOnClickListener(new DrawerToggleClickListener(7));
        this.holder.totalText.setOnClickListener(new DrawerToggleClickListener(8));
        this.holder.discountText.setOnClickListener(new DrawerToggleClickListener(9));
        this.holder.shippingText.setOnClickListener(new HomeClickListener(this, 0));

        TextView textView3 = rootView.findViewById(R.id.txt_ContactUs);
        // One font object is shared by all the headings below.
        Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.xiyomitext);
        textView3.setTypeface(typeface);
        ((TextView) rootView.findViewById(R.id.txtshope)).setTypeface(typeface);
        ((TextView) rootView.findViewById(R.id.txtbestsale)).setTypeface(typeface);
        ((TextView) rootView.findViewById(R.id.txtview)).setTypeface(typeface);
        ((TextView) rootView.findViewById(R.id.txt_categorys)).setTypeface(typeface);
        ((TextView) rootView.findViewById(R.id.txt_categoryss)).setTypeface(typeface);
        ((TextView) rootView.findViewById(R.id.txt_category)).setTypeface(typeface);
        ((TextView) rootView.findViewById(2131362012)).setTypeface(typeface);
        ((NestedScrollView) rootView.findViewById(R.id.scolview)).setSmoothScrollingEnabled(false);

        // Every local alias below points at this.holder, so assigning through any of them writes
        // the same holder object.
        ListViewsHolder listViewsHolder3 = this.holder;
        listViewsHolder3.listView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        ListViewsHolder listViewsHolder4 = this.holder;
        listViewsHolder3 = this.holder;
        // Each list uses a horizontal LinearLayoutManager that is not reversed. Each list gets its
        // own manager because a layout manager can serve only one RecyclerView.
        listViewsHolder4.firstLayoutManager  = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        listViewsHolder3.listView.setLayoutManager(this.holder.firstLayoutManager);

        listViewsHolder3 = this.holder;
        listViewsHolder3.secondListView = (RecyclerView) rootView.findViewById(R.id.recyclerView1);
        listViewsHolder3 = this.holder;
        listViewsHolder3.secondLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        listViewsHolder3.secondListView.setLayoutManager(this.holder.secondLayoutManager);

        listViewsHolder3 = this.holder;
        listViewsHolder3.container = (RecyclerView) rootView.findViewById(R.id.recyclerViews);
        listViewsHolder3 = this.holder;
        listViewsHolder3.dataHolderA = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        ((RecyclerView) listViewsHolder3.container).setLayoutManager((LinearLayoutManager) this.holder.dataHolderA);

        listViewsHolder3 = this.holder;
        listViewsHolder3.viewA = (RecyclerView) rootView.findViewById(R.id.recyclerViewSecond);
        listViewsHolder3 = this.holder;
        listViewsHolder3.dataHolderB = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        ((RecyclerView) listViewsHolder3.viewA).setLayoutManager((LinearLayoutManager) this.holder.dataHolderB);

        listViewsHolder3 = this.holder;
        listViewsHolder3.viewB = (RecyclerView) rootView.findViewById(R.id.recyclerViewSecondB);
        listViewsHolder3 = this.holder;
        listViewsHolder3.dataHolderC = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        ((RecyclerView) listViewsHolder3.viewB).setLayoutManager((LinearLayoutManager) this.holder.dataHolderC);

        listViewsHolder3 = this.holder;
        listViewsHolder3.viewC = (RecyclerView) rootView.findViewById(R.id.recyclerViewSecondC);
        listViewsHolder3 = this.holder;
        listViewsHolder3.dataHolderD = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        ((RecyclerView) listViewsHolder3.viewC).setLayoutManager((LinearLayoutManager) this.holder.dataHolderD);

        listViewsHolder3 = this.holder;
        listViewsHolder3.viewD = (RecyclerView) rootView.findViewById(R.id.recyclerViewSecondd);
        listViewsHolder3 = this.holder;
        listViewsHolder3.dataHolderE = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        ((RecyclerView) listViewsHolder3.viewD).setLayoutManager((LinearLayoutManager) this.holder.dataHolderE);

        listViewsHolder3 = this.holder;
        listViewsHolder3.viewE = (RecyclerView) rootView.findViewById(R.id.recyclerViewSecondE);
        listViewsHolder3 = this.holder;
        listViewsHolder3.dataHolderF = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        ((RecyclerView) listViewsHolder3.viewE).setLayoutManager((LinearLayoutManager) this.holder.dataHolderF);
        // Token registration sits in its own try, so a failure there never stops the category
        // requests below.
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/Apishop/")//Adding the base url
                    .addConverterFactory(GsonConverterFactory.create()) //Adding the converter to GSON to convert the obtained json
                    .build();
            PassViewModel valu = new PassViewModel();
            valu.setPass("API_PASSWORD_PLACEHOLDER");
            // The auth key is put in the email field here, not in the token field as in
            // loadCategoryRecycler.
            valu.setEmail(AppUtils.getAuthKey(getActivity()));
            // getResult reads the Task at once. If the Task has not completed, it throws
            // IllegalStateException; the catch absorbs it and SetToken is not sent.
            String deviceToken = String.valueOf(FirebaseMessaging.getInstance().getToken().getResult());
            valu.setTokenNotfication(deviceToken);
            RegisterAndLoginInterface api = retrofit.create(RegisterAndLoginInterface.class); //Creating object for our interface
            api.SetToken(valu).enqueue(new CallbackHandler(29, this));
        } catch (Exception ignore) {
        }

        // Eight independent queued requests, one per list; each DataStoreHolder gets the list it
        // must fill.
        loadCategoryRecycler(1806, holder.listView);
        loadCategoryRecycler(2795, holder.secondListView);
        loadCategoryRecycler(2768, (RecyclerView) holder.container);
        loadCategoryRecycler(2794, (RecyclerView) holder.viewA);
        loadCategoryRecycler(2791, (RecyclerView) holder.viewB);
        loadCategoryRecycler(979, (RecyclerView) holder.viewC);
        loadCategoryRecycler(980, (RecyclerView) holder.viewD);
        loadCategoryRecycler(2799, (RecyclerView) holder.viewE);
    }

    /**
     * Builds a new Retrofit client and posts the pass, the category id as a string and the auth
     * key taken from getContext; for cat_id 979 the body carries "979". Nothing here is caught, so
     * an exception returns to initViews and then to onCreateView's catch. For example, if the
     * third call threw, lists four to eight would send no request.
     */
    public final void loadCategoryRecycler(int cat_id, RecyclerView recyclerView) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example/Api/Apishop/")//Adding the base url
                .addConverterFactory(GsonConverterFactory.create()) //Adding the converter to GSON to convert the obtained json
                .build();
        PassViewModel valu = new PassViewModel();
        valu.setPass("API_PASSWORD_PLACEHOLDER");
        valu.setId_cat(String.valueOf(cat_id));
        String authKey = AppUtils.getAuthKey(getContext());
        valu.setToken(authKey);
        RegisterAndLoginInterface api = retrofit.create(RegisterAndLoginInterface.class); //Creating object for our interface
        api.Getloadbaycategory(valu).enqueue(new DataStoreHolder(this, 5, recyclerView));
    }
}
