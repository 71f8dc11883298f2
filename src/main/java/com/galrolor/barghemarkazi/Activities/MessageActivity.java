/*
 * Shows a list of messages fetched from the service. onCreate adds the screen's layout to the
 * shared CallbackHandler.dialogFrame, fills a GridHolder with the list, loading dialog and refresh
 * layout, and then requests the messages. MessageCallback receives both the asynchronous response
 * and pull-to-refresh gestures. The GridHolder in viewState is the state these steps share, so its
 * loading dialog must exist before loadMessages runs. The options menu is published into static
 * CallbackHandler fields, and onTrimMemory releases Glide's image memory under pressure.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.GridHolder;
import app.shop.ui.MessageCallback;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import app.shop.dialog.LoadingDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MessageActivity extends ParentActivity
{
    /**
     * Holds the list, its layout manager, the loading dialog and the refresh layout. It is null
     * until onCreate assigns it, so a call to loadMessages before then throws inside its try and
     * sends nothing.
     */
    public GridHolder viewState;


    /**
     * Builds a new Retrofit client with a Gson converter on every call, sends the pass and the
     * stored token to GetAllMessage, and returns at once. The result arrives later in
     * MessageCallback. Any exception is caught, and the request is then simply not sent.
     */
    public final void loadMessages() {
        try
        {
            final JSONArray cachedArray = AppUtils.cachedArray;
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/Service/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            final PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            // The dialog is shown before the call is queued, and nothing in this method dismisses
            // it.
            viewState.loadingDialog.show();
            final RegisterAndLoginInterface serviceMethods = retrofit.create(RegisterAndLoginInterface.class);
            serviceMethods.GetAllMessage(passViewModel).enqueue(new MessageCallback(this));
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            // Adds this layout to the shared CallbackHandler.dialogFrame instead of calling
            // setContentView.
            getLayoutInflater().inflate(R.layout.activity_message, CallbackHandler.dialogFrame);
            viewState=new GridHolder();
            viewState.recyclerView=(RecyclerView) findViewById(R.id.listView);
            // A span count of 1 makes the grid a single vertical column.
            viewState.layoutManager=new GridLayoutManager(getApplicationContext(),1);
            viewState.layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            viewState.recyclerView.setLayoutManager(viewState.layoutManager);
            // This must come before loadMessages, which shows this dialog; without it loadMessages
            // would throw and no request would be made.
            viewState.loadingDialog=new LoadingDialog(MessageActivity.this);
            loadMessages();
            viewState.refreshLayout=(PtrClassicFrameLayout) findViewById(R.id.refresh_layout);
            viewState.refreshLayout.setLastUpdateTimeRelateObject(this);
            // The same callback class that handles the network response also serves as the
            // pull-to-refresh handler.
            viewState.refreshLayout.setPtrHandler(new MessageCallback(this));









        }
        catch (Exception e)
        {
        }

    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try
        {
            // The menu and its items are stored in static CallbackHandler fields so code outside
            // this activity can change them later. A later screen that creates its menu overwrites
            // them.
            CallbackHandler.optionsMenu = menu;

            getMenuInflater().inflate(R.menu.main, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.menu_four);
            CallbackHandler.menuItemThree = menu.findItem(R.id.menu_three);
            CallbackHandler.menuItemOne = menu.findItem(R.id.menu_one);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.menu_two);
            CallbackHandler.menuItemFive = menu.findItem(R.id.menu_five);
            // Only items one and three are visible on this screen. If an id is missing, findItem
            // returns null and setVisible throws, so the method returns false and no menu is
            // displayed.
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);

            showBasketBadge(this);


            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try
        {





            // Item one acts as a back button and item three opens the search screen. Every id,
            // handled or not, still reaches the superclass.
            switch (item.getItemId())
            {
                case R.id.menu_one:
                    super.onBackPressed();
                    break;

                case R.id.menu_three:
                    startActivity(new Intent(MessageActivity.this, SearchViewActivity.class));
                    break;






            }
            return super.onOptionsItemSelected(item);
        }
        catch (Exception e)
        {
            return false;
        }


    }
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Running-state pressure levels clear Glide's memory cache entirely. Every other level is
        // passed to trimMemory, which leaves Glide to decide how much to release.
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                Glide.get(this).trimMemory(level);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
        }
    }
}
