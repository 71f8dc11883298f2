/*
 * Multi-role object whose behaviour is chosen by kind. For holder kinds, callers fill the public
 * fields; for the refresh and reply kinds, the PtrHandler and Retrofit Callback methods do the
 * work. The second constructor sets owner and the two views, while the first sets only kind and
 * leaves the rest null. onRefreshBegin reloads categories and ends the pull at once. onResponse
 * and onFailure toggle firstView and secondView around the tab page's product list.
 */
package containers;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.galrolor.barghemarkazi.Activities.FragmentTabPage;
import com.galrolor.barghemarkazi.Fragment.FragmentCategoryMain;

import java.util.List;

import androidx.datastore.preferences.protobuf.m0_2;
import app.adapter.EmptyStateAdapter;
import app.adapter.ShopProductAdapter;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One class for several roles, picked by kind. Holders: 13 contact options, 16 blog post
 * (loadingDialog, webView, progressBar). 14 the tab page's discounted products (its section and
 * picture frame show only when there are some). Pull-to-refresh: 15 the tab page's categories,
 * 18 the category fragment.
 */
public class BlogViews implements PtrHandler, Callback {
    public final int kind;
    public Object owner;
    public View firstView;
    public View secondView;

    public Object firstOption;
    public Object secondOption;
    public Object thirdOption;
    public Object loadingDialog;
    public Object webView;
    public Object progressBar;

    public BlogViews(int kind, boolean unused) {
        this.kind = kind;
    }

    public BlogViews(Object owner, View firstView, View secondView, int kind, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return m0_2.canRefresh(content);
    }

    /**
     * secondView must be the PtrClassicFrameLayout, since refreshComplete is called on it right
     * after the reload call in both branches.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Every kind other than 15 is handled as the category fragment, so owner must then be a
        // FragmentCategoryMain and firstView a CardView, or the casts throw.
        if (kind == 15) {
            ((FragmentTabPage) owner).loadParentCategories(firstView);
        } else {
            FragmentCategoryMain fragment = (FragmentCategoryMain) owner;
            fragment.loadParentCategories(fragment.rootView, (CardView) firstView);
        }
        ((PtrClassicFrameLayout) secondView).refreshComplete();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // An unsuccessful HTTP status returns here, leaving both views and the slider adapter as
        // they were.
        if (!response.isSuccessful()) {
            return;
        }
        FragmentTabPage page = (FragmentTabPage) owner;
        List list = (List) response.body();
        int visibility = list.isEmpty() ? View.GONE : View.VISIBLE;
        firstView.setVisibility(visibility);
        secondView.setVisibility(visibility);
        page.homeViews.sliderList.setAdapter(list.isEmpty()
                ? new EmptyStateAdapter(page.getActivity(), 0)
                : new ShopProductAdapter(page.getActivity(), list));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // A network failure hides both views but keeps whatever adapter the slider already has.
        firstView.setVisibility(View.GONE);
        secondView.setVisibility(View.GONE);
    }
}
