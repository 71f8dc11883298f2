/*
 * Lists the products the user recently viewed. onCreate inflates the layout into the shared
 * CallbackHandler.dialogFrame and stores the header, title, list, layout manager, loading dialog
 * and refresh layout in a CategoryViews holder. It then calls loadLastSeen with categoryId.
 * loadLastSeen sends a ProductLastSeen request, and a LastSeenRefreshHandler receives the
 * response; that type also serves the pull gesture. The back and search menu handling matches the
 * other list screens, and here the fourth menu item is shown.
 */
package com.galrolor.barghemarkazi.Activities;

import app.action.ClickDispatcher;

import app.views.CategoryViews;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.LastSeenRefreshHandler;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.shop.dialog.LoadingDialog;

public class LastSeenProductActivity extends ParentActivity
{
    /**
     * Its fields are used through casts to concrete widget types, so each assignment in onCreate
     * must store the matching type or a ClassCastException ends the setup.
     */
    public CategoryViews views;
    /**
     * Sent unchanged as id_cat on every load started from onCreate.
     */
    public String categoryId = "A1";

    /**
     * The given string goes straight into id_cat, and the token comes from stored app data. The
     * loading dialog is shown, and the asynchronous call is queued after it.
     */
    public final void loadLastSeen(String str)
    {
        try
        {
            // Reading the field makes sure AppUtils is initialised.
            JSONArray appData = AppUtils.appData;
            Retrofit build = (new Retrofit.Builder()).baseUrl("https://shop.example/Api/ApiShop/").addConverterFactory(GsonConverterFactory.create()).build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");
            passViewModel.setId_cat(str);
            ((LoadingDialog) views.loadingDialog).show();
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            build.create(RegisterAndLoginInterface.class).ProductLastSeen(passViewModel).enqueue(new LastSeenRefreshHandler(this));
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
            getLayoutInflater().inflate(2131558498, CallbackHandler.dialogFrame);
            views = new CategoryViews(2);
            views.headerLayout = (LinearLayout) findViewById(2131362948);
            views.titleView = (TextView) findViewById(2131363023);
            views.recyclerView = (RecyclerView) findViewById(2131362805);
            // A grid with a span count of 1 lays items out as a single vertical column.
            views.layoutManager = new GridLayoutManager(getApplicationContext(), 1);
            ((GridLayoutManager)views.layoutManager).setOrientation(GridLayoutManager.VERTICAL);
            ((RecyclerView)views.recyclerView).setLayoutManager((GridLayoutManager)views.layoutManager);
            views.loadingDialog = new LoadingDialog(this);
            views.refreshLayout = (PtrClassicFrameLayout)findViewById(2131362444);
            ((PtrClassicFrameLayout)views.refreshLayout).setLastUpdateTimeRelateObject(this);
            ((PtrClassicFrameLayout)views.refreshLayout).setPtrHandler(new LastSeenRefreshHandler(this));
            // enqueue returns at once, so the title and header listener below are set while the
            // request is still pending.
            loadLastSeen(categoryId);
            ((TextView)views.titleView).setText("مشاهده های اخیر من");
            ((LinearLayout)views.headerLayout).setOnClickListener(new ClickDispatcher(11, this));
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
            // Static fields shared with other screens; each screen that builds its menu overwrites
            // what the previous one stored.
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
            // The fourth item is visible here, while the invite list hides it.
            CallbackHandler.menuItemFour.setVisible(true);
            ParentActivity.showBasketBadge(this);
            // True makes the menu appear; the catch returns false, and then no menu is shown.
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
            // The id bound to menuItemOne navigates back; the one bound to menuItemThree opens
            // search.
            if (itemId == 2131361974)
            {
                super.onBackPressed();
            }
            else if (itemId == 2131362910)
            {
                startActivity(new Intent(this, SearchViewActivity.class));
            }
            // Called for every item, including the two handled above.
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
        // Only the running levels 5, 10 and 15 clear Glide's memory cache completely; 20, 40, 60,
        // 80 and every other level go to trimMemory with the same value.
        if (i != 5 && i != 10 && i != 15)
        {
            if (i != 20)
            {
                if (i != 40 && i != 60 && i != 80)
                {
                    com.bumptech.glide.Glide.get(this).trimMemory(i);
                }
                else
                {
                    com.bumptech.glide.Glide.get(this).trimMemory(i);
                }
            }
            else
            {
                com.bumptech.glide.Glide.get(this).trimMemory(i);
            }
        }
        else
        {
            com.bumptech.glide.Glide.get(this).clearMemory();
        }
    }
}
