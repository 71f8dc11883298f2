/*
 * Displays purchase details already held in static fields of m0_2, with no network request.
 * onCreate binds nine TextViews into a BuyInfoHolder and sets the title. It then calls loadBuyInfo
 * to fill them and attaches BuyInfoClickListener with code 0 to the title and code 1 to the price.
 * The menu and memory trimming behave as in the other activities.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import ui.BuyInfoClickListener;
import ui.BuyInfoHolder;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.m0_2;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.R;

public class ReportBasketBuyInfoActivity extends ParentActivity {
    /**
     * Holds the title view and the eight detail views that loadBuyInfo fills in.
     */
    public BuyInfoHolder buyInfoHolder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The rest of onCreate is in a try block; an exception stops the setup silently.
        super.onCreate(savedInstanceState);

        try {
            LayoutInflater inflater = getLayoutInflater();
            // buy_info_page_layout goes under CallbackHandler.dialogFrame, and the bi_ view ids
            // below are looked up in it.
            inflater.inflate(R.layout.buy_info_page_layout, CallbackHandler.dialogFrame);

            buyInfoHolder = new BuyInfoHolder();
            buyInfoHolder.titleView = (TextView) findViewById(R.id.title_view);
            buyInfoHolder.nameView = (TextView) findViewById(R.id.bi_name_view);
            buyInfoHolder.phoneView = (TextView) findViewById(R.id.bi_phone_view);
            buyInfoHolder.codeView  = (TextView) findViewById(R.id.bi_code_view);
            buyInfoHolder.dateView  = (TextView) findViewById(R.id.bi_date_view);
            buyInfoHolder.statusView = (TextView) findViewById(R.id.bi_status_view);
            buyInfoHolder.countView = (TextView) findViewById(R.id.bi_count_view);
            buyInfoHolder.sumView = (TextView) findViewById(R.id.bi_sum_view);
            buyInfoHolder.priceView = (TextView) findViewById(R.id.bi_price_view);

            buyInfoHolder.titleView.setText("ثبت پیش سفارش ");

            // Runs only after every view is bound. An unbound view would throw, and that
            // exception, caught in loadBuyInfo, would leave the remaining fields unset.
            loadBuyInfo();

            // The title gets listener code 0 and the price gets code 1, so one listener class
            // tells the two taps apart.
            buyInfoHolder.titleView.setOnClickListener(
                    new BuyInfoClickListener(this, 0)
            );

            ((TextView) buyInfoHolder.priceView).setOnClickListener(
                    new BuyInfoClickListener(this, 1)
            );
        } catch (Exception ex) {
        }
    }

    public final void loadBuyInfo() {
        try {
            // Name and phone are always cleared to empty text. The other fields are copied from
            // m0_2 each time the method is called.
            buyInfoHolder.nameView.setText("");
            buyInfoHolder.phoneView.setText("");
            // The fields are read in order. The first one that throws ends the method, so any
            // later views keep their earlier text.
            buyInfoHolder.codeView.setText(m0_2.r);
            buyInfoHolder.dateView.setText(m0_2.s);
            buyInfoHolder.statusView.setText(m0_2.v_3);
            // The price goes through AppUtils.formatAmount as a float. A float keeps only about 7
            // significant digits, so an integer such as 16,777,217 would become 16,777,216.
            buyInfoHolder.countView.setText(m0_2.w);
            ((TextView) buyInfoHolder.sumView).setText(m0_2.x);
            ((TextView) buyInfoHolder.priceView).setText(AppUtils.formatAmount(Float.valueOf((float) m0_2.y)));
        } catch(Exception ex) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Writes the static menu fields shared with the other activities and leaves back and
            // search visible.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_layout, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.action_basket);
            CallbackHandler.menuItemThree = menu.findItem(R.id.action_search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.action_back);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.action_filter);
            CallbackHandler.menuItemFive = menu.findItem(R.id.action_submit);
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);
            showBasketBadge(this);
            return true;
        } catch (Exception ex) {
            // A missing item throws from setVisible, and returning false keeps the menu from
            // showing.
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Handle item selection
            switch (item.getItemId()) {
                case R.id.action_search:
                    startActivity(new Intent(this, SearchViewActivity.class));
                    break;
                case R.id.action_back:
                    super.onBackPressed();
                    break;
            }
            // After search or back is handled, every item also goes to the parent implementation.
            return super.onOptionsItemSelected(item);
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        // Running-pressure levels clear Glide's memory cache. All other levels go to
        // Glide.trimMemory with the level unchanged.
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
                break;
        }
    }
}
