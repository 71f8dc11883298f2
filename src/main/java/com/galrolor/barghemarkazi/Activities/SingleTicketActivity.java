/*
 * Lists tickets fetched through GetAllTicket in a vertical RecyclerView. onCreate reads an
 * optional ticket id, binds views into a ListViews holder and starts the first load. It then sets
 * up pull-to-refresh and a scroll listener. SingleTicketCallback acts both as the network reply
 * handler and as the pull-to-refresh handler, and takes this activity to reach ticketViews. The
 * floating button is routed to ClickDispatcher with code 22.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import ui.SingleTicketCallback;
import app.shop.ui.ListViews;
import app.shop.ui.ScrollListener;

import app.action.ClickDispatcher;

import app.shop.dialog.LoadingDialog;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SingleTicketActivity extends ParentActivity {

    public int pageNumber=0;
    /**
     * Read from the "IdTicket" extra; stays 0 without it.
     */
    public int ticketId = 0;
    public ListViews ticketViews;
    public SingleTicketActivity self;


    /**
     * The request carries only the password and token, with no page or ticket id. Its catch path
     * shows a long toast and cancels the loading dialog, so a failure before the enqueue leaves no
     * spinner open.
     */
    public final void loadTickets() {
        try {
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/")
                    .addConverterFactory(GsonConverterFactory.create()).build();

            RegisterAndLoginInterface ll = retrofit.create(RegisterAndLoginInterface.class);

            PassViewModel pvm = new PassViewModel();
            pvm.setPass("API_PASSWORD_PLACEHOLDER");
            pvm.setToken(AppUtils.getToken(getApplicationContext()));
            ticketViews.loadingDialog.show();
            // Asynchronous; SingleTicketCallback receives the reply after this method returns.
            ll.GetAllTicket(pvm).enqueue(new SingleTicketCallback(SingleTicketActivity.this));
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG).show();
            ticketViews.loadingDialog.cancel();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {


            getLayoutInflater().inflate(R.layout.comment_list_layout, CallbackHandler.dialogFrame);
            ticketViews = new ListViews();
            // The inner try keeps a bad extras bundle from stopping the rest of setup.
            try {
                Bundle extra = getIntent().getExtras();
                if (extra != null) {
                    ticketId = extra.getInt("IdTicket");
                }
            }catch (Exception ex){}

            self = this;

            ticketViews.recyclerView = findViewById(R.id.list_product);
            // Vertical and not reversed, so the first item is at the top.
            ticketViews.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            ticketViews.recyclerView.setLayoutManager(ticketViews.layoutManager);

            // Must exist before loadTickets, which shows it and, on failure, cancels it.
            ticketViews.loadingDialog = new LoadingDialog(this);
            loadTickets();

            FloatingActionButton fab = findViewById(R.id.fab);
            fab.setOnClickListener(new ClickDispatcher(22, SingleTicketActivity.this));

            ticketViews.refreshLayout = findViewById(R.id.product_refresh_view);
            ticketViews.refreshLayout.setLastUpdateTimeRelateObject(this);

            ticketViews.refreshLayout.setPtrHandler(new SingleTicketCallback(this));


            // Pull tuning: resistance 1.7, refresh once pulled to 1.2 times the header height, and
            // close animations of 200 and 1000 ms.
            ticketViews.refreshLayout.setResistance(1.7f);
            ticketViews.refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
            ticketViews.refreshLayout.setDurationToClose(200);
            ticketViews.refreshLayout.setDurationToCloseHeader(1000);
            // false makes refresh start on release instead of during the pull, and the header
            // stays in view while refreshing.
            ticketViews.refreshLayout.setPullToRefresh(false);
            ticketViews.refreshLayout.setKeepHeaderWhenRefresh(true);


            // ScrollListener in mode 2, the shop screen uses mode 1.
            ticketViews.recyclerView.setOnScrollListener(new ScrollListener(2, this));


        } catch (Exception ex) {
        }
    }

    /**
     * The three running-pressure levels clear Glide's memory cache; every other level is passed to
     * Glide's trimMemory.
     */
    @Override
    public final void onTrimMemory(int level) {
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    /**
     * Stores the menu and its items in the static CallbackHandler fields, shows only items one and
     * three, and updates the basket badge; returns false if anything throws.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {

            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_main, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = CallbackHandler.optionsMenu.findItem(R.id.action_four);
            CallbackHandler.menuItemThree = CallbackHandler.optionsMenu.findItem(R.id.action_three);
            CallbackHandler.menuItemOne = CallbackHandler.optionsMenu.findItem(R.id.action_one);
            CallbackHandler.menuItemTwo = CallbackHandler.optionsMenu.findItem(R.id.action_two);
            CallbackHandler.menuItemFive = CallbackHandler.optionsMenu.findItem(R.id.action_five);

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
     * Item one goes back and item three opens search; the superclass result is returned for every
     * item.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            final int id = item.getItemId();
            if (id == R.id.action_one) {
                super.onBackPressed();
            } else if (id == R.id.action_three) {
                startActivity(new Intent(SingleTicketActivity.this, SearchViewActivity.class));
            }
            return super.onOptionsItemSelected(item);
        } catch (Exception ex) {
            return false;
        }
    }
}
