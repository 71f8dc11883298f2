/*
 * Lists the user's saved addresses in a pull-to-refresh list placed into the shared
 * CallbackHandler.dialogFrame. onCreate inflates the layout, builds viewHolder and requests the
 * addresses through loadAddresses. It then attaches a floating button routed through
 * ClickDispatcher and the refresh header. The GetAllAddress reply and pull-to-refresh are both
 * handled by AddressBuyBasketCallback on this activity. The menu setup matches the other list
 * screens, except the cart item is hidden here.
 */
package com.galrolor.barghemarkazi.Activities;

import app.action.ClickDispatcher;
import app.callbacks.CallbackHandler;

import app.shop.ui.AddressBuyBasketCallback;
import app.shop.ui.ListViews;

import app.shop.util.AppUtils;

import app.shop.dialog.LoadingDialog;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddressBuyBasketActivity extends ParentActivity {


    /**
     * Set in onCreate before loadAddresses runs. Both loadAddresses and AddressBuyBasketCallback
     * reach the list and loading dialog through this field.
     */
    public ListViews viewHolder ;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If a step throws, the rest of setup is skipped silently. A throw before the button line
        // leaves the floating button and refresh header unwired.
        try
        {
            getLayoutInflater().inflate(2131558508, CallbackHandler.dialogFrame);
            viewHolder = new ListViews() ;
            viewHolder.recyclerView =findViewById(R.id.recycler_view);
            viewHolder.layoutManager =new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL,false) ;
            viewHolder.recyclerView.setLayoutManager(viewHolder.layoutManager);
            viewHolder.loadingDialog = new LoadingDialog(this) ;
            // loadAddresses catches its own exceptions, so a failed request setup does not stop
            // the button and refresh wiring below.
            loadAddresses();
            FloatingActionButton imageView = findViewById(R.id.fab) ;
            // Tap handling goes to ClickDispatcher, which gets selector 3 and this activity.
            imageView.setOnClickListener(new ClickDispatcher(3, this));
            viewHolder.refreshLayout = findViewById(R.id.rotate_header_list_view_frame);
            viewHolder.refreshLayout.setLastUpdateTimeRelateObject(this);
            // Pull-to-refresh is handled by the same callback type that receives the address list.
            viewHolder.refreshLayout.setPtrHandler(new AddressBuyBasketCallback(this));



        }catch (Exception ex)
        {

        }

    }


    /**
     * Sends the pass and saved token to GetAllAddress and shows the loading dialog until the
     * queued call reports back to AddressBuyBasketCallback.
     */
    public final void loadAddresses()
    {

        try
        {

            PassViewModel passViewModel =new PassViewModel() ;
            passViewModel.setPass("YOUR_API_PASS");
            String token= AppUtils.getToken(getApplicationContext());
            passViewModel.setToken(token);
            // A fresh Retrofit client is created on each load or refresh.
            Retrofit retrofit= new Retrofit.Builder().baseUrl("https://api.example/Api/ApiMain/").addConverterFactory(GsonConverterFactory.create()).build();
            RegisterAndLoginInterface registerAndLoginInterface= retrofit.create(RegisterAndLoginInterface.class);
            viewHolder.loadingDialog.show();
            // The call is asynchronous. The list is filled later, when the callback runs.
            registerAndLoginInterface.GetAllAddress(passViewModel).enqueue(new AddressBuyBasketCallback(this));

        }catch (Exception ex )
        {

        }


    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        try {

            // The menu and its items go into static CallbackHandler fields, shared with the other
            // activities.
            CallbackHandler.optionsMenu = menu ;
            getMenuInflater().inflate(R.menu.main, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = CallbackHandler.optionsMenu.findItem(R.id.shopcart_menu_action);
            CallbackHandler.menuItemThree = CallbackHandler.optionsMenu.findItem(R.id.search_menu_action);
            CallbackHandler.menuItemOne=CallbackHandler.optionsMenu.findItem(R.id.back_menu_action);
            CallbackHandler.menuItemTwo=menu.findItem(R.id.delete_menu_action);
            CallbackHandler.menuItemFive=CallbackHandler.optionsMenu.findItem(R.id.add_menu_action);
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            // Unlike the About and Attribute screens, the cart item is hidden here.
            CallbackHandler.menuItemFour.setVisible(false);
            ParentActivity.showBasketBadge(this);

        }catch (Exception ex)
        {
            // Returning false keeps Android from showing the menu.
            return false ;
        }




        return true ;

    }



    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try
        {


            switch (item.getItemId()) {


                case R.id.search_menu_action:

                    startActivity(new Intent(this, SearchViewActivity.class));

                    break;

                case R.id.back_menu_action:

                    // Uses the parent class's back behaviour directly.
                    super.onBackPressed();

                    break;


            }

            // Handled items are also passed to the parent class before returning.
            return super.onOptionsItemSelected(item);
        }catch (Exception ex)
        {
            return false ;
        }
    }



    @Override
    public final void onTrimMemory(int level) {

        // The three RUNNING_* levels clear Glide's whole memory cache. All other levels go to
        // Glide's trimMemory with the same level.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:

                com.bumptech.glide.Glide.get(this).trimMemory(level);
                break;

            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                com.bumptech.glide.Glide.get(this).trimMemory(level);
                break;

            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                com.bumptech.glide.Glide.get(this).clearMemory();

                break;

            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                com.bumptech.glide.Glide.get(this).trimMemory(level);

                break;

            default:
                com.bumptech.glide.Glide.get(this).trimMemory(level);
                break;
        }
    }

}
