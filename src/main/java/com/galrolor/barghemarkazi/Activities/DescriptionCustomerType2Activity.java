/*
 * Shows a customer description screen with an image and one button, and makes no network request.
 * onCreate inflates activity_des_customer into the shared dialog frame and creates a
 * CallbackHandler instance with 2 and false. It stores the button in that instance's click field
 * and sends the button's clicks to ClickDispatcher with code 7 and this activity. The menu shows
 * back and search.
 */
package com.galrolor.barghemarkazi.Activities;

import app.action.ClickDispatcher;

import app.callbacks.CallbackHandler;

import app.shop.dialog.LoadingDialog;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.R;

public class DescriptionCustomerType2Activity extends ParentActivity {

    /**
     * A CallbackHandler instance used here only to carry the button in its click field; the static
     * menu fields of the same class are shared by all screens.
     */
    public CallbackHandler descriptionState;

    /**
     * Overwrites the shared static CallbackHandler menu fields with this menu's items, hiding
     * basket, filter and direction. Any exception returns false.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_main, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = CallbackHandler.optionsMenu.findItem(R.id.direction);
            CallbackHandler.menuItemThree = CallbackHandler.optionsMenu.findItem(R.id.search);
            CallbackHandler.menuItemOne = CallbackHandler.optionsMenu.findItem(R.id.back);
            CallbackHandler.menuItemTwo = CallbackHandler.optionsMenu.findItem(R.id.basket);
            CallbackHandler.menuItemFive = CallbackHandler.optionsMenu.findItem(R.id.filter);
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
     * Back goes through superclass back handling and search opens SearchViewActivity. The item
     * then reaches super.onOptionsItemSelected, whose result is returned, or false on an
     * exception.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.back:


                    super.onBackPressed();

                    break;
                case R.id.search:

                    startActivity(new Intent(this, SearchViewActivity.class));


                    break;

            }
            return super.onOptionsItemSelected(item);
        } catch (Exception ex) {

            return false;
        }

    }


    /**
     * If the button id is not in the inflated layout, findViewById returns null. The listener call
     * then throws, and the empty catch leaves the button without a handler.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            getLayoutInflater().inflate(R.layout.activity_des_customer, CallbackHandler.dialogFrame);

            descriptionState = new CallbackHandler(2,false);
            LoadingDialog adapter = new LoadingDialog(DescriptionCustomerType2Activity.this);


            ImageView imageView = (ImageView) findViewById(R.id.img_desCustomer);

            descriptionState.click = (Button) findViewById(R.id.btn_desCustomer);
            ((Button) descriptionState.click).setOnClickListener(new ClickDispatcher(7, this));


        } catch (Exception ex) {

        }
    }

    /**
     * The three running-app levels clear Glide's entire memory cache. All other levels, named or
     * default, go to Glide.trimMemory with the level unchanged.
     */
    @Override
    public final void onTrimMemory(int level) {
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
                break;
        }
    }


}
