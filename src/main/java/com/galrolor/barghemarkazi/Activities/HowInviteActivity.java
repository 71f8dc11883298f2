package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.R;

/**
 * HowInviteActivity class
 * Extends ParentActivity
 */
public class HowInviteActivity extends ParentActivity {

    /**
     * onCreate method of HowInviteActivity
     * @param savedInstanceState
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The parent setup runs before the try, so it happens even if inflating the layout fails.
        super.onCreate(savedInstanceState);
        try {
            // Add layout to main layout
            getLayoutInflater().inflate(R.layout.activity_how_invite , CallbackHandler.dialogFrame);

            // Config status bar
            Window window = this.getWindow();
            // The status bar colour below only shows when the window draws the system bar
            // backgrounds, so this flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Context.getColor needs API level 23.
            window.setStatusBarColor(this.getColor(R.color.green));

        } catch (Exception ignored) {

        }
    }

    /**
     * onCreateOptionsMenu method of HowInviteActivity
     * @param menu
     * @return
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Static fields on CallbackHandler hold the menu, so this overwrites whatever the
            // previous screen stored.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_options, CallbackHandler.optionsMenu);

            // Menu items
            CallbackHandler.menuItemFour = menu.findItem(2131361980);
            CallbackHandler.menuItemThree = menu.findItem(R.id.menuSearch);
            CallbackHandler.menuItemOne = menu.findItem(R.id.menu_back);
            CallbackHandler.menuItemTwo = menu.findItem(2131362195);
            CallbackHandler.menuItemFive = menu.findItem(2131361938);

            // Config option items
            CallbackHandler.menuItemOne.setVisible(true);
            // Items one and three are visible here, and two, four and five are hidden.
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);
            showBasketBadge(this);
            return true;
        } catch (Exception e) {
            // A null item from findItem makes setVisible throw, and then no menu is shown.
            return false;
        }
    }

    /**
     * Handle action bar item clicks here. The action bar will
     * automatically handle clicks on the Home/Up button, so long
     * as you specify a parent activity in AndroidManifest.xml.
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     *          proceed, true to consume it here.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();

            // Back and search are checked separately, and the parent handler still receives the
            // item and decides the return value.
            if (id == R.id.menu_back) {
                super.onBackPressed();
            }

            if (id == R.id.menuSearch) {
                startActivity(new Intent(this, SearchViewActivity.class));
            }


            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * onTrimMemory method of HowInviteActivity
     * @param level
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // The running-pressure levels clear Glide's memory cache outright. The rest pass the level
        // to Glide.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:{
                // Clear glide memory cache
                Glide.get(this).clearMemory();
                break;
            }

            case TRIM_MEMORY_UI_HIDDEN:{
                // Trim glide memory to the given level
                Glide.get(this).trimMemory(level);
                break;
            }

            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_COMPLETE:
            case TRIM_MEMORY_MODERATE:{
                // Trim glide memory to the given level
                Glide.get(this).trimMemory(level);
                break;
            }

            default:{
                // Trim glide memory to the given level
                Glide.get(this).trimMemory(level);
                break;
            }
        }
    }

}
