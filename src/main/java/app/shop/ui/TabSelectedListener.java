/*
 * Reacts to tab changes on three screens, with mode telling which activity target must be cast to.
 * Mode 0 records the basket page in currentPage and loads it. Mode 1 loads a product section and
 * records its position in tabIndex. Mode 2 switches panels on the product page and fetches the
 * product's attributes when the second tab opens. Any other mode, and any unselect or reselect,
 * does nothing, so tapping the current tab again does not reload it.
 */
package app.shop.ui;

import android.view.KeyEvent;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.BasketBuyActivity;
import com.galrolor.barghemarkazi.Activities.QickproductActivity;
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;

import app.shop.util.AppUtils;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    /**
     * Typed as KeyEvent.Callback so that one field can hold any of the three activities. A mode
     * that does not match the real type throws ClassCastException at the cast.
     */
    public final KeyEvent.Callback target;

    public final int mode;

    public TabSelectedListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // mode tells which kind of screen target is
        switch (mode) {
            case 0:
                // Positions 0 to 2 pick the basket, the related products and the favorites, and
                // any other position falls back to page 0. These are the currentPage values that
                // onRefreshBegin in BasketBuyCallback reads back. Position 0 loads before setting
                // currentPage, while 1 and 2 set it first.
                if (tab.getPosition() == 0) {
                    ((BasketBuyActivity) target).loadProductBasket();
                    ((BasketBuyActivity) target).currentPage = 0;
                    return;
                }
                if (tab.getPosition() == 1) {
                    ((BasketBuyActivity) target).currentPage = 1;
                    ((BasketBuyActivity) target).loadRelatedBasketProducts();
                    return;
                }
                if (tab.getPosition() == 2) {
                    ((BasketBuyActivity) target).currentPage = 2;
                    ((BasketBuyActivity) target).loadFavorites();
                } else {
                    ((BasketBuyActivity) target).currentPage = 0;
                    ((BasketBuyActivity) target).loadProductBasket();
                }
                return;
            // Positions 0 to 7 each load one section and record it in tabIndex. Any other position
            // sets tabIndex to 0 yet loads the new products.
            case 1:
                if (tab.getPosition() == 0) {
                    ((QickproductActivity) target).loadSpecialProducts();
                    ((QickproductActivity) target).tabIndex = 0;
                    return;
                }
                if (tab.getPosition() == 1) {
                    ((QickproductActivity) target).loadOffProducts();
                    ((QickproductActivity) target).tabIndex = 1;
                    return;
                }
                if (tab.getPosition() == 2) {
                    ((QickproductActivity) target).loadNewProducts();
                    ((QickproductActivity) target).tabIndex = 2;
                    return;
                }
                if (tab.getPosition() == 3) {
                    ((QickproductActivity) target).loadHomeLastEdit();
                    ((QickproductActivity) target).tabIndex = 3;
                    return;
                }
                if (tab.getPosition() == 4) {
                    ((QickproductActivity) target).loadVisitProducts();
                    ((QickproductActivity) target).tabIndex = 4;
                    return;
                }
                if (tab.getPosition() == 5) {
                    ((QickproductActivity) target).loadJaigozinProducts();
                    ((QickproductActivity) target).tabIndex = 5;
                    return;
                }
                if (tab.getPosition() == 6) {
                    ((QickproductActivity) target).loadBestCategories();
                    ((QickproductActivity) target).tabIndex = 6;
                    return;
                }
                if (tab.getPosition() == 7) {
                    ((QickproductActivity) target).loadTahDigProducts();
                    ((QickproductActivity) target).tabIndex = 7;
                    return;
                } else {
                    ((QickproductActivity) target).tabIndex = 0;
                    ((QickproductActivity) target).loadNewProducts();
                    return;
                }
            case 2:
                // Position 0, and any position past 1, shows firstPanel alone; position 1 shows
                // secondPanel alone. commonPanel is hidden in every case.
                if (tab.getPosition() == 0) {
                    ((SingleProductActivity) target).productViews.commonPanel.setVisibility(View.GONE);
                    ((SingleProductActivity) target).productViews.firstPanel.setVisibility(View.VISIBLE);
                    ((SingleProductActivity) target).productViews.secondPanel.setVisibility(View.GONE);
                    return;
                }
                if (tab.getPosition() == 1) {
                    ((SingleProductActivity) target).productViews.commonPanel.setVisibility(View.GONE);
                    ((SingleProductActivity) target).productViews.firstPanel.setVisibility(View.GONE);
                    ((SingleProductActivity) target).productViews.secondPanel.setVisibility(View.VISIBLE);
                    // Each switch to tab 1 from another tab sends a fresh GetAllAttribute request,
                    // because reselecting is ignored.
                    try {
                        Retrofit.Builder builder = new Retrofit.Builder();
                        JSONArray sharedArray = AppUtils.jsonArray;
                        Retrofit retrofit = builder.baseUrl("https://shop.example/Api/ShopApi/").addConverterFactory(GsonConverterFactory.create()).build();
                        PassViewModel model = new PassViewModel();
                        model.setToken(AppUtils.getToken(((SingleProductActivity) target).getApplicationContext()));
                        model.setPass("API_PASSWORD_PLACEHOLDER");
                        // The product id travels as text in Id_cat. The reply goes to
                        // ResponseCallback with mode 5, and any throw while building the request
                        // is swallowed after the panels have already switched.
                        model.setId_cat(String.valueOf(((SingleProductActivity) target).productId));
                        retrofit.create(RegisterAndLoginInterface.class).GetAllAttribute(model).enqueue(new ResponseCallback((SingleProductActivity) target, 5));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    ((SingleProductActivity) target).productViews.commonPanel.setVisibility(View.GONE);
                    ((SingleProductActivity) target).productViews.firstPanel.setVisibility(View.VISIBLE);
                    ((SingleProductActivity) target).productViews.secondPanel.setVisibility(View.GONE);
                    return;
                }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
