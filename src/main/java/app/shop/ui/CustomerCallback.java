/*
 * Supplies ListCallback with the customer screen's list, its loading dialog, loadCustomers as the
 * loader and MultiTypeAdapter type 0. All reply, refresh and empty-state handling is inherited.
 */
package app.shop.ui;

import com.galrolor.barghemarkazi.Activities.CustomerBazaryabiActivity;

import app.adapter.MultiTypeAdapter;

/**
 * Pull-to-refresh handler and GetAllCustomer reply of CustomerBazaryabiActivity: the marketer's
 * customers as address rows (name, family, mobile, zone, address).
 */
public final class CustomerCallback extends ListCallback<CustomerBazaryabiActivity> {

    public CustomerCallback(CustomerBazaryabiActivity activity) {
        super(activity, activity.customerState.recyclerView, activity.customerState.loadingDialog,
                () -> activity.loadCustomers(), rows -> new MultiTypeAdapter(activity, rows, 0));
    }
}
