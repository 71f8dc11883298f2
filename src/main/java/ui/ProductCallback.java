/*
 * One class serves both the refresh handler and the group replies. Every instance gets the same
 * product adapter factory and the same reload step, which picks the group by the tab index at the
 * moment of the pull.
 */
package ui;

import com.galrolor.barghemarkazi.Activities.QickproductActivity;

import app.adapter.ProductAdapter;
import app.shop.ui.ListCallback;

/**
 * Handlers of QickproductActivity's product groups. Tag 1 is the pull-to-refresh handler, which
 * reloads the group of the selected tab (tabIndex, as TabSelectedListener mode 1 loads it); the
 * other tags are the replies of the group requests, whose products fill the list.
 */
public final class ProductCallback extends ListCallback<QickproductActivity> {
    public final int tag;

    public ProductCallback(QickproductActivity activity, int tag) {
        // The lambda reads tabIndex only when a refresh fires, so switching tabs changes what the
        // next pull reloads.
        super(activity, activity.categoryHolder.recyclerView, activity.categoryHolder.loadingDialog,
                () -> reload(activity), rows -> new ProductAdapter(activity, rows));
        this.tag = tag;
    }

    /** Loads the group of the selected tab again. */
    private static void reload(QickproductActivity activity) {
        // Tabs 1 to 7 each map to their own loader, and 0 or any other index falls to the special
        // products. For example, tabIndex 9 calls loadSpecialProducts.
        switch (activity.tabIndex) {
            case 1:
                activity.loadOffProducts();
                break;
            case 2:
                activity.loadNewProducts();
                break;
            case 3:
                activity.loadHomeLastEdit();
                break;
            case 4:
                activity.loadVisitProducts();
                break;
            case 5:
                activity.loadJaigozinProducts();
                break;
            case 6:
                activity.loadBestCategories();
                break;
            case 7:
                activity.loadTahDigProducts();
                break;
            default:
                activity.loadSpecialProducts();
                break;
        }
    }
}
