/*
 * Builds a search screen inside the shared frame held in CallbackHandler.dialogFrame. The screen
 * has a vertical list, a single-row horizontal grid and a MaterialSearchBar. Typed text goes to a
 * MultiTextWatcher, and search-bar actions come back to this activity as its
 * OnSearchActionListener. Views sit in the generic slots of an ActivityViews object, so helpers
 * given this activity can reach them by slot. The options menu writes its items into static fields
 * of CallbackHandler, so the activity that most recently built its menu owns those fields. Glide's
 * memory cache is trimmed when the system reports memory pressure.
 */
package com.galrolor.barghemarkazi.Activities;

import com.mancj.materialsearchbar.MaterialSearchBar.OnSearchActionListener;

import app.views.ActivityViews;

import app.action.ClickDispatcher;

import app.callbacks.CallbackHandler;

import app.shop.ui.MultiTextWatcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.galrolor.barghemarkazi.R;

import java.util.Timer;

public class SearchViewActivity extends ParentActivity implements OnSearchActionListener {

    //views
    public ActivityViews views;

    //Variables

    //Others components
    public MaterialSearchBar searchBar;
    public Timer searchTimer = new Timer();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs the parent's setup first, as Android requires for an onCreate override. The layout
        // is then inflated into CallbackHandler.dialogFrame rather than set with setContentView.
        super.onCreate(savedInstanceState);
        // If any step throws, the rest of setup is skipped silently and the later view slots stay
        // null.
        try {
            /* Setup layout. */
            getLayoutInflater().inflate(R.layout.search_view_layout, CallbackHandler.dialogFrame);

            /* Init views. */
            this.views = new ActivityViews();

            // Slot first holds the vertical list and slot fifth holds its LinearLayoutManager.
            // With reverseLayout false, items run top to bottom.
            this.views.first = findViewById(R.id.recyclerView);
            this.views.fifth = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            ((RecyclerView)this.views.first).setLayoutManager((RecyclerView.LayoutManager)this.views.fifth);

            this.views.second = findViewById(R.id.gridRecyclerView);

            // A span count of 1 with horizontal orientation gives one row that scrolls sideways.
            // Slot fourth holds this manager and slot second holds its RecyclerView.
            this.views.fourth = new GridLayoutManager(getApplicationContext(), 1);
            ((GridLayoutManager)this.views.fourth).setOrientation(GridLayoutManager.HORIZONTAL);

            ((RecyclerView)this.views.second).setLayoutManager((RecyclerView.LayoutManager) this.views.fourth);

            /* Init search bar. */
            searchBar = findViewById(R.id.searchBar);
            // Search-bar actions are delivered to this activity's OnSearchActionListener methods.
            searchBar.setOnSearchActionListener(this);
            searchBar.setHint("جستجو...");

            /* Style search bar. */
            searchBar.setCardViewElevation(10);

            /* Handle search bar input. */
            searchBar.addTextChangeListener(new MultiTextWatcher(this, 0));

            // Slot third is the container, and taps on it go to a ClickDispatcher built with code
            // 20 and this activity.
            this.views.third = findViewById(R.id.searchContainer);
            ((LinearLayout) this.views.third).setOnClickListener(new ClickDispatcher(20, this));

        } catch (Exception e) { }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Stored statically so code outside this activity can reach the menu later; onResume
            // checks it for null.
            CallbackHandler.optionsMenu = menu;

            getMenuInflater().inflate(R.menu.custom_menu, CallbackHandler.optionsMenu);

            CallbackHandler.menuItemFour = menu.findItem(R.id.action_basket);
            CallbackHandler.menuItemThree = menu.findItem(R.id.search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.home);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.payment);
            CallbackHandler.menuItemFive = menu.findItem(R.id.login);

            // On this screen home, search and basket are shown, while payment and login are
            // hidden.
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);

            // Called only after inflation and after every static item has been assigned.
            showBasketBadge(SearchViewActivity.this);

            return true;
        } catch (Exception e) { return false; }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == R.id.home) {
                // The home item behaves like the back button.
                super.onBackPressed();
            } else if (id == R.id.search) {
                // Starts another instance of this same search activity on top of the current one.
                startActivity(new Intent(SearchViewActivity.this, SearchViewActivity.class));
            }

            // The parent's result is returned in every case, so default menu handling still runs.
            return super.onOptionsItemSelected(item);
        } catch (Exception e) { return false; }
    }

    @Override
    public final void onResume() {
        // On a launch before any activity has built an options menu, the static is still null, so
        // the badge refresh is skipped.
        if (CallbackHandler.optionsMenu != null) showBasketBadge(SearchViewActivity.this);
        super.onResume();
    }

    @Override
    public final void onTrimMemory(int level) {
        // Running-level warnings, which arrive while the app is in the foreground, clear Glide's
        // whole memory cache. Background levels and any other value are passed on to Glide's
        // trimMemory.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE: case TRIM_MEMORY_RUNNING_LOW: case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case TRIM_MEMORY_BACKGROUND: case TRIM_MEMORY_MODERATE: case TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
                break;
        }
    }
}
