/*
 * Shows a product's images in a horizontal list on a standalone screen with its own content view,
 * not the shared frame the other screens inflate into. onCreate wires the views and passes the
 * "id" extra to loadImages, which posts it to GetAllImageProduct and hands the response to
 * CallbackHandler. Retrofit delivers that response on the main thread after onCreate returns, so
 * the recycler and its layout manager are set before any result arrives. onTrimMemory frees
 * Glide's in-memory image cache under memory pressure.
 */
package com.galrolor.barghemarkazi.Activities;

import app.callbacks.LayoutCallback;

import app.callbacks.CallbackHandler;

import app.shop.util.AppUtils;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galrolor.barghemarkazi.R;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ImageZoomActivity class
 * Extends AppCompatActivity
 */
public class ImageZoomActivity extends AppCompatActivity {

    /* Objects */
    public LayoutCallback views;

    /**
     * onCreate method of ImageZoomActivity
     * @param savedInstanceState
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure, such as getExtras returning null when the screen is opened without extras,
        // is swallowed and leaves the screen without images.
        try {
            setContentView(R.layout.activity_image_zoom);

            // Definitions
            views = new LayoutCallback(20 , false);

            // Config status bar
            Window window = this.getWindow();
            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, so this flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getColor(R.color.grey_2));

            // Objects
            SubsamplingScaleImageView imageView = findViewById(R.id.imageView);
            // The LayoutCallback fields are cast back to RecyclerView and LinearLayoutManager
            // below before the layout manager is attached.
            views.recyclerView = findViewById(2131362804);
            views.layoutManager = new LinearLayoutManager(getApplicationContext() ,
                    RecyclerView.HORIZONTAL , false);
            ((RecyclerView) views.recyclerView).setLayoutManager((LinearLayoutManager) views.layoutManager);

            // Load Images
            loadImages(getIntent().getExtras().getInt("id"));
        } catch (Exception ignored) {

        }
    }

    /**
     * onTrimMemory method of ImageZoomActivity
     * @param level
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Running-state pressure drops Glide's whole memory cache; every other level, including UI
        // hidden and background, goes to Glide's trimMemory as given, so the three later branches
        // act the same.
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
     * loadImages method of ImageZoomActivity
     */
    public final void loadImages(int id) {
        try {
            // Objects
            PassViewModel modelClass = new PassViewModel();
            JSONArray sharedArray = AppUtils.sharedArray;
            modelClass.setPass("YOUR_API_PASS");
            // The id travels as text in id_cat, e.g. 42 becomes "42"; a missing "id" key reads as
            // 0 through Bundle.getInt.
            modelClass.setId_cat(String.valueOf(id));

            // Initial of retrofit
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop.example/Api/ApiService/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // enqueue returns at once; CallbackHandler, built with 4 and this activity, handles
            // the result later on the main thread.
            retrofit.create(RegisterAndLoginInterface.class)
                    .GetAllImageProduct(modelClass)
                    .enqueue(new CallbackHandler(4 , this));

        } catch (Exception ignored) {

        }
    }

}
