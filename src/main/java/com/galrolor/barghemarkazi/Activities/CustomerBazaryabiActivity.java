/*
 * Lists customers from the GetAllCustomer endpoint in a pull-to-refresh RecyclerView. onCreate
 * puts the list, loading dialog and refresh layout into a ListViews holder, calls loadCustomers,
 * and hooks a floating button to ClickDispatcher with code 6. The network reply and the pull
 * gesture each go to a CustomerCallback built with this activity. Menu items are written to the
 * static CallbackHandler fields shared with other screens.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.ListViews;
import app.shop.ui.CustomerCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ClickDispatcher;
import app.shop.dialog.LoadingDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CustomerBazaryabiActivity extends ParentActivity {
    /**
     * Holds the list views and dialog. Its loadingDialog must be set before loadCustomers runs,
     * because that method calls show() on it.
     */
    public ListViews customerState;

    /**
     * Inflates the main menu into the shared static fields and shows only back and search. An
     * exception returns false, so no menu appears.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_main, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = CallbackHandler.optionsMenu.findItem(R.id.direction);
            CallbackHandler.menuItemThree = CallbackHandler.optionsMenu.findItem(R.id.search);
            CallbackHandler.menuItemOne = CallbackHandler.optionsMenu.findItem(R.id.back);
            CallbackHandler.menuItemTwo = CallbackHandler.optionsMenu.findItem(R.id.basket);
            CallbackHandler.menuItemFive = CallbackHandler.optionsMenu.findItem(R.id.filter);

            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);
            showBasketBadge(this);

            return true;
        } catch (Exception ex) {

            return false;
        }
    }

    /**
     * Back goes through superclass back handling and search opens SearchViewActivity.
     * super.onOptionsItemSelected decides the returned value, and exceptions give false.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.back:

                    super.onBackPressed();
                    break;

                case R.id.search:

                    startActivity(new Intent(this, SearchViewActivity.class));
                    break;
            }


            return super.onOptionsItemSelected(item);
        } catch (Exception ex) {

            return false;
        }
    }

    /**
     * Setup runs in a single try with an empty catch, so a missing view stops every later step
     * without notice.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            getLayoutInflater().inflate(R.layout.activity_customer_bazaryabi, CallbackHandler.dialogFrame);

            customerState = new ListViews();

            customerState.recyclerView = (RecyclerView) findViewById(R.id.recuclerCustomer);

            customerState.layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            customerState.recyclerView.setLayoutManager(customerState.layoutManager);

            // Created before loadCustomers, which shows it straight away.
            customerState.loadingDialog = new LoadingDialog(CustomerBazaryabiActivity.this);


            // enqueue delivers the reply on the main thread after onCreate finishes, so the
            // refresh layout set below is ready when CustomerCallback runs.
            loadCustomers();

            FloatingActionButton faBtnNext = (FloatingActionButton) findViewById(R.id.float_up);
            faBtnNext.setOnClickListener(new ClickDispatcher(6, this));


            customerState.refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.scrollUpDownCustomer);
            customerState.refreshLayout.setLastUpdateTimeRelateObject(CustomerBazaryabiActivity.this);
            customerState.refreshLayout.setPtrHandler(new CustomerCallback(this));


        } catch (Exception ex) {

        }
    }

    /**
     * Order here is body first, then client, then dialog, then enqueue. If anything before show()
     * throws, no dialog appears and no request goes out. The body holds only the pass value and
     * the token from AppUtils.
     */
    public final void loadCustomers() {
        try {
            PassViewModel p = new PassViewModel();
            p.setPass("YOUR_API_PASSWORD");
            p.setToken(AppUtils.getToken(getApplicationContext()));
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            customerState.loadingDialog.show();
            RegisterAndLoginInterface apiInterface = retrofit.create(RegisterAndLoginInterface.class);
            apiInterface.GetAllCustomer(p).enqueue(new CustomerCallback(this));
        } catch (Exception ex) {

        }

    }

}
