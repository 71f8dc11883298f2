/*
 * Lists the attributes for one category id passed in the starting Intent, inside a pull-to-refresh
 * list placed in CallbackHandler.dialogFrame. onCreate reads the id into categoryId, builds
 * viewHolder and the refresh header, then calls loadAttributes. loadAttributes sends the pass,
 * token and id to GetAllAttribute and gives the reply to AttributeCallback, which also handles
 * refresh. The menu and memory handling match the other list screens.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.ui.AttributeCallback;
import app.shop.ui.ListViews;

import app.shop.util.AppUtils;

import app.shop.dialog.LoadingDialog;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AttributeActivity extends ParentActivity {


    /**
     * Filled in onCreate. loadAttributes and AttributeCallback depend on it holding the list and
     * loading dialog.
     */
    public ListViews viewHolder;
    /**
     * Read once in onCreate and sent as a string on every load and refresh.
     */
    public int categoryId ;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An exception here, such as a missing extras bundle, ends setup silently, and no list is
        // loaded.
        try 
        {
            getLayoutInflater().inflate(R.layout.app_attribute_recycler_view, CallbackHandler.dialogFrame);
            viewHolder = new ListViews() ;
            Bundle bundle= getIntent().getExtras();
            // The id is read under the key "IdProduct". getInt returns 0 when the key is absent,
            // so the request would then carry "0".
            categoryId= bundle.getInt("IdProduct") ;
            viewHolder.recyclerView =findViewById(R.id.recycler_view);
            viewHolder.layoutManager =new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL,false) ;
            viewHolder.recyclerView.setLayoutManager(viewHolder.layoutManager);
            viewHolder.loadingDialog = new LoadingDialog(this) ;
            viewHolder.refreshLayout = findViewById(R.id.rotate_header_list_view_frame);
            viewHolder.refreshLayout.setLastUpdateTimeRelateObject(this);
            viewHolder.refreshLayout.setPtrHandler(new AttributeCallback(this));
            // Called last, once the dialog and refresh header exist.
            loadAttributes();




        }catch (Exception ex )
        {

        }
        
    }



    /**
     * Builds the request from the pass, the saved token and categoryId. It shows the loading
     * dialog and queues GetAllAttribute without blocking.
     */
    public final void loadAttributes()
    {
        try
        {

            // A new Retrofit client is built on each call.
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiMain/").addConverterFactory(GsonConverterFactory.create()).build();

            PassViewModel passViewModel= new PassViewModel() ;
            passViewModel.setPass("YOUR_API_PASS");
            String AppToken= AppUtils.getToken(getApplicationContext());
            passViewModel.setToken(AppToken);
            RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);
            viewHolder.loadingDialog.show();
            // The int is sent as text. For example, categoryId 42 becomes "42".
            passViewModel.setId_cat(String.valueOf(categoryId));
            // The result arrives asynchronously on a new AttributeCallback for this activity.
            registerAndLoginInterface.GetAllAttribute(passViewModel).enqueue(new AttributeCallback(this));


        }catch (Exception ex)
        {

        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        try {

            // The menu items are stored statically and shared with the other activities.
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
            // Back, search and cart are visible. Delete and add are hidden.
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);
            ParentActivity.showBasketBadge(this);

        }catch (Exception ex)
        {
            // Returning false means Android does not display the menu.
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

                    // Goes directly to the parent class's back handling.
                    super.onBackPressed();

                    break;


            }

            // Every item, handled or not, is also passed to the parent class.
            return super.onOptionsItemSelected(item);
        }catch (Exception ex)
        {
            return false ;
        }
    }



    @Override
    public final void onTrimMemory(int level) {

        // RUNNING_* levels clear Glide's memory entirely. Every other level is forwarded to
        // Glide's trimMemory.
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
