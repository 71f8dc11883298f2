/*
 * Shows a screen that makes no network request. onCreate inflates its layout into the static view
 * CallbackHandler.dialogFrame and sets a gray status bar, and the options menu shows back and
 * search while hiding save, reload and basket. The menu and its items are stored in static
 * CallbackHandler fields, so each menu build replaces what an earlier screen stored there.
 */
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

public class WhatsSepanActivity extends ParentActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // With a null static container, the view is inflated but not attached, and nothing
            // from this layout appears.
            getLayoutInflater().inflate(R.layout.activity_whatsepan,CallbackHandler.dialogFrame);
            final Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getColor(R.color.statusbar_gray));
        }
        catch (Exception ex)
        {
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        try {


            CallbackHandler.optionsMenu = menu;

            getMenuInflater().inflate(R.menu.menu_item, CallbackHandler.optionsMenu);

            CallbackHandler.menuItemFour = menu.findItem(R.id.MnBasket);
            CallbackHandler.menuItemThree = menu.findItem(R.id.MSearch);
            CallbackHandler.menuItemOne = menu.findItem(R.id.mBack);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.mSave);
            CallbackHandler.menuItemFive = menu.findItem(R.id.MReload);

            // If any lookup above returned null, setVisible throws and the method returns false,
            // which keeps the menu from being shown.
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

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        try {

            int id = item.getItemId();

            // Back runs the superclass back handling and search opens SearchViewActivity. Every
            // item, handled or not, is then passed to the superclass, whose result is returned.
            if (id == R.id.mBack) {
                super.onBackPressed();

            } else if (id == R.id.MSearch) {

                Intent intentPr = new Intent(this, SearchViewActivity.class);
                startActivity(intentPr);

            }

            return super.onOptionsItemSelected(item);
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public final void onTrimMemory(int level) {

        // Running levels clear Glide's memory cache; other levels, including unlisted ones, are
        // forwarded to Glide.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
        }
    }
}
