/*
 * One object serves as a Retrofit callback, a swipe-refresh listener or a bag of fields, and kind
 * decides which role is used. The three-argument constructor stores a view and an owner and also
 * keeps the view as refreshLayout; the other constructor sets only kind and leaves the holder
 * fields for the caller to fill. onResponse drops unsuccessful replies, takes the body as a List
 * and branches on kind, while onFailure acts only for 19. Each branch casts owner and view to the
 * types its kind expects, so a kind that does not match its owner fails with ClassCastException.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galrolor.barghemarkazi.Activities.FragmentTabPage;
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Class.MyFabFragment;
import com.galrolor.barghemarkazi.Model.FaktorViewModel;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import app.adapter.EmptyStateAdapter;
import app.adapter.ShopProductAdapter;
import app.measurement.DispatchTask;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One class for several roles, picked by kind. Holders: 17 chat (webView, progressBar),
 * 18 credit menu (creditLayout, recentCreditLayout), 20 image zoom (recyclerView, layoutManager).
 * Callbacks: 19 the tab page's special products (shown in its section), 25 the filter groups of
 * a category as pages of the filter sheet, 26 the same list deciding whether the filter button
 * shows. 21 reloads the product page on a swipe.
 */
public class LayoutCallback implements Callback, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    /**
     * Its type depends on kind: FragmentTabPage for 19, MyFabFragment for 25, LinearLayout for 26
     * and SingleProductActivity for 21.
     */
    public Object owner;
    public View view;

    /**
     * These slots are typed Object, so whoever reads them must cast back to the type that was
     * stored.
     */
    public Object webView;
    public Object progressBar;
    public Object creditLayout;
    public Object recentCreditLayout;
    public Object recyclerView;
    public Object layoutManager;
    public Object refreshLayout;

    /**
     * The boolean is ignored; view and owner stay null, so only the holder fields are usable in
     * this form.
     */
    public LayoutCallback(int kind, boolean unused) {
        this.kind = kind;
    }

    public LayoutCallback(View view, int kind, Object owner) {
        this.kind = kind;
        this.view = view;
        this.owner = owner;
        this.refreshLayout = view;
    }

    @Override
    public void onRefresh() {
        // 21: reload the product page; DispatchTask 17 stops the spinner.
        ((SingleProductActivity) owner).loadProductData();
        // Posted to the view's queue, so the spinner stops after loadProductData returns, not when
        // the data it asks for arrives.
        view.post(new DispatchTask(17, this));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // An unsuccessful HTTP status ends here for every kind and leaves the views untouched,
        // whereas a network failure hides section 19.
        if (!response.isSuccessful()) {
            return;
        }
        final List list = (List) response.body();
        switch (kind) {
            case 19: {
                FragmentTabPage page = (FragmentTabPage) owner;
                // An empty list hides the section and still gives filterList an EmptyStateAdapter,
                // so earlier products are replaced rather than left behind.
                if (list.isEmpty()) {
                    view.setVisibility(View.GONE);
                    page.homeViews.filterList.setAdapter(new EmptyStateAdapter(page.getActivity(), 0));
                } else {
                    view.setVisibility(View.VISIBLE);
                    page.homeViews.filterList.setAdapter(new ShopProductAdapter(page.getActivity(), list));
                }
                return;
            }
            case 25: {
                final MyFabFragment fragment = (MyFabFragment) owner;
                // Cleared and refilled in place, so the pager adapter below always reads the
                // fragment's current list through getCount and getPageTitle.
                fragment.pagerItems.clear();
                fragment.pagerItems.addAll(list);
                ViewPager pager = (ViewPager) view;
                // A new PagerAdapter is set on every reply, and the ViewPager builds pages only as
                // it asks for them.
                pager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return fragment.pagerItems.size();
                    }

                    @Override
                    public boolean isViewFromObject(View page, Object object) {
                        // A page's key object is the FlexboxLayout itself, because instantiateItem
                        // returns it.
                        return page == object;
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return ((FaktorViewModel) fragment.pagerItems.get(position)).getTitle();
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        // One page per filter group; its values arrive through FilterCallback 9.
                        FlexboxLayout values = new FlexboxLayout(container.getContext());
                        values.setFlexWrap(FlexWrap.WRAP);
                        container.addView(values);
                        // The FlexboxLayout is already attached to the container before its
                        // group's values are requested.
                        MyFabFragment.loadFilters(fragment, ((FaktorViewModel) fragment.pagerItems.get(position)).getId(), values);
                        return values;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        // Removes the same FlexboxLayout that instantiateItem added.
                        container.removeView((View) object);
                    }
                });
                // The tabs are rebuilt from the pager's page titles, one tab per filter group.
                fragment.tabLayout.setupWithViewPager(pager);
                return;
            }
            case 26: {
                // A category with filter groups shows the filter button and its row.
                int visibility = list.isEmpty() ? View.GONE : View.VISIBLE;
                view.setVisibility(visibility);
                ((LinearLayout) owner).setVisibility(visibility);
                return;
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Only 19 reacts to a failure, by hiding its section; 25 and 26 leave their views as they
        // were.
        if (kind == 19) {
            view.setVisibility(View.GONE);
        }
    }
}
