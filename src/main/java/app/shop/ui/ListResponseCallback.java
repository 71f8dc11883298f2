/*
 * Retrofit callback that turns a response into an adapter on one of the home tab's recycler views.
 * The mode given at construction chooses both the body type it expects and the target list. Modes
 * 0, 1, 2 and 4 put a ShopProductAdapter on productList, bannerList, categoryList or featureList,
 * or an EmptyStateAdapter when the list is empty. Mode 3 puts a CatalogAdapter on commentList only
 * when results exist, mode 5 expects a PassViewModel and may save its token, and any other mode
 * fills commentList with a DrawerMenuAdapter. Unsuccessful responses and exceptions are ignored,
 * so the target list keeps its adapter.
 */
package app.shop.ui;

import android.widget.Toast;

import app.adapter.CatalogAdapter;
import app.adapter.DrawerMenuAdapter;
import app.adapter.EmptyStateAdapter;
import app.adapter.ShopProductAdapter;

import com.galrolor.barghemarkazi.Activities.FragmentTabPage;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.shop.util.AppUtils;

public final class ListResponseCallback implements Callback {
    public final int mode;
    public final FragmentTabPage tabPage;

    public ListResponseCallback(FragmentTabPage fragmentTabPage, int mode) {
        this.mode = mode;
        this.tabPage = fragmentTabPage;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable t) {
        // Only mode 0 reports a failure, as a toast on the tab's activity; every other mode drops
        // it silently. The try covers getActivity returning null once the fragment is detached.
        int i = this.mode;
        FragmentTabPage fragmentTabPage = this.tabPage;
        switch (i) {
            case 0:
                try {
                    Toast.makeText(fragmentTabPage.getActivity(), "لطفا آیتم های اجباری را پرکنید", 1).show();
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        FragmentTabPage fragmentTabPage = this.tabPage;
        switch (this.mode) {
            case 0:
                // A non-2xx response falls through to return without touching productList, so the
                // list keeps whatever adapter it already had.
                if (response.isSuccessful()) {
                    try {
                        // The body is cast to List. A null body or a body of another type throws
                        // here, the catch swallows it, and the list stays unchanged.
                        if (((List) response.body()).size() == 0) {
                            fragmentTabPage.homeViews.productList.setAdapter(new EmptyStateAdapter(fragmentTabPage.getActivity(), 0));
                            return;
                        }
                        fragmentTabPage.homeViews.productList.setAdapter(new ShopProductAdapter(fragmentTabPage.getActivity(), (List) response.body()));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 1:
                if (response.isSuccessful()) {
                    try {
                        if (((List) response.body()).size() == 0) {
                            fragmentTabPage.homeViews.bannerList.setAdapter(new EmptyStateAdapter(fragmentTabPage.getActivity(), 0));
                            return;
                        }
                        fragmentTabPage.homeViews.bannerList.setAdapter(new ShopProductAdapter(fragmentTabPage.getActivity(), (List) response.body()));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 2:
                if (response.isSuccessful()) {
                    try {
                        if (((List) response.body()).size() == 0) {
                            fragmentTabPage.homeViews.categoryList.setAdapter(new EmptyStateAdapter(fragmentTabPage.getActivity(), 0));
                            return;
                        }
                        fragmentTabPage.homeViews.categoryList.setAdapter(new ShopProductAdapter(fragmentTabPage.getActivity(), (List) response.body()));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 3:
                if (response.isSuccessful()) {
                    try {
                        // Unlike the other list modes, an empty result leaves commentList
                        // untouched instead of showing the empty-state adapter.
                        if (((List) response.body()).size() != 0) {
                            CatalogAdapter catalogAdapter = new CatalogAdapter(fragmentTabPage.getActivity(), (List) response.body());
                            fragmentTabPage.homeViews.commentList.setAdapter(catalogAdapter);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 4:
                if (response.isSuccessful()) {
                    try {
                        if (((List) response.body()).size() == 0) {
                            fragmentTabPage.homeViews.featureList.setAdapter(new EmptyStateAdapter(fragmentTabPage.getActivity(), 0));
                            return;
                        }
                        fragmentTabPage.homeViews.featureList.setAdapter(new ShopProductAdapter(fragmentTabPage.getActivity(), (List) response.body()));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 5:
                if (response.isSuccessful()) {
                    try {
                        // The token is saved only when the status is exactly -1. Any other status
                        // does nothing, and a null body throws and is swallowed.
                        if (((PassViewModel) response.body()).getStatus() == -1) {
                            AppUtils.saveToken(fragmentTabPage.getContext(), ((PassViewModel) response.body()).getToken());
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            default:
                if (response.isSuccessful()) {
                    try {
                        if (((List) response.body()).size() == 0) {
                            fragmentTabPage.homeViews.commentList.setAdapter(new EmptyStateAdapter(fragmentTabPage.getActivity(), 0));
                            return;
                        }
                        List list = (List) response.body();
                        // The adapter is built with 0 and gets its context and items through
                        // fields, not the constructor. Both fields are assigned before the adapter
                        // is attached two steps below.
                        DrawerMenuAdapter drawerMenuAdapter = new DrawerMenuAdapter(0);
                        try {
                            drawerMenuAdapter.context = fragmentTabPage.getActivity();
                            drawerMenuAdapter.items = list;
                        } catch (Exception e) {
                        }
                        // Mode 3 and the default both write commentList, so whichever response
                        // arrives last decides which adapter that list shows.
                        fragmentTabPage.homeViews.commentList.setAdapter(drawerMenuAdapter);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
        }
    }
}
