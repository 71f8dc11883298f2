/*
 * Drives a form that shows shipping, discount and payable amounts, a region, address and shipping
 * lists, check boxes, a comment and a discount code. onCreate binds these views into a
 * ListViewsHolder and restores the check boxes, comment and summary from static fields of m0_2. It
 * then wires ModifyBasketClickListener with tags 0 to 7 and starts loading. loadAddresses either
 * fills the amounts from m0_2 and goes straight to loadShippingMethods, or first requests the
 * address list. Both requests show the loading dialog held in dataHolderA and answer through
 * ModifyBasketCallback with different tags.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import app.shop.ui.ListViewsHolder;
import app.shop.ui.ModifyBasketCallback;
import app.shop.ui.ModifyBasketClickListener;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.R;

import app.shop.dialog.LoadingDialog;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ModifyBasketBuyActivity extends ParentActivity
{

    /**
     * Holds the screen's views. Several are kept in generic dataHolder fields and cast at each
     * use: dataHolderA is the LoadingDialog and dataHolderB is the region TextView.
     */
    public ListViewsHolder viewState;

    /**
     * Branches on m0_2.z. When it equals -1, the four texts are filled from m0_2.r, s, v_3 and w
     * and shipping methods are requested at once. Any other value requests the address list with
     * tag 2. Exceptions are caught, and nothing further happens.
     */
    public final void loadAddresses() {

        try
        {
            if(m0_2.z==-1)
            {
                // These writes require onCreate to have found the four text views before it calls
                // this method.
                viewState.shippingText.setText(m0_2.r);
                viewState.discountText.setText(m0_2.s);
                viewState.payableText.setText(m0_2.v_3);
                ((TextView) viewState.dataHolderB).setText(m0_2.w);

                loadShippingMethods();



            }
            else
            {

                final JSONArray cachedArray = AppUtils.cachedArray;
                final Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://api.example/Api/Service/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                final PassViewModel passViewModel = new PassViewModel();
                passViewModel.setPass("API_PASS_PLACEHOLDER");
                passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
                ((LoadingDialog) viewState.dataHolderA).show();
                final RegisterAndLoginInterface serviceMethods = retrofit.create(RegisterAndLoginInterface.class);
                // Tag 2 distinguishes this request from the shipping-method request, which uses
                // tag 1 with the same callback class.
                serviceMethods.GetAllAddress(passViewModel).enqueue(new ModifyBasketCallback(this,2));
            }
        }
        catch (Exception e)
        {

        }

    }

    /**
     * Shows the loading dialog and posts m0_2.t as the category id and m0_2.r as the name, with
     * both coordinates sent as 0.0. The response comes back through ModifyBasketCallback with tag
     * 1.
     */
    public final void loadShippingMethods() {
        // The reset comes before the try, so it takes effect even if building the request fails.
        m0_2.D=0;
        try
        {
            final JSONArray cachedArray = AppUtils.cachedArray;
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Api/Service/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            ((LoadingDialog) viewState.dataHolderA).show();

            final PassViewModel passViewModel = new PassViewModel();
            passViewModel.setPass("API_PASS_PLACEHOLDER");
            passViewModel.setId_cat(m0_2.t);
            passViewModel.setLat(0.0);
            passViewModel.setLang(0.0);
            passViewModel.setName(m0_2.r);
            passViewModel.setToken(AppUtils.getToken(getApplicationContext()));
            final RegisterAndLoginInterface serviceMethods = retrofit.create(RegisterAndLoginInterface.class);
            serviceMethods.GetAllShipping(passViewModel).enqueue(new ModifyBasketCallback(this,1));
        }
        catch (Exception e)
        {

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            // Adds this layout to the shared CallbackHandler.dialogFrame instead of calling
            // setContentView.
            getLayoutInflater().inflate(R.layout.activity_modify_basket_buy, CallbackHandler.dialogFrame);
            viewState=new ListViewsHolder();
            viewState.viewA=(AppCompatCheckBox) findViewById(R.id.checkBoxA);
            CardView modifyButton=(CardView) findViewById(R.id.modifyButton);
            viewState.viewE=(AppCompatCheckBox) findViewById(R.id.checkBoxE);
            viewState.viewD=(AppCompatCheckBox) findViewById(R.id.checkBoxD);
            viewState.viewB=(AppCompatCheckBox) findViewById(R.id.checkBoxB);
            viewState.viewC=(AppCompatCheckBox) findViewById(R.id.checkBoxC);
            viewState.dataHolderE=(EditText) findViewById(R.id.commentDescription);
            // The four text views that loadAddresses writes are found before it runs. If these
            // lookups moved after that call, its first branch would throw and the shipping request
            // would be skipped.
            viewState.discountText=(TextView) findViewById(R.id.discountText);
            viewState.shippingText=(TextView) findViewById(R.id.shippingText);
            viewState.payableText=(TextView) findViewById(R.id.payableText);
            viewState.dataHolderB=(TextView) findViewById(R.id.regionText);
            viewState.dataHolderC=(TextView) findViewById(R.id.textUndo);
            viewState.listView=(RecyclerView) findViewById(R.id.listView);
            viewState.secondListView=(RecyclerView) findViewById(R.id.secondListView);
            viewState.secondLayoutManager=new LinearLayoutManager(getApplicationContext(),RecyclerView.VERTICAL,false);
            viewState.secondListView.setLayoutManager(viewState.secondLayoutManager);
            viewState.firstLayoutManager=new LinearLayoutManager(getApplicationContext(),RecyclerView.VERTICAL,false);
            viewState.listView.setLayoutManager(viewState.firstLayoutManager);
            // The loading dialog must exist before loadAddresses, because both of its branches
            // show it.
            viewState.dataHolderA=new LoadingDialog(ModifyBasketBuyActivity.this);
            ((EditText) viewState.dataHolderE).setText(m0_2.x);




            ((AppCompatCheckBox) viewState.viewB).setOnClickListener(new ModifyBasketClickListener(this,0));
            ((AppCompatCheckBox) viewState.viewC).setOnClickListener(new ModifyBasketClickListener(this,1));




            // Only the request is queued here. Retrofit delivers the response on the main thread
            // after onCreate returns, so views looked up further down are in place by the time the
            // callback runs.
            loadAddresses();


























            ((AppCompatCheckBox) viewState.viewE).setOnClickListener(new ModifyBasketClickListener(this,2));
            ((TextView) viewState.dataHolderC).setOnClickListener(new ModifyBasketClickListener(this,3));
            ((AppCompatCheckBox) viewState.viewD).setOnClickListener(new ModifyBasketClickListener(this,4));






            viewState.container=(LinearLayout)findViewById(R.id.container);







            ((AppCompatCheckBox) viewState.viewA).setOnClickListener(new ModifyBasketClickListener(this, 5));





            // Each m0_2 flag restores one check box, where 1 means checked and any other value
            // means unchecked: G sets D, C sets B, B sets C, F sets E and H sets A.
            if(m0_2.G==1)
            {
                ((AppCompatCheckBox) viewState.viewD).setChecked(true);
            }else{
                ((AppCompatCheckBox) viewState.viewD).setChecked(false);
            }

            if(m0_2.C==1)
            {
                ((AppCompatCheckBox) viewState.viewB).setChecked(true);
            }
            else
            {
                ((AppCompatCheckBox) viewState.viewB).setChecked(false);
            }

            if(m0_2.B==1)
            {
                ((AppCompatCheckBox) viewState.viewC).setChecked(true);
            }
            else
            {
                ((AppCompatCheckBox) viewState.viewC).setChecked(false);
            }


            // Looked up here because the H branch just below writes to it.
            viewState.summaryText=(TextView) findViewById(R.id.summaryText);
            // When m0_2.H is 1, the summary section is shown with the text m0_2.I. If setting that
            // text throws, H is cleared and the box is unchecked and the section hidden, so the
            // flag and the screen agree.
            if(m0_2.H==1)
            {
                ((AppCompatCheckBox) viewState.viewA).setChecked(true);
                ((LinearLayout) viewState.container).setVisibility(View.VISIBLE);
                try
                {
                    viewState.summaryText.setText(m0_2.I);
                }
                catch (Exception e)
                {
                    m0_2.H=0;
                    ((AppCompatCheckBox) viewState.viewA).setChecked(false);
                    ((LinearLayout) viewState.container).setVisibility(View.GONE);
                }

            }
            else
            {
                ((AppCompatCheckBox) viewState.viewA).setChecked(false);
                ((LinearLayout) viewState.container).setVisibility(View.GONE);
            }




            if(m0_2.F==1)
            {
                ((AppCompatCheckBox) viewState.viewE).setChecked(true);
            }
            else
            {
                ((AppCompatCheckBox) viewState.viewE).setChecked(false);
            }



            // These views are found after the request is queued but before any response can
            // arrive, because responses are handled only after onCreate returns.
            viewState.totalText=(TextView) findViewById(R.id.totalText);
            viewState.dataHolderD=(EditText) findViewById(R.id.discountCode);
            viewState.countText=(TextView) findViewById(R.id.countText);
            viewState.statusText=(TextView)findViewById(R.id.buttonText);
            viewState.dataHolderF=(LinearLayout)findViewById(R.id.payBack);


            // Tags 6 and 7 complete the set of tags 0 to 7 passed to ModifyBasketClickListener.
            viewState.statusText.setOnClickListener(new ModifyBasketClickListener(this,6));
            ((LinearLayout) viewState.dataHolderF).setOnClickListener(new ModifyBasketClickListener(this,7));








        }
        catch (Exception e)
        {
        }

    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try
        {
            CallbackHandler.optionsMenu = menu;

            // Items one, two and three are visible here, whereas the message and option screens
            // hide item two. A missing id makes setVisible throw, and the method then returns
            // false.
            getMenuInflater().inflate(R.menu.main, CallbackHandler.optionsMenu);
            CallbackHandler.menuItemFour = menu.findItem(R.id.menu_four);
            CallbackHandler.menuItemThree = menu.findItem(R.id.menu_three);
            CallbackHandler.menuItemOne = menu.findItem(R.id.menu_one);
            CallbackHandler.menuItemTwo = menu.findItem(R.id.menu_two);
            CallbackHandler.menuItemFive = menu.findItem(R.id.menu_five);
            CallbackHandler.menuItemOne.setVisible(true);
            CallbackHandler.menuItemTwo.setVisible(true);
            CallbackHandler.menuItemFive.setVisible(false);
            CallbackHandler.menuItemThree.setVisible(true);
            CallbackHandler.menuItemFour.setVisible(false);

            showBasketBadge(this);


            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try
        {





            // Item one acts as back and item three opens the search screen. Every id still reaches
            // the superclass.
            switch (item.getItemId())
            {
                case R.id.menu_one:
                    super.onBackPressed();
                    break;

                case R.id.menu_three:
                    startActivity(new Intent(ModifyBasketBuyActivity.this, SearchViewActivity.class));
                    break;








            }
            return super.onOptionsItemSelected(item);
        }
        catch (Exception e)
        {
            return false;
        }


    }
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Running-state pressure clears Glide's memory cache fully, and all other levels are
        // handed to trimMemory.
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
        }
    }

}
