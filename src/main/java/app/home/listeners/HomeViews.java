/*
 * Groups references to the home screen's views in one mutable holder with public fields: two image
 * sliders, a set of RecyclerViews, their layout managers, a header layout, and title and "more"
 * text views. It has no methods, so every field stays null until code elsewhere assigns it, and
 * nothing ties a recycler to its manager.
 */
package app.home.listeners;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellerio.imageslider.ImageSlider;

/**
 * Plain holder for the home screen's views and their layout managers.
 */
public final class HomeViews {
    /**
     * The two sliders are separate instances of the ImageSlider library class and are assigned
     * independently.
     */
    public ImageSlider topSlider;
    public ImageSlider bottomSlider;

    public RecyclerView brandRecycler;
    public RecyclerView categoryRecycler;
    public RecyclerView shopRecycler;
    public RecyclerView newsRecycler;
    public RecyclerView featureRecycler;
    public RecyclerView offerRecycler;
    public RecyclerView bannerRecycler;
    public RecyclerView recentRecycler;
    public RecyclerView productRecycler;
    public RecyclerView productList;
    public RecyclerView categoryList;
    public RecyclerView shopList;

    /**
     * The linear managers share name prefixes with the recyclers, but the class does not attach
     * any manager to any recycler.
     */
    public LinearLayoutManager brandLayoutManager;
    public LinearLayoutManager categoryLayoutManager;
    public LinearLayoutManager shopLayoutManager;
    public LinearLayoutManager newsLayoutManager;
    public LinearLayoutManager featureLayoutManager;
    public LinearLayoutManager offerLayoutManager;
    public LinearLayoutManager bannerLayoutManager;
    public LinearLayoutManager recentLayoutManager;
    public LinearLayoutManager productLayoutManager;
    /**
     * The only grid manager. The holder does not say which recycler it belongs to.
     */
    public GridLayoutManager gridLayoutManager;

    public LinearLayout headerLayout;

    /**
     * Four title views and five more views are numbered rather than named, so which screen element
     * each one holds depends on the code that fills them.
     */
    public TextView titleText1;
    public TextView titleText2;
    public TextView titleText3;
    public TextView titleText4;

    public TextView moreText1;
    public TextView moreText2;
    public TextView moreText3;
    public TextView moreText4;
    public TextView moreText5;
}
