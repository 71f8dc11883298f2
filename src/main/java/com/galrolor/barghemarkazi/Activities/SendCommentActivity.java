/*
 * Collects a star rating and comment text for the product whose id arrives in the "IdProduct"
 * intent extra, and posts them through the SendComment Retrofit call. The submit button and the
 * search container each get a CommentClickListener, with states 0 and 1. sendComment takes no
 * arguments and reads all its input from the view slots, so a listener holding this activity can
 * start the request. It shows the LoadingDialog and then enqueues the call, handing the response
 * to CallbackHandler with code 10. Menu and memory handling match the other screens, except that
 * the basket item is hidden here.
 */
package com.galrolor.barghemarkazi.Activities;

import app.views.ActivityViews;

import app.callbacks.CallbackHandler;

import app.shop.ui.CommentClickListener;

import app.shop.util.AppUtils;

import app.shop.dialog.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SendCommentActivity extends ParentActivity {

    //views
    public ActivityViews views;

    //Variables
    public static final int INITIAL_STATE = 0;
    /**
     * Filled from the intent extras in onCreate; Bundle.getInt gives 0 when the key is absent.
     */
    public int idProduct;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            /* Setup layout. */
            getLayoutInflater().inflate(R.layout.comment_activity, CallbackHandler.dialogFrame);

            /* Init views. */
            this.views = new ActivityViews();

            // getExtras returns null for an intent without extras. The resulting exception ends
            // setup before any view is bound.
            this.idProduct = getIntent().getExtras().getInt("IdProduct");

            // The slots are second for the LoadingDialog, third for the text field, first for the
            // RatingBar, fourth for the button and fifth for the container. sendComment casts by
            // slot, so this mapping and that method must change together.
            this.views.second = new LoadingDialog(SendCommentActivity.this);

            this.views.third = findViewById(R.id.addressField);
            this.views.first = findViewById(R.id.ratingBar);

            this.views.fourth = findViewById(R.id.submitButton);
            ((Button) this.views.fourth).setOnClickListener(new CommentClickListener(this, INITIAL_STATE));

            this.views.fifth = findViewById(R.id.searchContainer);
            ((LinearLayout) this.views.fifth).setOnClickListener(new CommentClickListener(this, INITIAL_STATE + 1));

        } catch (Exception e) { }
    }

    /* Sends the comment text and rating for the product;
     * the response is handled by CallbackHandler. */
    public final void sendComment(){

        // Every step sits in one try. On any failure the dialog is cancelled so it does not stay
        // on screen, and the inner try covers the case where the dialog slot itself is null.
        try{
            /* Init retrofit. */
            JSONArray jsonArray = AppUtils.jsonArray;
            // A fresh Retrofit instance is built on each call, and Gson serialises the
            // PassViewModel body.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/ApiService/")
                    .addConverterFactory(GsonConverterFactory.create()).build();

            ((LoadingDialog) this.views.second).show();

            final RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);

            // The generic model's setters carry this screen's data: the product id goes in id_cat
            // as a string, the comment text in address, and the rating in tedad.
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASSWORD");
            passViewModel.setToken(AppUtils.getToken(SendCommentActivity.this.getApplicationContext()));
            passViewModel.setId_cat(String.valueOf(this.idProduct));
            passViewModel.setAddress(((EditText) this.views.third).getText().toString());
            // The cast drops the fraction, so a rating of 3.5 stars is sent as 3.
            passViewModel.setTedad((int) ((RatingBar) this.views.first).getRating());

            // The call runs asynchronously. The loading dialog is not dismissed here; only the
            // failure path above closes it.
            registerAndLoginInterface.SendComment(passViewModel).enqueue(new CallbackHandler(10, this));

        } catch (Exception e) { try { ((LoadingDialog) this.views.second).cancel(); } catch (Exception ex) { } }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            CallbackHandler.optionsMenu = menu;

            getMenuInflater().inflate(R.menu.custom_menu, CallbackHandler.optionsMenu);

            CallbackHandler.menuItemFour = menu.findItem(R.id.action_basket);
            CallbackHandler.menuItemThree = menu.findItem(R.id.search);
            CallbackHandler.menuItemOne = menu.findItem(R.id.home);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.payment);
            CallbackHandler.menuItemFive = menu.findItem(R.id.login);

            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(false);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            // The basket item is hidden on this screen, unlike on the search screen.
            CallbackHandler.menuItemFour.setVisible(false);

            showBasketBadge(SendCommentActivity.this);

            return true;
        } catch (Exception e) { return false; }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == R.id.home) {
                super.onBackPressed();
            } else if (id == R.id.search) {
                // The search item opens the search screen.
                startActivity(new Intent(SendCommentActivity.this, SearchViewActivity.class));
            }

            return super.onOptionsItemSelected(item);
        } catch (Exception e) { return false; }
    }

    @Override
    public final void onTrimMemory(int level) {
        // Foreground pressure levels clear Glide's memory cache entirely; all other levels go to
        // Glide's trimMemory.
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
