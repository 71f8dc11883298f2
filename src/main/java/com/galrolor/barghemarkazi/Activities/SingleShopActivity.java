/*
 * Shows one category's products in a one-column vertical grid, loaded page by page from the shop
 * API, with a filter sheet and sort controls. onCreate reads the category id from the intent,
 * binds views into a ShopViews holder and requests the first page. handleUpdate turns a filter
 * selection into a JSON string, resets the offset and list, and requests again. Replies and
 * pull-to-refresh go through SingleShopRefreshCallback, while ScrollListener and
 * SortDialogClickListener receive this activity and work on its public fields. pageCache is
 * static, so every instance shares one set of selections until the next filter result clears it.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.SingleShopRefreshCallback;
import app.shop.ui.SortDialogClickListener;
import ui.ShopViews;
import app.shop.ui.ScrollListener;

import app.adapter.ProductAdapter;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allattentionhere.fabulousfilter.AAH_FabulousFragment;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Class.MyFabFragment;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import app.shop.dialog.LoadingDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import androidx.collection.ArrayMap;

public class SingleShopActivity extends ParentActivity implements AAH_FabulousFragment.Callbacks {
    public static final ArrayMap categoryCache = new ArrayMap(0);
    /**
     * Static map from filter key to its selected values, rebuilt by handleUpdate on each result
     * other than the swipe signal; being static, it outlives this activity.
     */
    public static final ArrayMap pageCache = new ArrayMap(0);
    /**
     * Filter JSON sent with the last filtered request; null until handleUpdate runs, so the first
     * load from onCreate passes null as the page argument.
     */
    public String lastJson;
    public MyFabFragment fabFragment;
    /**
     * Read from the "IdCategory" extra; stays 0 when there are no extras or the key is absent.
     */
    public int categoryId;
    public int scrollPosition;
    public ProductAdapter productAdapter;
    public ArrayList items;
    public ShopViews views;
    /**
     * Sent as id_cat with each product request made by this activity.
     */
    public String categoryCode = "A1";
    /**
     * Paging offset sent as start; reset to 0 on each filter change, and a value of 0 is what
     * makes loadProducts show the loading dialog.
     */
    public int startOffset=0;
    public int menuState;
    public boolean loading = false;

    /**
     * Builds a new Retrofit client on every call and enqueues GetProductByCategory asynchronously.
     * The page argument is the filter string and travels in the name field, while categoryId and
     * startOffset go in cod and start. The loading dialog appears only when startOffset is 0, so
     * later pages load without it. Any exception before the enqueue is dropped and no request is
     * sent.
     */
    public final void loadProducts(String categoryCode, String page) {
        try {
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://shop.example/Api/ShopApi/")
                    .addConverterFactory(GsonConverterFactory.create()).build();


            RegisterAndLoginInterface ll = retrofit.create(RegisterAndLoginInterface.class);

            PassViewModel pvm = new PassViewModel();
            pvm.setPass("API_PASSWORD_PLACEHOLDER");
            pvm.setId_cat(categoryCode);
            pvm.setCod(categoryId);
            pvm.setName(page);
            pvm.setStart(startOffset);
            if (startOffset == 0)
                ((LoadingDialog) views.loadingDialog).show();
            pvm.setToken(AppUtils.getToken(getApplicationContext()));
            // Runs off the main thread; SingleShopRefreshCallback gets the reply later, so nothing
            // after this line sees the result.
            ll.GetProductByCategory(pvm).enqueue(new SingleShopRefreshCallback( SingleShopActivity.this));
        } catch (Exception ex) {
        }
    }


    /**
     * result is either the swipe signal or an ArrayMap of filter key to selected values. Any other
     * type fails the cast and the exception is swallowed.
     */
    public final void handleUpdate(final Object result) {
        try {
            // A swipe-down signal carries no filter selection
            if (result.toString().equalsIgnoreCase("swiped_down")) {
                return;
            }
            final ArrayMap<Integer, List<Integer>> pairs = (ArrayMap<Integer, List<Integer>>) result;
            if (pairs.size() != 0) {
                // Emptied before refilling so keys from an earlier selection do not remain.
                pageCache.clear();
                JSONArray jsonArray = new JSONArray();
                // Flattens the map into one JSON object per selected value: {3: [7, 9]} gives
                // [{"value":7,"value2":3},{"value":9,"value2":3}], and pageCache gets 3 -> [7, 9].
                for (Map.Entry<Integer, List<Integer>> map : pairs.entrySet()) {
                    final ArrayList<Integer> values = new ArrayList<>();

                    for (Integer i : map.getValue()) {
                        JSONObject jsonObject = new JSONObject();
                        values.add(i);
                        try {
                            jsonObject.put("value", i);
                            jsonObject.put("value2", map.getKey());
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    pageCache.put(map.getKey(), values);
                }
                // The list and offset are reset before the request so filtered results start from
                // the first page, with the loading dialog shown.
                items.clear();
                startOffset = 0;
                lastJson = jsonArray.toString();
                loadProducts(categoryCode, jsonArray.toString());

            } else {
                // An empty selection sends an empty filter string, also from the first page.
                pageCache.clear();
                items.clear();
                startOffset = 0;
                lastJson = "";
                loadProducts(categoryCode, "");
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The filter sheet's result (MyFabFragment): handled by handleUpdate.
     */
    @Override
    public final void onResult(Object result) {
        handleUpdate(result);
    }

    public SingleShopActivity() {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Always throws and is caught at once; has no effect
        try {
            throw null;
        } catch (Exception ex) {
        }
    }

    /**
     * Inflates the shop layout into CallbackHandler.dialogFrame instead of calling setContentView,
     * then looks up the views inside it. The order matters: the views and the loading dialog must
     * exist before loadProducts runs. Any exception stops setup where it occurs and is dropped,
     * leaving the listeners after that point unset.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // findViewById below finds these views only if dialogFrame belongs to this activity's
            // window.
            getLayoutInflater().inflate(R.layout.shop_layout, CallbackHandler.dialogFrame);
            views = new ShopViews();

            Bundle extra = getIntent().getExtras();
            if (extra != null) {
                categoryId = extra.getInt("IdCategory");
            }

            views.bottomBar = findViewById(R.id.ll_bottom_bar);
            views.filterLayout = findViewById(R.id.ll_filer);
            views.fab = findViewById(R.id.fab);
            views.titleText = findViewById(R.id.titleText);

            items = new ArrayList();

            views.recyclerView = findViewById(R.id.list_product);
            // A span count of 1 gives a single column.
            views.layoutManager = new GridLayoutManager(getApplicationContext(), 1);
            ((GridLayoutManager) views.layoutManager).setOrientation(GridLayoutManager.VERTICAL);
            ((RecyclerView) views.recyclerView).setLayoutManager((GridLayoutManager) views.layoutManager);

            TextView t = (TextView) views.titleText;
            // Fixed title text for this screen.
            t.setText("جدید ترین ها");

            // Built before the first loadProducts call, which shows it because startOffset is
            // still 0.
            views.loadingDialog = new LoadingDialog(this);

            views.refreshLayout = findViewById(R.id.product_refresh_view);
            ((PtrClassicFrameLayout) views.refreshLayout).setLastUpdateTimeRelateObject(this);

            ((PtrClassicFrameLayout) views.refreshLayout).setPtrHandler(new SingleShopRefreshCallback(this));


            // First request: offset 0 and lastJson still null.
            loadProducts(categoryCode, lastJson);


            ((FloatingActionButton) views.fab).setVisibility(View.GONE);
            ((LinearLayout) views.filterLayout).setVisibility(View.GONE);
            // Both controls start hidden and are handed to MyFabFragment.loadProducts along with
            // the category id and application context.
            MyFabFragment.loadProducts(categoryId, (FloatingActionButton) views.fab, (LinearLayout) views.filterLayout, getApplicationContext());
            // Static field on MyFabFragment, so it holds the id of the last category screen
            // created.
            MyFabFragment.shippingId = categoryId;
            fabFragment = new MyFabFragment();
            fabFragment.setParentFab((FloatingActionButton) views.fab);

            ((FloatingActionButton) views.fab).setOnClickListener(new SortDialogClickListener(this, 0));
            ((LinearLayout) views.filterLayout).setOnClickListener(new SortDialogClickListener(this, 1));

            ((RecyclerView) views.recyclerView).addOnScrollListener(new ScrollListener(1, this));
            ((LinearLayout) views.bottomBar).setOnClickListener(new SortDialogClickListener(this, 2));



        } catch (Exception ex) {

        }
    }

    /**
     * Frees Glide image memory according to pressure: the three running-pressure levels clear the
     * whole memory cache, and every other level, UI hidden included, is passed to Glide's
     * trimMemory.
     */
    @Override
    public final void onTrimMemory(int level) {
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
        }
    }

    /**
     * Inflates the main menu and stores the menu and its five items in static CallbackHandler
     * fields, so the menu created most recently on any screen replaces them. Items one, three and
     * four are shown, then the inherited showBasketBadge runs. If any item is missing, setVisible
     * throws and false is returned, so no menu appears.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.menu_main, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = CallbackHandler.optionsMenu.findItem(R.id.action_four);
            CallbackHandler.menuItemThree = CallbackHandler.optionsMenu.findItem(R.id.action_three);
            CallbackHandler.menuItemOne = CallbackHandler.optionsMenu.findItem(R.id.action_one);
            CallbackHandler.menuItemTwo = CallbackHandler.optionsMenu.findItem(R.id.action_two);
            CallbackHandler.menuItemFive = CallbackHandler.optionsMenu.findItem(R.id.action_five);

            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);
            showBasketBadge(this);

            return true;
        } catch (Exception ex) {
            return false;
        }

    }

    /**
     * Item one goes back and item three opens SearchViewActivity; for every item, the superclass
     * result is then returned.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            final int id = item.getItemId();

            if (id == R.id.action_one) {
                super.onBackPressed();
            } else if (id == R.id.action_three) {
                startActivity(new Intent(SingleShopActivity.this, SearchViewActivity.class));
            }


            return super.onOptionsItemSelected(item);
        } catch (Exception ex) {
            return false;
        }
    }


}
