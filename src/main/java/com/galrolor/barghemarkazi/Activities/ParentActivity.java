/*
 * Base activity for the shop screens. onCreate sets a shared layout with toolbar, navigation
 * drawer and content frame, publishes those views through static CallbackHandler fields, fills the
 * drawer header from stored wallet and user data, and builds the drawer list. Subclasses call
 * super.onCreate first and then inflate their own content into CallbackHandler.dialogFrame. The
 * cart badge count lives in the static basketCount and is drawn onto whichever cart item
 * cartSlot() finds in the menu last stored in CallbackHandler.optionsMenu, so a menu must be
 * stored before the badge methods can draw. onResume rebinds the drawer and toolbar. onBackPressed
 * closes the drawer, asks before leaving at the task root, or refreshes the wallet text and goes
 * back.
 */
package com.galrolor.barghemarkazi.Activities;

import androidx.core.content.res.ResourcesCompat;

import material.CartIcon;

import badge.BadgeBuilder;

import app.callbacks.CallbackHandler;

import app.shop.ui.MultiActionClickListener;
import app.shop.ui.CancelDialogListener;
import app.shop.ui.ParentClickListener;
import app.shop.ui.DrawerToggleClickListener;

import app.adapter.DrawerMenuAdapter;

import app.shop.util.AppUtils;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.ActionBarDrawerToggle;

import icons.IconNames;

import colors.BadgeColors;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.MenuModel;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.app.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ParentActivity extends AppCompatActivity {

    /**
     * Shared by every activity in the process and kept only in memory. Each badge method draws
     * this value.
     */
    public static int basketCount =0;
    /**
     * Static, so it points at the drawer of whichever activity last ran onCreate or onResume;
     * onBackPressed relies on it.
     */
    public static DrawerLayout drawerLayout;

    /**
     * The ids the screens' menus give their cart slot: main_search_basket_menu (cart_basket),
     * optional_app_menu (basketSetting), category_menu (Cart) and menu_main (action_four).
     */
    private static final int[] CART_SLOTS = {R.id.cart_basket, R.id.basketSetting, R.id.Cart, R.id.action_four};

    /** The cart slot of the menu built last (CallbackHandler.optionsMenu), or null. */
    public static MenuItem cartSlot() {
        // Checks ids in CART_SLOTS order and returns the first one present, so a menu holding both
        // cart_basket and Cart yields cart_basket. With no menu stored yet, optionsMenu is null
        // and this throws; each caller in this class catches that.
        for (int id : CART_SLOTS) {
            MenuItem item = CallbackHandler.optionsMenu.findItem(id);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /**
     * Redraws the cart badge with the current basketCount without changing it. The icon, size 25
     * and colors are rebuilt on every call. A failure before ActionItemBadge.update, such as no
     * menu yet, leaves the badge as it was.
     */
    public static void showBasketBadge(final Activity overView){
        try {
            CartIcon gmdShoppingCart = CartIcon.gmd_shopping_cart;
            BadgeBuilder badge = new BadgeBuilder(overView);
            badge.setIcon(gmdShoppingCart);
            badge.setBadgeColor(overView.getColor(R.color.MKbuyColor));
            badge.setSize(25);
            ActionItemBadge.update(overView, cartSlot(), badge,new BadgeColors(Color.parseColor("#FF4444"), Color.parseColor("#CC0000")),basketCount);
        } catch (Exception ignored) {

        }
    }

    /**
     * Adds quantity to basketCount and redraws before any network work, so the badge changes at
     * once: with basketCount 2 and quantity 3 it shows 5 immediately. Then GetNumberBasket is
     * queued with the pass and token, and its reply goes to CallbackHandler(7, over). A quantity
     * of 0 only redraws and requests the count, which is how onCreateOptionsMenu uses it.
     */
    public static void addToBasketCount(final Activity over, int quantity) {
        try {
            basketCount += quantity;
            CartIcon gmdShoppingCart = CartIcon.gmd_shopping_cart;
            BadgeBuilder badge = new BadgeBuilder(over);
            badge.setIcon(gmdShoppingCart);
            badge.setBadgeColor(over.getColor(R.color.MKbuyColor));
            badge.setSize(25);
            ActionItemBadge.update(over, cartSlot(), badge,new BadgeColors(Color.parseColor("#FF4444"), Color.parseColor("#CC0000")),basketCount);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiShop/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASS");
            passViewModel.setToken(AppUtils.getToken(over));
            RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);
            registerAndLoginInterface.GetNumberBasket(passViewModel).enqueue(new CallbackHandler(7, over));
        } catch (Exception ignored) {

        }
    }

    /**
     * Sets the count to 0 and redraws; unlike addToBasketCount, nothing is sent to the server.
     */
    public static void resetBasketBadge(final Activity overView){try {
        basketCount=0;
        CartIcon gmdShoppingCart = CartIcon.gmd_shopping_cart;
        BadgeBuilder badge = new BadgeBuilder(overView);
        badge.setIcon(gmdShoppingCart);
        badge.setBadgeColor(overView.getColor(R.color.MKbuyColor));
        badge.setSize(25);
        ActionItemBadge.update(overView, cartSlot(), badge,new BadgeColors(Color.parseColor("#FF4444"), Color.parseColor("#CC0000")),basketCount);
    } catch (Exception ignored) {

    }
    }

    /**
     * Toolbar gives no direct handle on its title view, so its children are scanned for the
     * TextView whose text equals the toolbar title. Only that first match gets the font, a 20sp
     * size and the gray color. There is no try here: a missing tool_bar throws to the caller,
     * which in onCreate is caught.
     */
    public static void styleToolbarTitle(ParentActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        int childCount = toolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view1 = toolbar.getChildAt(i);
            if (view1 instanceof TextView) {
                TextView tv = (TextView) view1;
                Typeface titleFont = ResourcesCompat.getFont(activity, 2131296263);
                if (tv.getText().equals(toolbar.getTitle())) {
                    tv.setTypeface(titleFont);
                    tv.setTextSize(20.0f);
                    tv.setTextColor(activity.getResources().getColor(R.color.Gray));
                    break;
                }}}}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Subclasses inflate into dialogFrame after this returns, so everything here runs before
        // any screen content exists. All steps share one try, so a failure skips the rest and
        // leaves the later static fields holding a previous activity's views or null.
        super.onCreate(savedInstanceState);
        try {
            // Created first so the header title listener below can be given it; its target is set
            // only once the drawer toggle exists further down.
            CallbackHandler toggleHolder = new CallbackHandler(8, false);
            setContentView(R.layout.activity_parent);
            // Static hooks read by subclasses and callbacks; dialogFrame is where each screen
            // inflates its content.
            CallbackHandler.dialogFrame = (FrameLayout) findViewById(R.id.dialog_frame);
            CallbackHandler.toolbar = (Toolbar) findViewById(R.id.tool_bar);
            CallbackHandler.toolbar.setTitleTextColor(getColor(R.color.Gray));
            setSupportActionBar(CallbackHandler.toolbar);
            Window window = this.getWindow();
            // setStatusBarColor takes effect only when the window draws the system bar
            // backgrounds, so the flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.Barg));

            CallbackHandler.itemList = (RecyclerView) findViewById(R.id.recycler_view);
            // A one-column grid, so drawer items stack like a list. buildDrawerMenu sets its
            // adapter later, so this line must come before that call.
            CallbackHandler.itemList.setLayoutManager(new GridLayoutManager(getApplication(), 1));

            NavigationView ctView = (NavigationView) findViewById(R.id.main_menu_ctView);
            CallbackHandler.titleView = (TextView) ctView.getHeaderView(0).findViewById(R.id.numberHead);
            CallbackHandler.subtitleView = (TextView) ctView.getHeaderView(0).findViewById(R.id.titleHead);
            // Wallet balance from the Wallet preferences file, 0 when never saved, formatted by
            // AppUtils.formatPrice.
            CallbackHandler.subtitleView.setText(AppUtils.formatPrice(getApplicationContext().getSharedPreferences("Wallet", Context.MODE_PRIVATE).getFloat("Wallet", 0)));
            CallbackHandler.titleView.setText("  سلام  " + AppUtils.getUserName(getApplicationContext()));
            CallbackHandler.titleView.setOnClickListener(new ParentClickListener(this,toggleHolder));
            ((TextView) ctView.getHeaderView(0).findViewById(2131362192)).setOnClickListener(new ParentClickListener(this));

            // Only user statuses 1 and 2 keep the greeting with the user name; any other status
            // replaces it with the fixed text below.
            if (AppUtils.getUserStatus(getApplicationContext()) == 1 ||
                    AppUtils.getUserStatus(getApplicationContext()) == 2) {

            } else {
                CallbackHandler.titleView.setText("ثبت نام");

            }

            // Depends on CallbackHandler.itemList from above; if it is missing, setAdapter throws
            // inside buildDrawerMenu's own try and the drawer stays empty.
            buildDrawerMenu();

            drawerLayout = (DrawerLayout) findViewById(R.id.drawer);

            // Built after the drawer is found, then stored in toggleHolder.target, the holder
            // already passed to the header title listener.
            ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, CallbackHandler.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            toggleHolder.target = drawerToggle;
            // tint the drawer arrow, redrawing only when the color changes
            drawerToggle.getDrawerArrowDrawable().setColor(getColor(R.color.MKbuyColor));
            drawerLayout.addDrawerListener((ActionBarDrawerToggle) toggleHolder.target);
            ((ActionBarDrawerToggle) toggleHolder.target).syncState();
            // Replaces the navigation icon's click with DrawerToggleClickListener(0); onResume
            // installs another one with argument 1.
            CallbackHandler.toolbar.setNavigationOnClickListener(new DrawerToggleClickListener(0));

            styleToolbarTitle(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Stored before anything reads it, because cartSlot() searches
            // CallbackHandler.optionsMenu.
            CallbackHandler.optionsMenu = menu;
            getMenuInflater().inflate(R.menu.main_search_basket_menu, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.cart_basket);
            CallbackHandler.menuItemThree = menu.findItem(R.id.searchViewee);
            CallbackHandler.menuItemOne = menu.findItem(R.id.home_app);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.slide);
            CallbackHandler.menuItemFive = menu.findItem(R.id.info);
            // Adding 0 leaves basketCount unchanged but draws the badge on the new menu and queues
            // a server count request.
            ParentActivity.addToBasketCount(ParentActivity.this, 0);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }


    /**
     * Opens the basket for the cart slot (any of CART_SLOTS) and always returns the super result.
     * Subclasses call this too, so the basket item works on every screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
             // id is effectively final, so the lambda can compare it with each CART_SLOTS entry;
             // any match opens the basket screen, and the super result is still returned
             // afterwards.
             if (Arrays.stream(CART_SLOTS).anyMatch(slot -> slot == id)) {
                Intent intent = new Intent(getApplicationContext(), BasketBuyActivity.class);
                 startActivity(intent);

            }
            return super.onOptionsItemSelected(item);
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * drawerLayout and the toolbar are static and may still hold another activity's views, so they
     * are looked up again here. The toggle is also rebuilt and the navigation listener replaced on
     * every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
            CallbackHandler.toolbar = (Toolbar) findViewById(R.id.tool_bar);

            ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, CallbackHandler.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawerToggle.getDrawerArrowDrawable().setColor(getColor(R.color.MKbuyColor));
            drawerLayout.addDrawerListener(drawerToggle);
            drawerToggle.syncState();
            CallbackHandler.toolbar.setNavigationOnClickListener(new DrawerToggleClickListener(1));
        } catch (Exception ignored) {

        }
    }
    /**
     * Builds the drawer entries in display order. Item ids do not follow list position: the first
     * entry has id 16 and the second 17. Two entries depend on stored settings.
     */
    public final void buildDrawerMenu() {
        try {
            List<MenuModel> listMenuItems = new ArrayList();

            MenuModel menuModel1 = new MenuModel();
            menuModel1.seticon(IconNames.faw_home);
            menuModel1.setid(16);
            menuModel1.settext("خانه");
            listMenuItems.add(menuModel1);

            MenuModel menuModel8 = new MenuModel();
            menuModel8.seticon(IconNames.faw_list_ul);
            menuModel8.setid(17);
            menuModel8.settext("دسته بندی ها");
            listMenuItems.add(menuModel8);

            MenuModel menuModel11 = new MenuModel();
            menuModel11.seticon(IconNames.faw_user_circle);
            menuModel11.setid(10);
            menuModel11.settext("پروفایل کاربری");
            listMenuItems.add(menuModel11);

            MenuModel menuModel10 = new MenuModel();
            menuModel10.seticon(IconNames.faw_shopping_basket);
            menuModel10.setid(9);
            menuModel10.settext("سبد خرید");
            listMenuItems.add(menuModel10);

            MenuModel menuModel2 = new MenuModel();
            menuModel2.seticon(IconNames.faw_buysellads);
            menuModel2.setid(4);
            menuModel2.settext("سفارشات من");
            listMenuItems.add(menuModel2);



            // The default of 1 means a missing preference hides this entry; only a stored 2 adds
            // it, right after the entry with id 4.
            if (getSharedPreferences("status_group2", Context.MODE_PRIVATE).getInt("status_group2", 1) == 2){

                MenuModel menuModelC = new MenuModel();
                menuModelC.seticon(IconNames.faw_buysellads);
                menuModelC.setid(44);
                menuModelC.settext("سفارشات مشتریان من");
                listMenuItems.add(menuModelC);
            }

            MenuModel menuModel3 = new MenuModel();
            menuModel3.seticon(IconNames.faw_star_o);
            menuModel3.setid(2);
            menuModel3.settext("لیست خرید آینده");
            listMenuItems.add(menuModel3);

            MenuModel menuModel6 = new MenuModel();
            menuModel6.seticon(IconNames.faw_street_view);
            menuModel6.setid(18);
            menuModel6.settext("اخیرا مشاهده شده ها");
            listMenuItems.add(menuModel6);

            MenuModel menuModel14 = new MenuModel();
            menuModel14.seticon(IconNames.faw_telegram);
            menuModel14.setid(14);
            menuModel14.settext("شبکه های اجتماعی");
            listMenuItems.add(menuModel14);

            MenuModel menuModel4 = new MenuModel();
            menuModel4.seticon(IconNames.faw_comments_o);
            menuModel4.setid(3);
            menuModel4.settext("پیام ها");
            listMenuItems.add(menuModel4);

            MenuModel menuModel5 = new MenuModel();
            menuModel5.seticon(IconNames.faw_bug);
            menuModel5.setid(6);
            menuModel5.settext("قوانین");
            listMenuItems.add(menuModel5);

            MenuModel menuModel7 = new MenuModel();
            menuModel7.seticon(IconNames.faw_glide);
            menuModel7.setid(7);
            menuModel7.settext("راهنما");
            listMenuItems.add(menuModel7);

            MenuModel menuModel9 = new MenuModel();
            menuModel9.seticon(IconNames.faw_phone_square);
            menuModel9.setid(8);
            menuModel9.settext("درباره ما");
            listMenuItems.add(menuModel9);

            // The users item (id 50) is added only when App.getInstance().showUsersItem equals 1.
            if (App.getInstance().showUsersItem==1) {
                MenuModel menuModel13 = new MenuModel();
                menuModel13.seticon(IconNames.faw_user);
                menuModel13.setid(50);
                menuModel13.settext("کاربران");
                listMenuItems.add(menuModel13);

            }

            // activity and items are filled before setAdapter, so the adapter has both when the
            // list first binds.
            DrawerMenuAdapter adapter = new DrawerMenuAdapter(1);
            try {
                adapter.activity = this;
                adapter.items = listMenuItems;
            } catch (Exception ignored) {
            }
            // If itemList is still null, this throws and the outer catch leaves the drawer without
            // items.
            CallbackHandler.itemList.setAdapter(adapter);
        } catch (Exception ignored) {


        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Running levels arrive while the app is still in the foreground under pressure, so
        // Glide's memory cache is emptied outright. Hidden-UI, background and all other levels go
        // to Glide.trimMemory, which decides by level how much to release. super.onTrimMemory is
        // not called.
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

    @Override
    public void onBackPressed() {
        // If drawerLayout was never found, isDrawerOpen throws and the catch makes back do
        // nothing.
        try {
            // Only the END-side drawer is checked; while it is open, back just closes it.
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END);
            } else {

                // At the task root, going back would leave the app, so a yes/no dialog is shown
                // instead and super.onBackPressed is not called on this path.
                if (isTaskRoot()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("آیا می خواهید از اپلیکیشن خارج شوید؟");
                    builder.setIcon(2131755008);
                    builder.setPositiveButton("بله", new MultiActionClickListener(4, this));
                    builder.setNegativeButton("خیر", new CancelDialogListener(4));
                    builder.create().show();
                } else {
                    // subtitleView is static and was set by the latest onCreate, so the wallet
                    // text is reread from preferences before going back.
                    CallbackHandler.subtitleView.setText(AppUtils.formatPrice(getApplicationContext().getSharedPreferences("Wallet", Context.MODE_PRIVATE).getFloat("Wallet", 0)));
                    super.onBackPressed();
                }
            }
        } catch (Exception ignored) {

        }
    }




}
