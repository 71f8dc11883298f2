/*
 * Collects a text and a name for the ticket whose id arrives in the "IdTicket" intent extra, and
 * posts them through Retrofit. The suggest text view and the search container each get a
 * TicketClickListener, with states 0 and 1. sendTicket reads everything from the view slots, shows
 * the LoadingDialog and enqueues the request. The request uses the same SendComment call as the
 * comment screen, with CallbackHandler code 11. Menu and memory handling follow the other screens,
 * with the basket item hidden.
 */
package com.galrolor.barghemarkazi.Activities;

import app.views.ActivityViews;

import app.callbacks.CallbackHandler;

import app.shop.ui.TicketClickListener;

import app.shop.util.AppUtils;

import app.shop.dialog.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SendTickettActivity extends ParentActivity {

    //views
    public ActivityViews views;

    //Variables
    public static final int INITIAL_STATE = 0;
    /**
     * Set from the "IdTicket" extra; Bundle.getInt yields 0 if that key is missing.
     */
    public int idTicket;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            /* Setup layout. */
            getLayoutInflater().inflate(R.layout.tickett_activity, CallbackHandler.dialogFrame);

            /* Init views. */
            this.views = new ActivityViews();

            // With no extras on the intent, getExtras returns null. The exception then skips the
            // rest of setup, leaving all slots null.
            this.idTicket = getIntent().getExtras().getInt("IdTicket");

            // Slot order here differs from the comment screen: first is the LoadingDialog, second
            // the text field, third the name field, fourth the suggest view and fifth the
            // container. sendTicket casts by these positions.
            this.views.first = new LoadingDialog(SendTickettActivity.this);

            this.views.second = findViewById(R.id.addressField);
            this.views.third = findViewById(R.id.nameField);

            this.views.fourth = findViewById(R.id.suggest);
            ((TextView) this.views.fourth).setOnClickListener(new TicketClickListener(this, INITIAL_STATE));

            this.views.fifth = findViewById(R.id.searchContainer);
            ((LinearLayout) this.views.fifth).setOnClickListener(new TicketClickListener(this, INITIAL_STATE + 1));

        } catch (Exception e) { }
    }

    /* Sends the ticket text and name;
     * the response is handled by CallbackHandler. */
    public final void sendTicket(){

        // Any exception while building or sending cancels the dialog. The nested try keeps a null
        // dialog slot from throwing again.
        try{
            /* Init retrofit. */
            JSONArray jsonArray = AppUtils.jsonArray;
            // A new Retrofit client is built for each send, with Gson converting the model to
            // JSON.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/ApiService/")
                    .addConverterFactory(GsonConverterFactory.create()).build();

            ((LoadingDialog) this.views.first).show();

            final RegisterAndLoginInterface registerAndLoginInterface = retrofit.create(RegisterAndLoginInterface.class);

            // The ticket id is placed in id_cat as a string, the text field in address and the
            // name field in name.
            PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("YOUR_API_PASSWORD");
            passViewModel.setToken(AppUtils.getToken(SendTickettActivity.this.getApplicationContext()));
            passViewModel.setId_cat(String.valueOf(this.idTicket));
            passViewModel.setAddress(((EditText) this.views.second).getText().toString());
            passViewModel.setName(((EditText) this.views.third).getText().toString());

            // The request is enqueued asynchronously. The dialog stays shown after this line; the
            // catch above is the only place here that closes it.
            registerAndLoginInterface.SendComment(passViewModel).enqueue(new CallbackHandler(11, this));

        } catch (Exception e) { try { ((LoadingDialog) this.views.first).cancel(); } catch (Exception ex) { } }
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
            // The basket item is hidden on this screen.
            CallbackHandler.menuItemFour.setVisible(false);

            showBasketBadge(SendTickettActivity.this);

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
                // The search item always opens SearchViewActivity.
                startActivity(new Intent(SendTickettActivity.this, SearchViewActivity.class));
            }

            return super.onOptionsItemSelected(item);
        } catch (Exception e) { return false; }
    }

    @Override
    public final void onTrimMemory(int level) {
        // Glide's memory cache is cleared entirely while running under pressure; background and
        // unlisted levels are trimmed by level.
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
