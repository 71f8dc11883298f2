/*
 * Fragment showing a two-column vertical grid filled from the shop API for a fixed category id.
 * The view is inflated and loaded once, then reused. The reply goes to a CallbackHandler with code
 * 28 bound to this fragment, and pull-to-refresh is handled by a DataStoreHolder that is also
 * bound to it.
 */
package com.galrolor.barghemarkazi.Fragment;

import app.callbacks.CallbackHandler;

import app.data.DataStoreHolder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FragmentCategoryBrandMain extends Fragment {

    public View rootView;
    /**
     * Created in onCreateView before loadCategories, which stores the RecyclerView and its layout
     * manager in it.
     */
    public DataStoreHolder holder;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls, such as when the fragment's view is recreated, return the cached view
        // without sending a new request.
        if (rootView == null) {
            holder = new DataStoreHolder(2, false);

            try {
                rootView = inflater.inflate(R.layout.home_category_brand, container, false);
                // Loading starts before pull-to-refresh is set up. An exception anywhere in this
                // block skips the rest, and the method can then return null.
                loadCategories(rootView);
                PtrClassicFrameLayout pulltoRefresh = rootView.findViewById(R.id.pull_to_refresh_layout);
                pulltoRefresh.setLastUpdateTimeRelateObject(FragmentCategoryBrandMain.this);
                pulltoRefresh.setPtrHandler(new DataStoreHolder(this, 1, pulltoRefresh));
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    public final void loadCategories(View rootView) {
        try {
            holder.recyclerView = rootView.findViewById(R.id.recyclerView);
            holder.layoutManager = new GridLayoutManager(getActivity(), 2);
            ((GridLayoutManager) holder.layoutManager).setOrientation(RecyclerView.VERTICAL);
            ((RecyclerView) holder.recyclerView).setLayoutManager((GridLayoutManager) holder.layoutManager);
            int cat_id = 2792;
            PassViewModel valu = new PassViewModel();
            valu.setPass("API_PASSWORD_PLACEHOLDER");
            valu.setId_cat(String.valueOf(cat_id));
            RegisterAndLoginInterface api = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/Apishop/")//Adding the base url
                    .addConverterFactory(GsonConverterFactory.create()) //Adding the converter to GSON to convert the obtained json
                    .build()
                    .create(RegisterAndLoginInterface.class); //Creating object for our interface
            // This request carries the pass and the category id but no auth key; it is queued and
            // its reply is handled later.
            api.GetAllGetAllChildCategory(valu).enqueue(new CallbackHandler(28, this));
        } catch (Exception e) {
        }
    }
}
