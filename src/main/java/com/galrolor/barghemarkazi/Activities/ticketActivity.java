/*
 * Shows the ticket list. onCreate inflates the layout into the shared CallbackHandler.dialogFrame
 * and sets up a vertical RecyclerView. It then calls loadTickets, which shows a loading dialog and
 * sends a GetAllTicket request. TicketCallback is both the Retrofit callback and the
 * pull-to-refresh handler, ScrollListener in mode 3 watches scrolling, and the floating button
 * dispatches action 26. Menu items go into static CallbackHandler fields, and onTrimMemory
 * releases Glide's image cache under memory pressure.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.action.ClickDispatcher;

import app.shop.util.AppUtils;

import app.shop.dialog.LoadingDialog;

import app.shop.ui.ListViews;
import app.shop.ui.TicketCallback;
import app.shop.ui.ScrollListener;

import android.annotation.SuppressLint;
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

public class ticketActivity extends ParentActivity {



    /**
     * Groups the list, layout manager, loading dialog and refresh layout so TicketCallback and
     * ScrollListener can reach them through this activity.
     */
    public ListViews ticketViews;

    public ticketActivity activity ;


    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try
        {
            getLayoutInflater().inflate(R.layout.activity_ticket, CallbackHandler.dialogFrame);

            ticketViews = new ListViews();

            activity = this ;

            ticketViews .recyclerView = findViewById(R.id.recyclerView);

            // The list is vertical and not reversed, so the first ticket appears at the top.
            ticketViews.layoutManager = new LinearLayoutManager(ticketActivity.this, LinearLayoutManager.VERTICAL, false);

            ticketViews.recyclerView.setLayoutManager(ticketViews.layoutManager);


            // The dialog must exist before loadTickets runs on the next line, because that method
            // shows it right away.
            ticketViews.loadingDialog = new LoadingDialog(ticketActivity.this);



            loadTickets();

            FloatingActionButton fab = findViewById(R.id.fab);
            fab.setOnClickListener(new ClickDispatcher(26,ticketActivity.this));


            // Tuning for the pull-to-refresh frame: resistance 1.7 slows the drag, and the header
            // must be pulled to 1.2 times its height before a refresh starts. With pullToRefresh
            // false the refresh fires on release, not mid-pull, and the header stays visible while
            // it runs.
            ticketViews.refreshLayout = findViewById(R.id.store_house_ptr_frame);
            ticketViews.refreshLayout.setLastUpdateTimeRelateObject(ticketActivity.this);
            ticketViews.refreshLayout.setPtrHandler(new TicketCallback(ticketActivity.this));
            ticketViews.refreshLayout.setResistance(1.7f);
            ticketViews.refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
            ticketViews.refreshLayout.setDurationToClose(200);
            ticketViews.refreshLayout.setDurationToCloseHeader(1000);
            ticketViews.refreshLayout.setPullToRefresh(false);
            ticketViews.refreshLayout.setKeepHeaderWhenRefresh(true);

            ticketViews.recyclerView.setOnScrollListener(new ScrollListener(3, this));

        }
        catch (Exception ee)
        {

        }
    }




    public int page = 0  ;


    /**
     * Shows the loading dialog before sending the request; closing it after a reply is not done in
     * this method.
     */
    public final void loadTickets()
    {
        try
        {
            Retrofit.Builder retrofit =new Retrofit.Builder();

            Retrofit retro = retrofit.baseUrl("https://api.example/Api/ApiService/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASSWORD");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));


            ticketViews.loadingDialog.show();


            retro.create(RegisterAndLoginInterface.class)
                    .GetAllTicket(passViewModel)
                    .enqueue(new TicketCallback(this));



        }
        catch (Exception ex)
        {
            // If building or sending the request throws, a connection-error toast appears and the
            // dialog is cancelled so it is not left open.
            Toast.makeText(getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG).show();

            ticketViews.loadingDialog.cancel();
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try
        {
            CallbackHandler.optionsMenu = menu;

            getMenuInflater().inflate(R.menu.menu,CallbackHandler.optionsMenu);

            CallbackHandler.menuItemFour = menu.findItem(R.id.trashicon);

            CallbackHandler.menuItemThree = menu.findItem(R.id.searchicon);

            CallbackHandler.menuItemOne = menu.findItem(R.id.backicon);

            CallbackHandler.menuItemTwo =  menu.findItem(R.id.locationicon);

            CallbackHandler.menuItemFive = menu.findItem(R.id.confirmicon);

            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);

            ParentActivity.showBasketBadge(this);

            return true;
        }
        catch (Exception e)
        {
            return  false ;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try
        {
            int id = item.getItemId();

            if(id == R.id.backicon)
            {
                super.onBackPressed();
            }
            else if(id == R.id.searchicon)
            {
                startActivity(new Intent(this, SearchViewActivity.class));
            }
            return super.onOptionsItemSelected(item);
        }
        catch (Exception e)
        {
            return  false ;
        }
    }




    @Override
    public final void onTrimMemory(int level) {
        switch (level)
        {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;

            case TRIM_MEMORY_UI_HIDDEN:
                Glide.get(this).trimMemory(level);
                break;

            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;

            default:
                Glide.get(this).trimMemory(level);
                break;
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }




}
