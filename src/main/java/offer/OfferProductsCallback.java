/*
 * Retrofit callback bound to one home fragment and the two views around its offer list. An
 * unsuccessful status changes nothing, and a network failure hides both views. A successful reply
 * sets both views' visibility from whether the list is empty.
 */
package offer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galrolor.barghemarkazi.Fragment.FragmentHomeMain;

import java.util.List;

import app.adapter.ShopProductAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * GetOffProduct reply of the home page: the discounted products go into the offer list, and their
 * section (and its frame) shows only when there are some.
 */
public class OfferProductsCallback implements Callback {
    public final FragmentHomeMain fragment;
    public final LinearLayout section;
    public final FrameLayout frame;
    public final int kind;

    public OfferProductsCallback(FragmentHomeMain fragment, LinearLayout section, FrameLayout frame, int kind, boolean unused) {
        this.fragment = fragment;
        this.section = section;
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            return;
        }
        List list = (List) response.body();
        int visibility = list.isEmpty() ? View.GONE : View.VISIBLE;
        section.setVisibility(visibility);
        frame.setVisibility(visibility);
        // When empty, the old adapter is left in place; unlike BlogViews no EmptyStateAdapter is
        // set, and the hidden section keeps it out of sight.
        if (!list.isEmpty()) {
            fragment.homeViews.offerRecycler.setAdapter(new ShopProductAdapter(fragment.getActivity(), list));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        section.setVisibility(View.GONE);
        frame.setVisibility(View.GONE);
    }
}
