/*
 * Lists faktor records in a vertical RecyclerView with pull-to-refresh inside the ParentActivity
 * shell. onCreate binds the views into an OptionViewState holder and sets a FaktorHandler as the
 * refresh frame's PtrHandler. It then calls loadFaktors with categoryId, which shows the loading
 * dialog and enqueues GetAllFaktor with a second FaktorHandler as the Retrofit callback. Both
 * handlers receive this activity. The options menu is written into static CallbackHandler fields
 * shared with other screens.
 */
package com.galrolor.barghemarkazi.Activities;

import app.action.ClickDispatcher;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import ui.FaktorHandler;
import app.shop.ui.OptionViewState;

import app.shop.dialog.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FaktorActivity extends ParentActivity {
    /**
     * Category sent as id_cat on each load. It starts as "A1", and no shown code changes it.
     */
    public String categoryId;
    /**
     * Holder for the box, list, empty text, loading dialog and refresh frame. It is filled only in
     * onCreate and stays null if onCreate fails before creating it.
     */
    public OptionViewState listViews;

    public FaktorActivity() {
        this.categoryId = "A1";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Inflates into the shared CallbackHandler.dialogFrame, so the list appears inside
            // that frame.
            getLayoutInflater().inflate(R.layout.activity_faktor, CallbackHandler.dialogFrame);
            this.listViews = new OptionViewState();
            this.listViews.boxLayout = findViewById(R.id.box);
            this.listViews.recyclerView = findViewById(R.id.recycler);
            this.listViews.emptyText = findViewById(R.id.txt_empty);
            // 1 = vertical orientation
            this.listViews.layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            this.listViews.recyclerView.setLayoutManager(this.listViews.layoutManager);
            // Created before loadFaktors, which shows it at once.
            this.listViews.loadingDialog = new LoadingDialog(this);
            this.listViews.refreshFrame = findViewById(R.id.prt_content_frame);
            // Keys the frame's last-refresh time to this activity.
            this.listViews.refreshFrame.setLastUpdateTimeRelateObject(this);
            // FaktorHandler serves both as the pull-to-refresh handler here and as the request
            // callback in loadFaktors, with a separate instance for each role.
            this.listViews.refreshFrame.setPtrHandler(new FaktorHandler(this));
            // The first load is enqueued before the box click listener is attached. Retrofit
            // delivers its reply on the main thread after onCreate returns.
            loadFaktors(this.categoryId);
            // Index 8 selects this screen's action inside ClickDispatcher, which also gets this
            // activity.
            this.listViews.boxLayout.setOnClickListener(new ClickDispatcher(8, this));
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onTrimMemory(int i) {
        // The level goes to the superclass first. Then 5, 10 and 15 clear Glide's cache, and any
        // other level goes to trimMemory.
        super.onTrimMemory(i);
        if (i == 5 || i == 10 || i == 15) {
            Glide.get(this).clearMemory();
        } else if (i != 20) {
            if (i == 40 || i == 60 || i == 80) {
                Glide.get(this).trimMemory(i);
            } else {
                Glide.get(this).trimMemory(i);
            }
        } else {
            Glide.get(this).trimMemory(i);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_overflow, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.home_menu);
            CallbackHandler.menuItemThree = menu.findItem(R.id.action_search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.action_back);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.action_forward);
            CallbackHandler.menuItemFive = menu.findItem(R.id.action_edit);
            // Back, search and home are visible here, while forward and edit are hidden.
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);
            ParentActivity.showBasketBadge(this);
            return true;
        } catch (Exception unused) {
            // False on failure tells Android not to display the menu.
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        try {
            int itemId = menuItem.getItemId();
            // Back uses the framework's back handling and search opens SearchViewActivity. The
            // superclass supplies the return value either way.
            if (itemId == R.id.action_back) {
                super.onBackPressed();
            } else if (itemId == R.id.action_search) {
                startActivity(new Intent(this, SearchViewActivity.class));
            }
            return super.onOptionsItemSelected(menuItem);
        } catch (Exception unused) {
            return false;
        }
    }

    public final void loadFaktors(String str) {
        try {
            Retrofit build = new Retrofit.Builder().baseUrl("https://api.example/Api/ApiService/").addConverterFactory(GsonConverterFactory.create()).build();
            // The dialog is shown before the request body is built, so it is already visible if
            // building the request throws.
            this.listViews.loadingDialog.show();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            // The str argument becomes id_cat as given. For example, the call from onCreate sends
            // "A1".
            passViewModel.setId_cat(str);
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            build.create(RegisterAndLoginInterface.class).GetAllFaktor(passViewModel).enqueue(new FaktorHandler(this));
        } catch (Exception unused) {
        }
    }
}
