/*
 * Fragment that first shows a progress bar with card1 hidden, then asks the shop API for the
 * parent category list and shows it in a two-column vertical grid. The view is built once and
 * reused. The reply goes to a DataStoreHolder with code 3 that receives card1. The two cards get
 * CardClickListener with 0 and 1, and pull-to-refresh uses a BlogViews handler with code 18.
 */
package com.galrolor.barghemarkazi.Fragment;

import holders.ParentCategoryHolder;

import containers.BlogViews;

import androidx.core.content.res.ResourcesCompat;

import app.data.DataStoreHolder;

import app.home.listeners.CardClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FragmentCategoryMain extends Fragment {

    /**
     * Holds the progress bar, card1, the RecyclerView and its layout manager. It is filled in
     * onCreateView and loadParentCategories, so it must exist before either of them reads it.
     */
    public ParentCategoryHolder holder;
    public View rootView;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            holder = new ParentCategoryHolder();
            try {
                rootView = inflater.inflate(R.layout.home_category_main, container, false);
                holder.progressBar = rootView.findViewById(R.id.progressBarHolder);
                // This view and the card1 looked up below are the same view, found by the same id.
                holder.cardView =  rootView.findViewById(R.id.card1);
                ((ProgressBar) holder.progressBar).setVisibility(View.VISIBLE);
                 ((CardView) holder.cardView).setVisibility(View.GONE);
                ((TextView) rootView.findViewById(R.id.subtitle)).setTypeface(ResourcesCompat.getFont(getActivity(), R.font.xiyomi));

                CardView card1 = rootView.findViewById(R.id.card1);
                card1.setOnClickListener(new CardClickListener(this, 0));
                CardView card = rootView.findViewById(R.id.card);
                card.setOnClickListener(new CardClickListener(this, 1));

                // Called after both cards have listeners and before pull-to-refresh is set up.
                loadParentCategories(rootView, card1);
                PtrClassicFrameLayout pulltoRefresh = rootView.findViewById(R.id.pull_to_refresh_layout);
                pulltoRefresh.setLastUpdateTimeRelateObject(FragmentCategoryMain.this);
                pulltoRefresh.setPtrHandler(new BlogViews(this, card1, pulltoRefresh, 18, false));

            } catch (Exception e) {
            }
        }
        return rootView;
    }


    /**
     * Sends only the pass, with no category id or auth key. If setup or queueing throws, the
     * progress bar is hidden here; errors after queueing are left to the DataStoreHolder.
     */
    public final void loadParentCategories(View rootView,CardView card) {
        try {
            holder.recyclerView = rootView.findViewById(R.id.recyclerView);
            holder.layoutManager = new GridLayoutManager(getActivity(), 2);
            ((GridLayoutManager) holder.layoutManager).setOrientation(RecyclerView.VERTICAL);
            ((RecyclerView) holder.recyclerView).setLayoutManager((GridLayoutManager) holder.layoutManager);

            PassViewModel valu = new PassViewModel();
            valu.setPass("API_PASSWORD_PLACEHOLDER");
            RegisterAndLoginInterface api = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/Apishop/")//Adding the base url
                    .addConverterFactory(GsonConverterFactory.create()) //Adding the converter to GSON to convert the obtained json
                    .build()
                    .create(RegisterAndLoginInterface.class); //Creating object for our interface
            api.GetAllParentCategory(valu).enqueue(new DataStoreHolder(this, 3, card));
        } catch (Exception e) {
            ((ProgressBar) holder.progressBar).setVisibility(View.GONE);
        }
    }
}
