/*
 * Shows the comments for one product in a pull-to-refresh list. onCreate reads the product id from
 * the launching intent and puts the RecyclerView, loading dialog, scroll-to-top button and refresh
 * layout into a ListViews holder. It then calls loadComments, which posts the id and session token
 * to the GetComment endpoint. The reply, the pull gesture and list scrolling go to
 * CommentProductCallback and ScrollListener, which receive this activity along with its public
 * fields. The options menu stores its items in static CallbackHandler fields shared by every
 * screen, so the most recently created menu owns them.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.CommentProductCallback;
import app.shop.ui.ListViews;
import app.shop.ui.ScrollListener;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ClickDispatcher;
import app.shop.dialog.LoadingDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommentProductActivity extends ParentActivity {

    /**
     * Product whose comments are requested, filled from the "IdProduct" extra; it is 0 when that
     * key is absent, because Bundle.getInt defaults to 0.
     */
    public int productId;
    public ListViews listState;
    /**
     * Page counter starting at 0; no method in this class changes it.
     */
    public int pageNumber = 0;

    public CommentProductActivity activity;

    /**
     * Inflates the shared main menu, keeps its five items in static CallbackHandler fields, then
     * leaves only back and search visible. Any exception, such as findItem returning null for a
     * missing id, is swallowed and returns false, which tells the platform not to show the menu.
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
     * Back goes through the superclass back handling and search opens SearchViewActivity. In both
     * cases the item is still passed to super.onOptionsItemSelected, and its result is returned.
     * Any exception gives false.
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
     * Everything after super.onCreate is in one try with an empty catch. A failure at any step
     * skips every later step without a message. For example, an intent with no extras makes
     * getExtras() return null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout is added to the shared CallbackHandler.dialogFrame container, and the
            // findViewById lookups below succeed only once it is attached.
            getLayoutInflater().inflate(R.layout.activity_comment_product, CallbackHandler.dialogFrame);

            listState = new ListViews();


            productId = getIntent().getExtras().getInt("IdProduct");

            this.activity = this;

            listState.recyclerView = (RecyclerView) findViewById(R.id.recuclerCustomer);
            listState.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            listState.recyclerView.setLayoutManager(listState.layoutManager);


            listState.loadingDialog = new LoadingDialog(CommentProductActivity.this);


            // enqueue delivers Retrofit's reply on the main thread after onCreate returns, so the
            // refresh layout set up below already exists when the callback runs.
            loadComments();

            FloatingActionButton faBtnNext = (FloatingActionButton) findViewById(R.id.float_up);
            faBtnNext.setOnClickListener(new ClickDispatcher(5, this));


            listState.refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.scrollUpDownCustomer);
            listState.refreshLayout.setLastUpdateTimeRelateObject(CommentProductActivity.this);
            // The pull handler is a separate CommentProductCallback instance from the one that
            // receives the network reply.
            listState.refreshLayout.setPtrHandler(new CommentProductCallback(this));

            // Resistance 1.7 moves the header about 1 px per 1.7 px of finger travel. Ratio 1.2
            // fires a refresh only past 1.2 header heights: a 100 px header needs 120 px of
            // offset, about 204 px of drag.
            listState.refreshLayout.setResistance(1.7f);
            listState.refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
            listState.refreshLayout.setDurationToClose(200);
            listState.refreshLayout.setDurationToCloseHeader(1000);
            // With false the refresh starts on release rather than while still pulling. The next
            // line keeps the header visible while the refresh runs.
            listState.refreshLayout.setPullToRefresh(false);
            listState.refreshLayout.setKeepHeaderWhenRefresh(true);

            listState.recyclerView.setOnScrollListener(new ScrollListener(0, this));


        } catch (Exception ex) {

        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }


    /**
     * The three running-app pressure levels drop Glide's whole memory cache. Every other level,
     * listed or not, is passed to Glide.trimMemory, so the second case group and default act the
     * same.
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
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

    /**
     * Builds a new Retrofit client and service proxy on each call. It fills a PassViewModel with
     * the pass value, the product id and the token from AppUtils, then queues GetComment. No
     * loading dialog is shown. If building the request throws, no call is made and nothing is
     * reported.
     */
    public final void loadComments() {
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            PassViewModel p = new PassViewModel();
            p.setPass("YOUR_API_PASSWORD");
            // The product id is sent as text in the id_cat field, so 42 becomes "42".
            p.setId_cat(String.valueOf(productId));
            p.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface apiInterface = retrofit.create(RegisterAndLoginInterface.class);
            apiInterface.GetComment(p).enqueue(new CommentProductCallback(this));
        } catch (Exception ex) {

        }
    }


}
