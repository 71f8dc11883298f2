/*
 * Shows one product's detail screen. onCreate inflates a stub layout into the shared
 * CallbackHandler.dialogFrame, binds its views into a SingleProductViews holder, resolves the
 * product id from the launching Uri or the intent extras, and then calls loadProductData.
 * loadProductData fires six separate Retrofit requests, and each response is handled by a callback
 * object that receives this activity and a numeric mode. Click and tab listeners are also
 * mode-numbered objects that call back into the public methods here. The public fields productId,
 * stock and price are state shared with those collaborators; this class never assigns stock or
 * price, so until other code does they stay at 0.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.LayoutCallback;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.SingleProductClickListener;
import app.shop.ui.ResponseCallback;
import app.shop.ui.CounterTextWatcher;
import app.shop.ui.AddBasketClickListener;
import app.shop.ui.SingleProductViews;
import app.shop.ui.TabSelectedListener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.gildaswise.horizontalcounter.HorizontalCounter;
import com.google.android.material.tabs.TabLayout;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.CategoryParent;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import app.shop.dialog.LoadingDialog;

import handlers.ListReplyCallback;

import app.views.CategoryViews;

import callbacks.ProductOptionsCallback;

import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SingleProductActivity extends ParentActivity {
    /**
     * Holder for every view and layout manager the screen uses. It is created in onCreate, so any
     * method here that runs before that throws on it, and the surrounding catch swallows the
     * error.
     */
    public SingleProductViews productViews;
    /**
     * Set once in onCreate before loadProductData runs; every request built there sends it as a
     * string or, for the timer request, as the cod field.
     */
    public int productId;
    public int stock;
    public int quantity = 0;
    /**
     * Read by showBasketSheet as the stock and price guard. With both left at their default of 0,
     * the sheet never opens.
     */
    public float price = 0;

    /**
     * Opens a bottom sheet for choosing basket options and quantity for product id. It wires the
     * sheet's views to a text watcher, to the options request in loadBasketOptions and to an
     * add-to-basket listener, and shows the sheet only after all of that is set up. Any exception
     * along the way means no sheet appears.
     */
    public final void showBasketSheet(String id) {
        try {
            // The negated comparison also rejects a NaN price. For example, price 0 with stock 3,
            // or price 120.5 with stock 0, both show the long toast and return without building a
            // dialog.
            if (!(price > 0) || stock <= 0) {
                Toast.makeText(getApplicationContext(), "کالا نا موجود است", Toast.LENGTH_LONG).show();
                return;
            }
            // Bottom sheet that holds the basket options
            DialogPlusBuilder builder = DialogPlus.newDialog(SingleProductActivity.this);
            builder.setContentHolder(new ViewHolder(R.layout.sheet_product_basket));
            builder.setGravity(Gravity.BOTTOM);
            // getContentParams hands back the builder's own params object, so changing gravity and
            // height here, before create, makes the sheet sit at the bottom and wrap its content.
            FrameLayout.LayoutParams layoutParams = builder.getContentParams();
            layoutParams.gravity = Gravity.BOTTOM;
            builder.setExpanded(true);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            DialogPlus sheetDialog = builder.create();
            // The holder view only exists after create, so every findViewById below must come
            // after this line.
            View dialogView = sheetDialog.getHolderView();

            HorizontalCounter counter = dialogView.findViewById(R.id.counter);
            EditText textView = dialogView.findViewById(R.id.txt);
            // Keeps the typed number and the counter in step, which lets the user either type a
            // quantity or step it.
            textView.addTextChangedListener(new CounterTextWatcher(counter, textView, 0));

            TextView Count = dialogView.findViewById(R.id.count);
            TextView Tvalue = dialogView.findViewById(R.id.totalPrice);
            // A stepper is only useful when more than one unit is available. Stock 5 gives a
            // counter capped at 5.0 with the fixed Count text hidden. Stock 1 hides the counter
            // and shows Count instead.
            if (stock > 1) {
                counter.setMaxValue((double) stock);
                counter.setVisibility(View.VISIBLE);
                Count.setVisibility(View.GONE);
            } else {
                counter.setVisibility(View.GONE);
                Count.setVisibility(View.VISIBLE);
            }

            ProgressBar progressBar = dialogView.findViewById(R.id.progbarBasketOptions);
            LinearLayout Layerror = dialogView.findViewById(R.id.LayerrorBasket);
            RecyclerView recyclerView = dialogView.findViewById(R.id.RecyclerVideos);

            // Both counter and Count are passed, so the options callback can work with whichever
            // quantity view is visible and write the total into Tvalue.
            loadBasketOptions(String.valueOf(id), recyclerView, Layerror, progressBar, counter, Count, Tvalue);

            Button add = dialogView.findViewById(R.id.LinearOrderP);
            // The listener receives both quantity views and the dialog itself, because it cannot
            // know which quantity view this stock level made visible.
            add.setOnClickListener(new AddBasketClickListener(this, counter, Count, id, sheetDialog));

            sheetDialog.show();
        } catch (Exception e) {
        }
    }


    /**
     * Requests the basket options for product id and hands every view the response must update to
     * a ProductOptionsCallback. It runs asynchronously, so it returns before the list, error
     * layout or total are filled.
     */
    public final void loadBasketOptions(String id, RecyclerView recyclerView, LinearLayout Layerror, ProgressBar progressBar, HorizontalCounter counter, TextView Count, TextView tValue) {
        try {
            // A fresh single-column vertical grid is stored in the shared holder each time,
            // replacing the one left from any earlier sheet.
            productViews.shopGridManager = new GridLayoutManager(getApplicationContext(), 1);
            productViews.shopGridManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(productViews.shopGridManager);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://store.example/Api/ApiStore/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            PassViewModel model = new PassViewModel();
            model.setPass("YOUR_API_PASS");
            model.setId_cat(id);
            // The chosen option and guarantee come from static AppUtils state, so they must be set
            // before this call for the request to carry the user's current choice.
            model.setIdProductBasketoptionpay(AppUtils.optionProductId);
            model.setToken(AppUtils.getToken(getApplicationContext()));
            model.setIdgarabtyBasketoptionpay(AppUtils.guaranteeId);
            RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(
                    RegisterAndLoginInterface.class);
            Call<ResponseBody> call = registerAndLoginInterface.GetProductOptionBasket2(
                    model);
            // The callback's fields are assigned after construction and must all be in place
            // before enqueue, since the callback reads them once the response arrives.
            ProductOptionsCallback callback = new ProductOptionsCallback(0);
            callback.productId = id;
            callback.activity = this;
            callback.errorLayout = Layerror;
            callback.counter = counter;
            callback.countView = Count;
            callback.totalView = tValue;
            callback.recyclerView = recyclerView;
            callback.progressBar = progressBar;
            call.enqueue(callback);
        } catch (Exception ignored) {
        }
    }


    /**
     * Posts the comment text and star rating for productId, with mode 6 of ResponseCallback
     * handling the reply. The loading dialog is shown first, and dismissing it on a reply is left
     * to that callback.
     */
    public final void sendComment() {
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://store.example/Api/ApiStore/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            productViews.loadingDialog.show();
            PassViewModel model = new PassViewModel();
            model.setPass("YOUR_API_PASS");
            model.setToken(AppUtils.getToken(getApplicationContext()));
            model.setId_cat(String.valueOf(productId));
            model.setAddress(productViews.commentEditText.getText().toString());
            // The rating is truncated to an int, so 3.5 stars is sent as 3 and 0.5 stars as 0.
            model.setTedad((int) productViews.commentRating.getRating());
            RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);
            Call<PassViewModel> call = registerAndLoginInterface.SendComment(model);
            call.enqueue(new ResponseCallback(this, 6));
        } catch (Exception ignored) {
            // If building the request failed after the dialog was shown, it is cancelled here so
            // it does not stay on screen. The nested try covers productViews or its dialog being
            // null.
            try {
                productViews.loadingDialog.cancel();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends a favorite request for the given product id. The reply goes to ResponseCallback mode
     * 4, and nothing on screen changes until that reply arrives.
     */
    public final void setFavorite(String id) {
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://store.example/Api/ApiStore/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            PassViewModel model = new PassViewModel();
            model.setPass("YOUR_API_PASS");
            model.setId_cat(id);
            model.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);
            Call<ResponseBody> call = registerAndLoginInterface.SetFavority(model);
            call.enqueue(new ResponseCallback(this, 4));
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts every request the screen needs: images, special-offer timer, product details,
     * purchase state, gift and basket. Each sits in its own try, so a failure while building one
     * does not stop the others. The responses come back asynchronously in no fixed order, so each
     * handler must fill only its own part of the screen.
     */
    public final void loadProductData() {

        int id = productId;
        try {
            PassViewModel model = new PassViewModel();
            model.setPass("YOUR_API_PASS");
            model.setId_cat(String.valueOf(id));

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://store.example/Api/ApiStore/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(
                    RegisterAndLoginInterface.class);
            Call<List<CategoryParent>> call = registerAndLoginInterface.GetAllImageProduct(model);
            // The image list response is typed as List<CategoryParent> and handled by
            // ListReplyCallback in mode 4, which also receives the numeric id.
            call.enqueue(new ListReplyCallback(id, 4, this));


        } catch (Exception ignored) {
        }
        // The countdown views are looked up here rather than kept in productViews, and they go
        // straight to the callback that fills them.
        try {
            LinearLayout Limer = findViewById(R.id.Limer);
            TextView Mintxt = findViewById(R.id.Mintxt);
            TextView Hourtxt = findViewById(R.id.Hourtxt);
            TextView Daytxt = findViewById(R.id.Daytxt);
            TextView Monthtxt = findViewById(R.id.Monthtxt);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://store.example/Api/ApiStore/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            PassViewModel model = new PassViewModel();
            model.setPass("YOUR_API_PASS");
            // This request sends a fixed category value of "1" and passes the product through
            // setCod instead of the id field used by the other requests.
            model.setId_cat("1");
            model.setCod(productId);
            model.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(
                    RegisterAndLoginInterface.class);
            Call<ResponseBody> call = registerAndLoginInterface.GetTimerSpecialById2(model);
            // CategoryViews acts as the response callback here and receives the month, minute,
            // hour and day text views to write the countdown into.
            call.enqueue(new CategoryViews(this, Limer, Monthtxt, Mintxt, Hourtxt, Daytxt, 4));

        } catch (Exception ignored) {
        }

        String Id = String.valueOf(productId);
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://store.example/Api/ApiStore/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            PassViewModel model = new PassViewModel();
            model.setPass("YOUR_API_PASS");
            model.setId_cat(Id);
            model.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(
                    RegisterAndLoginInterface.class);
            Call<ResponseBody> call = registerAndLoginInterface.GetSingleProduct(model);
            // Mode 3 of ResponseCallback handles the single-product details reply.
            call.enqueue(new ResponseCallback(this, 3));
        } catch (Exception ignored) {
        }
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://store.example/Api/ApiStore/")
                    .addConverterFactory(GsonConverterFactory
                            .create())
                    .build();
            // This block and the two after it each call show on the same loading dialog, so it is
            // already visible for the later calls, and any dismissal happens in the response
            // callbacks.
            productViews.loadingDialog.show();
            PassViewModel model = new PassViewModel();
            model.setPass("YOUR_API_PASS");
            model.setId_cat(String.valueOf(productId));
            model.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(
                    RegisterAndLoginInterface.class);
            Call<ResponseBody> call = registerAndLoginInterface.ProductBuyCustomer(model);
            // Mode 2 handles the reply about the customer's purchase of this product.
            call.enqueue(new ResponseCallback(this, 2));

        } catch (Exception ignored) {
        }
        String IdProductt = String.valueOf(productId);
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://store.example/Api/ApiStore/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            productViews.loadingDialog.show();
            PassViewModel model = new PassViewModel();
            model.setPass("YOUR_API_PASS");
            model.setId_cat(IdProductt);
            model.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(
                    RegisterAndLoginInterface.class);
            Call<ResponseBody> call = registerAndLoginInterface.GetGifProduct(model);
            // Mode 0 handles the gift reply for this product.
            call.enqueue(new ResponseCallback(this, 0));
        } catch (Exception ignored) {
        }
        String IdProduct = String.valueOf(productId);
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://store.example/Api/ApiStore/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            productViews.loadingDialog.show();
            PassViewModel model = new PassViewModel();
            model.setPass("YOUR_API_PASS");
            model.setId_cat(IdProduct);
            model.setToken(AppUtils.getToken(getApplicationContext()));
            RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(
                    RegisterAndLoginInterface.class);
            Call<ResponseBody> call = registerAndLoginInterface.GetBasketProductBasket(model);
            // Mode 1 handles the basket reply for this product.
            call.enqueue(new ResponseCallback(this, 1));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The parent setup runs first, before the product layout is inflated into the shared frame
        // below.
        super.onCreate(savedInstanceState);
        try {
            // The views looked up below are found only because this inflation attaches the product
            // layout under CallbackHandler.dialogFrame.
            getLayoutInflater().inflate(R.layout.zstub_product_item, CallbackHandler.dialogFrame);

            productViews = new SingleProductViews();
            productViews.productsLayout = findViewById(R.id.linearproducts);

            productViews.sendLayout = findViewById(R.id.LinearSend);
            productViews.addCommentButton = findViewById(R.id.addComment);
            productViews.commentEditText = findViewById(R.id.editTextComment);
            productViews.commentRating = findViewById(R.id.ProgressBarComment);
            productViews.describeCard = findViewById(R.id.linearDescribeProduct);

            productViews.informationCard = findViewById(R.id.linearInformationsProduct);
            productViews.topCard = findViewById(R.id.linearTopProduct);
            // When the intent carries no extras, bundle is null and the fallback lookups below
            // throw. The outer catch then swallows the error and the rest of onCreate, including
            // loadProductData, is skipped.
            Bundle bundle = getIntent().getExtras();
            productViews.titleText = findViewById(R.id.TvtitleTop);
            productViews.descriptionText = findViewById(R.id.TvDescribeTop);
            productViews.rightArrow = findViewById(R.id.img_right);
            productViews.leftArrow = findViewById(R.id.img_left);
            // The arrow listeners use modes 5 and 6 of SingleProductClickListener.
            productViews.leftArrow.setOnClickListener(new SingleProductClickListener(this,5));
            productViews.rightArrow.setOnClickListener(new SingleProductClickListener(this,6));
            productViews.productCodeText = findViewById(R.id.Tvcodproduct);
            productViews.shareText = findViewById(R.id.share);
            productViews.likeCountText = findViewById(R.id.Tvlike);
            productViews.likeText = findViewById(R.id.LikeP);
            productViews.sharingText = findViewById(R.id.shering);
            productViews.commentsLayout = findViewById(R.id.LinearComments);
            productViews.videoLayout = findViewById(R.id.LinearVideo);

            productViews.videoRecycler = findViewById(R.id.RecyclerVideos);
            productViews.videoLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
            productViews.videoLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            productViews.videoRecycler.setLayoutManager(productViews.videoLayoutManager);

            SwipeRefreshLayout refreshLayout = findViewById(R.id.refreshlayout);
            // Pull-to-refresh is handled by LayoutCallback in mode 21, which also receives the
            // layout itself.
            refreshLayout.setOnRefreshListener(new LayoutCallback(refreshLayout
                    , 21, this));
            refreshLayout.setColorSchemeColors(getResources().getColor(
                    android.R.color.holo_blue_bright),
                    getResources().getColor(android.R.color.holo_green_light),
                    getResources().getColor(android.R.color.holo_orange_light),
                    getResources().getColor(android.R.color.holo_red_light));
            // The id comes first from the Uri's Id query parameter; for example, Id 42 gives
            // productId 42. If that parameter is 0, or the Uri is missing or its parameter does
            // not parse, the int extra IdProduct is used instead.
            try {
                Uri data = getIntent().getData();
                productId = Integer.parseInt(data.getQueryParameter("Id"));
                Integer.parseInt(data.getQueryParameter("Id"));
                if (productId == 0) {
                    productId = bundle.getInt("IdProduct");
                    bundle.getInt("IdProduct");
                }
            } catch (Exception e) {
                productId = bundle.getInt("IdProduct");
                bundle.getInt("IdProduct");
            }


            // Created before loadProductData runs, because several of its requests show this
            // dialog.
            productViews.loadingDialog = new LoadingDialog(SingleProductActivity.this);


            // Each list gets its own layout manager kept in the holder. Images, pictures,
            // categories and proposals scroll horizontally; comments and more products scroll
            // vertically; special and new products use single-row horizontal grids.
            productViews.imageRecycler = findViewById(R.id.RecyclerViewPicImageprod);
            productViews.imageLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            productViews.imageRecycler.setLayoutManager(productViews.imageLayoutManager);
            productViews.picsRecycler = findViewById(R.id.RecyclerViewPics);
            productViews.picsLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            productViews.picsRecycler.setLayoutManager(productViews.picsLayoutManager);
            productViews.categoryRecycler = findViewById(R.id.RecyclerViewCategories);
            productViews.categoryLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            productViews.categoryRecycler.setLayoutManager(productViews.categoryLayoutManager);
            productViews.commentRecycler = findViewById(R.id.RecyclerViewComment);
            productViews.commentLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            productViews.commentRecycler.setLayoutManager(productViews.commentLayoutManager);
            productViews.moreProductRecycler = findViewById(R.id.RecyclerViewMoreProduct);
            productViews.moreProductLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            productViews.moreProductRecycler.setLayoutManager(productViews.moreProductLayoutManager);
            productViews.proposalRecycler = findViewById(R.id.RecyclerViewProposal);
            productViews.proposalLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            productViews.proposalRecycler.setLayoutManager(productViews.proposalLayoutManager);
            productViews.specialProductRecycler = findViewById(R.id.RecyclerViewSpecialProduct);
            productViews.specialProductLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
            productViews.specialProductLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            productViews.specialProductRecycler.setLayoutManager(productViews.specialProductLayoutManager);
            productViews.newProductRecycler = findViewById(R.id.RecyclerViewNewProduct);
            productViews.newProductLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
            productViews.newProductLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            productViews.newProductRecycler.setLayoutManager(productViews.newProductLayoutManager);
            productViews.productLayout = findViewById(R.id.LayProduct);
            productViews.categoriesLayout = findViewById(R.id.LayCats);
            productViews.discountProductLayout = findViewById(R.id.LayTakhfifProduct);
            productViews.podatLayout = findViewById(R.id.LayPpodat);
            // Modes 7 to 10 of SingleProductClickListener cover the product, discount, share text
            // and categories views.
            productViews.productLayout.setOnClickListener(new SingleProductClickListener(this, 7));
            productViews.discountProductLayout.setOnClickListener(new SingleProductClickListener(this, 8));
            productViews.shareText.setOnClickListener(new SingleProductClickListener(this, 9));
            productViews.categoriesLayout.setOnClickListener(new SingleProductClickListener(this, 10));
            productViews.shareLayout = findViewById(R.id.LinearShare);
            productViews.orderLayout = findViewById(R.id.LinearOrderP);
            productViews.channelText = findViewById(R.id.goToChanel);
            productViews.downloadDetailText = findViewById(R.id.downloadDetail);
            productViews.channelText.setOnClickListener(new SingleProductClickListener(this, 11));
            productViews.sharingText.setOnClickListener(new SingleProductClickListener(this, 12));
            productViews.shareLayout.setOnClickListener(new SingleProductClickListener(this, 0));
            // The tabs are added in order, so index 0 is the product introduction and index 1 is
            // the features tab.
            productViews.tabLayout = findViewById(R.id.tabLayout);
            TabLayout.Tab introTab = productViews.tabLayout.newTab();
            introTab.setText("معرفی محصول");
            productViews.tabLayout.addTab(introTab);
            TabLayout.Tab featuresTab = productViews.tabLayout.newTab();
            featuresTab.setText("ویژگی ها");
            productViews.tabLayout.addTab(featuresTab);
            productViews.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // This sets by hand the state for tab 0 (information visible, comments hidden). Tab 0
            // is selected while being added, before the listener below is registered, so no
            // selection event reaches it.
            productViews.informationCard.setVisibility(View.VISIBLE);
            productViews.commentRecycler.setVisibility(View.GONE);
            // The panels TabSelectedListener (mode 2) switches: the same two views, so a tab
            // selection gives the state set just above for tab 0 and its reverse for tab 1.
            productViews.commonPanel = productViews.informationCard;
            productViews.firstPanel = productViews.informationCard;
            productViews.secondPanel = productViews.commentRecycler;
            // The listener is registered only after both tabs exist, so it sees real user
            // selections and not the automatic first selection.
            productViews.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this, 2));
            productViews.productPayText = findViewById(R.id.Txt_productpay);
            findViewById(2131362191);
            productViews.addToCartText = findViewById(R.id.addproductcart);
            productViews.favoriteText = findViewById(R.id.addproductfavorites);
            productViews.buyProductText = findViewById(R.id.buyproductpay);
            productViews.productMessageText = findViewById(R.id.Tvproductmeg);
            productViews.productPayRestartLayout = findViewById(R.id.LinearProductPayRestart);
            findViewById(2131361839);
            // Modes 1 to 4 of the click listener cover order, add comment, favorite and buy.
            productViews.orderLayout.setOnClickListener(new SingleProductClickListener(this, 1));
            productViews.addCommentButton.setOnClickListener(new SingleProductClickListener(this, 2));
            productViews.favoriteText.setOnClickListener(new SingleProductClickListener(this, 3));
            productViews.buyProductText.setOnClickListener(new SingleProductClickListener(this, 4));
            // Called last, because its requests need productId resolved and
            // productViews.loadingDialog created.
            loadProductData();
        } catch (Exception ignored) {
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.category_menu, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.Cart);
            CallbackHandler.menuItemThree = menu.findItem(R.id.searchView);
            CallbackHandler.menuItemOne = menu.findItem(R.id.goToHome);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.cancel);
            CallbackHandler.menuItemFive = menu.findItem(R.id.Filter);
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(true);
            // The basket badge is refreshed each time the menu is created.
            ParentActivity.showBasketBadge(SingleProductActivity.this);
            return true;
        } catch (Exception ignored) {
            // Returning false on an exception means the menu is not displayed.
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.goToHome:
                    super.onBackPressed();
                    break;

                case R.id.searchView:
                    startActivity(new Intent(SingleProductActivity.this, SearchViewActivity.class));
                    break;
            }

            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Glide.get(this).clearMemory();
                break;
            case TRIM_MEMORY_UI_HIDDEN:
                Glide.get(this).trimMemory(level);
                break;
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                Glide.get(this).trimMemory(level);
                break;
            default:
                Glide.get(this).trimMemory(level);
                break;
        }
    }
}
