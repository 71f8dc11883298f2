/*
 * Shows the status history of one order in a pull-to-refresh list. onCreate inflates the layout
 * into the shared CallbackHandler.dialogFrame container and collects the list, loading dialog and
 * refresh layout into a ListViews holder. It then reads the order id from the launching Intent and
 * calls loadStatuses. loadStatuses shows the loading dialog and queues a GetAllStatusOrder
 * request, and a StatusCallback receives the response; the same type also handles the pull
 * gesture. The menu code publishes its items through static CallbackHandler fields that other
 * screens share.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.ListViews;
import app.shop.ui.StatusCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.shop.dialog.LoadingDialog;

public class InfoStatusActivity extends ParentActivity
{
    /**
     * Filled in onCreate; loadStatuses reads its loadingDialog, so onCreate must have created it
     * first.
     */
    public ListViews views;
    /**
     * Order id taken from the "IdOrder" extra; getInt yields 0 when the key is absent.
     */
    public int orderId;

    /**
     * Builds the request body from the given id and the stored token, then sends it
     * asynchronously; the method returns right after enqueue, and the callback receives the result
     * later.
     */
    public final void loadStatuses(int i)
    {
        try
        {
            PassViewModel passViewModel = new PassViewModel();
            // Reading the field makes sure AppUtils is initialised.
            JSONArray appData = AppUtils.appData;
            passViewModel.setPass("YOUR_API_PASS");
            // The id is sent as decimal text in id_cat, e.g. order 42 becomes "42".
            passViewModel.setId_cat(String.valueOf(i));
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            // Shown before the call is queued, so it stays up while the request is in flight.
            views.loadingDialog.show();
            new Retrofit.Builder().baseUrl("https://shop.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build().create(RegisterAndLoginInterface.class).GetAllStatusOrder(passViewModel).enqueue(new StatusCallback(this));
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        try
        {
            // Content goes into the shared frame instead of setContentView, so the findViewById
            // calls below only find their views after this inflate has run.
            getLayoutInflater().inflate(2131558467, CallbackHandler.dialogFrame);
            views = new ListViews();
            views.recyclerView = (RecyclerView) findViewById(2131362805);
            views.layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            views.recyclerView.setLayoutManager(views.layoutManager);
            // With no extras on the Intent this throws; the catch swallows it and no load is
            // started.
            orderId = getIntent().getExtras().getInt("IdOrder");
            views.loadingDialog = new LoadingDialog(this);
            views.refreshLayout = (PtrClassicFrameLayout) findViewById(2131362444);
            views.refreshLayout.setLastUpdateTimeRelateObject(this);
            // The handler keeps this activity so a pull gesture can start a reload.
            views.refreshLayout.setPtrHandler(new StatusCallback(this));
            loadStatuses(orderId);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        try
        {
            // Storing the menu and its items statically lets other code toggle them after this
            // method returns.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(2131689477, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(2131361980);
            CallbackHandler.menuItemThree = menu.findItem(2131362910);
            CallbackHandler.menuItemOne = menu.findItem(2131361974);
            CallbackHandler.menuItemTwo = menu.findItem(2131362195);
            CallbackHandler.menuItemFive = menu.findItem(2131361938);
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);
            // Called after the items are bound, since the badge belongs to the menu just inflated.
            ParentActivity.showBasketBadge(this);
            // True makes the menu appear; if anything above throws, false is returned and no menu
            // is shown.
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem)
    {
        try
        {
            int itemId = menuItem.getItemId();
            // The id that was bound to menuItemOne acts as back; the id bound to menuItemThree
            // opens search.
            if (itemId == 2131361974) {
                super.onBackPressed();
            }
            else if (itemId == 2131362910)
            {
                startActivity(new Intent(this, SearchViewActivity.class));
            }
            // Also reached for the two handled ids, so the superclass sees every selection.
            return super.onOptionsItemSelected(menuItem);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    @Override
    public final void onTrimMemory(int i)
    {
        // Levels 5, 10 and 15 are the TRIM_MEMORY_RUNNING_* levels and clear Glide's memory cache
        // outright; 20, the background levels 40, 60 and 80, and any other value are passed to
        // Glide's trimMemory unchanged.
        if (i != 5 && i != 10 && i != 15)
        {
            if (i != 20)
            {
                if (i != 40 && i != 60 && i != 80) {
                    com.bumptech.glide.Glide.get(this).trimMemory(i);
                } else {
                    com.bumptech.glide.Glide.get(this).trimMemory(i);
                }
            }
            else {
                com.bumptech.glide.Glide.get(this).trimMemory(i);
            }
        }
        else {
            com.bumptech.glide.Glide.get(this).clearMemory();
        }
    }
}
