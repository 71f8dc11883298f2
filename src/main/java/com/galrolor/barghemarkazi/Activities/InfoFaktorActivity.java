package com.galrolor.barghemarkazi.Activities;

import androidx.core.content.res.ResourcesCompat;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.dialog.LoadingDialog;

import androidx.appcompat.app.AlertDialog;

import com.shuhart.stepview.StepView;

import ui.FaktorViews;
import app.shop.ui.InfoFaktorClickListener;
import app.shop.ui.ItemList;
import app.shop.ui.MultiActionClickListener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * InfoFaktorActivity class
 * Extends ParentActivity
 */
public class InfoFaktorActivity extends ParentActivity {

    /* Objects */
    public FaktorViews views;

    /* Variables */
    public int orderId;

    /**
     * onCreate method of InfoFaktorActivity
     * @param savedInstanceState
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The parent setup runs before the try, so it happens even if any lookup below fails.
        super.onCreate(savedInstanceState);

        try {
            // Add layout to main layout
            getLayoutInflater().inflate(R.layout.activity_info_faktor , CallbackHandler.dialogFrame);

            // Definitions
            views = new FaktorViews();

            // Objects
            LinearLayout linearLayout = findViewById(R.id.linearLayout34);
            views.recyclerView = findViewById(R.id.recyclerView);
            views.idText = findViewById(R.id.textView79);
            views.dateText = findViewById(R.id.textView59);
            views.payStatusText = findViewById(R.id.textView69);
            views.orderStatusText = findViewById(R.id.textView38);
            views.addressText = findViewById(R.id.textView74);
            views.stepView = findViewById(R.id.step_view);
            views.payButton = findViewById(R.id.cardView6);

            views.hourView = findViewById(R.id.textView57);

            views.nameView = findViewById(R.id.textView77);
            views.phoneView = findViewById(R.id.textView36);
            views.postalCodeView = findViewById(R.id.textView37);
            views.actionCard = findViewById(R.id.cardView2);
            views.discountView = findViewById(R.id.textView127);
            views.priceText = findViewById(R.id.textView43);
            views.titleText = findViewById(R.id.txt_faktor_title);
            views.refIdText = findViewById(R.id.txt_faktor_refid);
            views.layoutManager = new LinearLayoutManager(getApplicationContext() , RecyclerView.VERTICAL , false);
            views.recyclerView.setLayoutManager(views.layoutManager);

            // OrderId
            Bundle bundle = getIntent().getExtras();

            // Get orderId from deep link url
            try {
                // A plain launch has no data URI, so this throws and the catch reads the id from
                // the extras instead.
                Uri data = getIntent().getData();
                // A missing or non-numeric IdOrder throws, and the code drops to the extras
                // fallback.
                orderId = Integer.parseInt(data.getQueryParameter("IdOrder"));
                // A link carrying IdOrder=0 defers to the id passed in the extras.
                if (Integer.parseInt(data.getQueryParameter("IdOrder")) == 0) {
                    orderId = bundle.getInt("IdOrder");
                } else {
                    // A missing Status throws here after orderId is already set from the link; the
                    // catch keeps the link's id.
                    int status = Integer.parseInt(data.getQueryParameter("Status"));
                    if (status == 0) {
                        Toast.makeText(getApplicationContext(),
                                "\u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0648\u0641\u0642 \u0646\u0628\u0648\u062f",
                                Toast.LENGTH_LONG).show();
                    } else {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        // The message and icon are set on the builder before create
                        // builds the dialog.

                        alertDialogBuilder.setMessage("\u067e\u0631\u062f\u0627\u062e\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f");
                        alertDialogBuilder.setIcon(2131755008);
                        // Add a positive button to the dialog
                        alertDialogBuilder.setPositiveButton(
                                "\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u064a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",
                                new MultiActionClickListener(2, this));

                        alertDialogBuilder.create().show();

                    }
                }
            } catch (Exception ignored) {
                // Without a link id the id comes from the extras. Without extras too this throws,
                // and the outer catch then skips the rest of setup, including loadFaktor.
                if (orderId == 0) orderId = bundle.getInt("IdOrder");
            }

            // Objects
            views.loadingDialog = new LoadingDialog(this);

            // Settings steps
            StepView.State stateBuilder = views.stepView.getState();
            stateBuilder.selectedTextColor = getApplicationContext().getColor(2131099746);
            stateBuilder.animationType = 1;
            stateBuilder.selectedCircleColor = getApplicationContext().getColor(R.color.blue_4);
            stateBuilder.selectedCircleRadius = getApplicationContext().getResources().getDimensionPixelSize(R.dimen.stepCircleRadius);
            ItemList itemList = new ItemList();
            // Five empty labels give five steps without text.
            itemList.add("");
            itemList.add("");
            itemList.add("");
            itemList.add("");
            itemList.add("");
            stateBuilder.steps = itemList;
            // Must match the five entries added above, so change both together.
            stateBuilder.stepsNumber = 5;
            // Uses the platform's short animation time.
            stateBuilder.animationDuration = getApplicationContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
            stateBuilder.stepNumberTextSize = getApplicationContext().getResources().getDimensionPixelSize(R.dimen.textSize);
            stateBuilder.typeface = ResourcesCompat.getFont(getApplicationContext(), R.font.dana_regular);
            // commit runs last, after every field on the state is set.
            stateBuilder.commit();

            // OnClick Listeners
            views.payButton.setOnClickListener(new InfoFaktorClickListener(this, 0));
            // One listener class serves all four views, each with its own int.
            views.phoneView.setOnClickListener(new InfoFaktorClickListener(this, 1));
            views.postalCodeView.setOnClickListener(new InfoFaktorClickListener(this, 2));
            views.actionCard.setOnClickListener(new InfoFaktorClickListener(this, 3));

            // Load Info
            loadFaktor();
        } catch (Exception ignored) {

        }
    }

    /**
     * onCreateOptionsMenu method of InfoFaktorActivity
     * @param menu
     * @return
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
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
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            // This is the only screen here that shows item four.
            CallbackHandler.menuItemFour.setVisible(true);
            showBasketBadge(this);
            return true;
        } catch (Exception e) {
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

            // Back and search are checked separately, and the parent handler still gets the item.
            if (id == R.id.menu_back) {
                super.onBackPressed();
            }

            if (id == R.id.menuSearch) {
                startActivity(new Intent(this, SearchViewActivity.class));
            }

            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
            // A null item from findItem or any other failure ends up here and returns false.
            return false;
        }
    }

    /**
     * onTrimMemory method of InfoFaktorActivity
     * @param level
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Running-pressure levels empty Glide's memory cache, and every other level is passed to
        // Glide to trim.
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

    /**
     * loadFaktor method of InfoFaktorActivity
     */
    public final void loadFaktor() {
        try {
            // Initial retrofit
            JSONArray sharedArray = AppUtils.sharedArray;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiService/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // Show dialog
            views.loadingDialog.show();

            // Objects
            PassViewModel modelClass = new PassViewModel();
            modelClass.setPass("YOUR_API_PASS");
            // The order id is sent as text in the category-id field, so an unresolved order sends
            // "0".
            modelClass.setId_cat(String.valueOf(orderId));
            modelClass.setToken(AppUtils.loadToken(getApplicationContext()));

            retrofit.create(RegisterAndLoginInterface.class)
                    .GetSingleFaktor(modelClass)
                    .enqueue(new CallbackHandler(5 , this));
        } catch (Exception ignored) {

        }
    }

}
