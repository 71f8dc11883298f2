/*
 * Fills the home page's lists and sliders from the replies of its server calls. There is one
 * instance per call, and its kind decides which field of the fragment's homeViews receives the
 * body and which adapter wraps it. Unsuccessful HTTP replies are dropped without a message, while
 * transport failures show the shared connection-error toast. The kind 1 reply touches no view and
 * only writes the token through AppUtils.
 */
package app.home.listeners;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Fragment.FragmentHomeMain;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.Model.ProductModel;
import com.sellerio.imageslider.ImageSlider;

import java.util.ArrayList;
import java.util.List;

import a2.SlideModel;
import app.adapter.DrawerMenuAdapter;
import app.adapter.EmptyStateAdapter;
import app.adapter.ShopProductAdapter;
import app.shop.ui.ListCallback;
import app.shop.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replies of the home page, picked by kind: product rows 0 best sellers, 2 new, 3 for the
 * user's group, 4 last edited, 5 most visited, 6 pre-sale; 7 and 8 the two image sliders; 9 the
 * parent categories; 1 SetToken, whose token is kept.
 */
public class HomeCallback implements Callback {
    public final FragmentHomeMain fragment;
    public final int kind;
    // The app's context, taken while the page is shown: a token that arrives after the user left
    // the page is still kept.
    private final Context context;

    public HomeCallback(FragmentHomeMain fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
        // This needs an attached fragment when the callback is built, because requireContext
        // throws otherwise. The callback must therefore be created before the call is sent, not
        // later.
        this.context = fragment.requireContext().getApplicationContext();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // An unsuccessful status leaves every view as it was and shows no toast, unlike onFailure.
        if (!response.isSuccessful()) {
            return;
        }
        // The views are read when the reply arrives, so the fragment's current homeViews receives
        // the data.
        HomeViews views = fragment.homeViews;
        switch (kind) {
            case 1: {
                PassViewModel reply = (PassViewModel) response.body();
                // Only status -1 stores the token. Any other status leaves the stored token
                // unchanged.
                if (reply.getStatus() == -1) {
                    AppUtils.setToken(context, reply.getToken());
                }
                return;
            }
            case 7:
                showSlides(views.topSlider, (List) response.body());
                return;
            case 8:
                showSlides(views.bottomSlider, (List) response.body());
                return;
            case 9: {
                // DrawerMenuAdapter gets its context and rows by field assignment after
                // construction. Both are set before setAdapter gives it to the list.
                DrawerMenuAdapter categories = new DrawerMenuAdapter(0);
                categories.context = fragment.getActivity();
                categories.items = (List) response.body();
                views.categoryRecycler.setAdapter(categories);
                return;
            }
            // Product kinds go to fixed homeViews fields by the switch alone. For example, kind 0
            // (best sellers) fills categoryList, 4 fills shopList and 5 fills shopRecycler.
            case 0:
                showProducts(views.categoryList, (List) response.body());
                return;
            case 2:
                showProducts(views.productList, (List) response.body());
                return;
            case 3:
                showProducts(views.productRecycler, (List) response.body());
                return;
            case 4:
                showProducts(views.shopList, (List) response.body());
                return;
            case 5:
                showProducts(views.shopRecycler, (List) response.body());
                return;
            // Every kind not matched above lands here, including 6 (pre-sale). An unexpected kind
            // would also fill newsRecycler.
            default:
                showProducts(views.newsRecycler, (List) response.body());
        }
    }

    /**
     * An empty reply gets EmptyStateAdapter so the row shows an empty state. Otherwise the reply's
     * list is passed to ShopProductAdapter as it came.
     */
    private void showProducts(RecyclerView list, List products) {
        list.setAdapter(products.isEmpty()
                ? new EmptyStateAdapter(fragment.getActivity(), 0)
                : new ShopProductAdapter(fragment.getActivity(), products));
    }

    // Each slide shows the slider row's picture and name; the slider shows once it has slides.
    private void showSlides(ImageSlider slider, List rows) {
        List<SlideModel> slides = new ArrayList<>();
        for (Object row : rows) {
            ProductModel slide = (ProductModel) row;
            // Each row must be a ProductModel. Its photo name is appended to a fixed image base
            // address to form the slide's picture URL, and its name becomes the caption.
            slides.add(new SlideModel("https://shop.example/image/" + slide.getPhoto(), slide.getName()));
        }
        slider.setImageList(slides);
        // With no rows the slider becomes GONE, so it takes no space on the page. A later reply
        // with rows shows it again.
        slider.setVisibility(slides.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The same toast appears for every kind, including the token call.
        ListCallback.showConnectionError(fragment.getActivity());
    }
}
