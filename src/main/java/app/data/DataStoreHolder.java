/*
 * A single class acts as pull-to-refresh handler, swipe-refresh listener, Retrofit callback or
 * field holder, with kind choosing the fragment type and the branch. The three-argument
 * constructor keeps the fragment and a view and also stores the view as refreshLayout; the other
 * constructor sets only kind. The refresh handlers reload through the fragment and then stop their
 * spinner. onResponse and onFailure switch on kind and cast fragment and view to what that kind
 * expects, and any kind outside 3, 5 and 6 does nothing in onResponse.
 */
package app.data;

import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrolor.barghemarkazi.Fragment.FragmentCategoryBrandMain;
import com.galrolor.barghemarkazi.Fragment.FragmentCategoryMain;
import com.galrolor.barghemarkazi.Fragment.FragmentHome2Main;
import com.galrolor.barghemarkazi.Fragment.FragmentHomeMain;

import java.util.List;
import java.util.Timer;

import androidx.datastore.preferences.protobuf.m0_2;
import app.adapter.DrawerMenuAdapter;
import app.adapter.EmptyStateAdapter;
import app.adapter.ShopProductAdapter;
import app.measurement.DispatchTask;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One class for the category and home fragments' roles, picked by kind: 1 pull-to-refresh of the
 * brand categories, 2 their list holder, 3 the parent categories reply, 4 and 7 swipe refresh of
 * the two home pages, 5 a category's products into one home list, 6 the special products of the
 * home page.
 */
public class DataStoreHolder implements PtrHandler, Callback, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    /**
     * FragmentCategoryBrandMain for 1, FragmentCategoryMain for 3, FragmentHome2Main for 4 and
     * FragmentHomeMain for 6 and 7; for 5, any Fragment with an activity will do.
     */
    public Fragment fragment;
    /**
     * Its type also depends on kind: PtrClassicFrameLayout for 1, CardView for 3, RecyclerView for
     * 5, and any View for 4, 6 and 7.
     */
    public View view;

    /**
     * These slots are typed Object and are filled for the holder role; readers cast them back to
     * the stored type.
     */
    public Object recyclerView;
    public Object layoutManager;
    public Object refreshLayout;

    /**
     * The boolean is ignored; fragment and view stay null, so this form suits only the holder
     * role.
     */
    public DataStoreHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    public DataStoreHolder(Fragment fragment, int kind, View view) {
        this.kind = kind;
        this.fragment = fragment;
        this.view = view;
        this.refreshLayout = view;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return m0_2.canRefresh(content);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        FragmentCategoryBrandMain brandMain = (FragmentCategoryBrandMain) fragment;
        // The header is closed as soon as loadCategories returns, without waiting for any reply
        // that the call may start.
        brandMain.loadCategories(brandMain.rootView);
        ((PtrClassicFrameLayout) view).refreshComplete();
    }

    @Override
    public void onRefresh() {
        // Reload the page, then DispatchTask 19 / 20 stops the spinner.
        if (kind == 4) {
            FragmentHome2Main home2 = (FragmentHome2Main) fragment;
            home2.initViews(home2.rootView);
            // Posted, so the spinner stops after initViews has returned.
            view.post(new DispatchTask(19, this));
        } else {
            FragmentHomeMain home = (FragmentHomeMain) fragment;
            // The reload starts a new offer countdown on a fresh timer.
            home.refreshTimer.cancel();
            // A cancelled java.util.Timer cannot schedule new tasks, so the field has to be
            // replaced before bindViews runs.
            home.refreshTimer = new Timer();
            home.bindViews(home.rootView);
            view.post(new DispatchTask(20, this));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 3: {
                FragmentCategoryMain categoryMain = (FragmentCategoryMain) fragment;
                ((ProgressBar) categoryMain.holder.progressBar).setVisibility(View.GONE);
                if (!response.isSuccessful()) {
                    return;
                }
                List list = (List) response.body();
                // An empty reply shows EmptyStateAdapter and leaves the card's visibility
                // unchanged.
                if (list.isEmpty()) {
                    ((RecyclerView) categoryMain.holder.recyclerView).setAdapter(new EmptyStateAdapter(categoryMain.getActivity(), 0));
                    return;
                }
                // DrawerMenuAdapter gets its context and items by field assignment after
                // construction, so both are set before setAdapter.
                DrawerMenuAdapter adapter = new DrawerMenuAdapter(0);
                adapter.context = categoryMain.getActivity();
                adapter.items = list;
                ((RecyclerView) categoryMain.holder.recyclerView).setAdapter(adapter);
                ((CardView) view).setVisibility(View.VISIBLE);
                return;
            }
            case 5: {
                if (!response.isSuccessful()) {
                    return;
                }
                List list = (List) response.body();
                ((RecyclerView) view).setAdapter(list.isEmpty()
                        ? new EmptyStateAdapter(fragment.getActivity(), 0)
                        : new ShopProductAdapter(fragment.getActivity(), list));
                return;
            }
            case 6: {
                if (!response.isSuccessful()) {
                    return;
                }
                List list = (List) response.body();
                FragmentHomeMain home = (FragmentHomeMain) fragment;
                // An empty specials list hides the whole section instead of showing an empty-state
                // row.
                if (list.isEmpty()) {
                    view.setVisibility(View.GONE);
                    return;
                }
                view.setVisibility(View.VISIBLE);
                // The products go into brandRecycler of the home views, while view is only the
                // section being toggled.
                home.homeViews.brandRecycler.setAdapter(new ShopProductAdapter(home.getActivity(), list));
                return;
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // For 3 a failure only hides the spinner; for 6 it hides the section; any other kind
        // ignores it.
        if (kind == 3) {
            ((ProgressBar) ((FragmentCategoryMain) fragment).holder.progressBar).setVisibility(View.GONE);
        } else if (kind == 6) {
            view.setVisibility(View.GONE);
        }
    }
}
