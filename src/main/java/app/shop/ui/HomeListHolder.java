/*
 * Holds a screen's recycler views and layout managers in public mutable fields. It has no behavior
 * of its own, so each field stays null until something assigns it, and an adapter can be set only
 * on an assigned list.
 */
package app.shop.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class HomeListHolder {
    public GridLayoutManager firstGrid;
    public GridLayoutManager secondGrid;
    public LinearLayoutManager firstLayout;
    public LinearLayoutManager secondLayout;
    public LinearLayoutManager thirdLayout;
    public LinearLayoutManager fourthLayout;
    public LinearLayoutManager fifthLayout;
    public LinearLayoutManager sixthLayout;
    public RecyclerView productList;
    public RecyclerView bannerList;
    public RecyclerView categoryList;
    public RecyclerView featureList;
    public RecyclerView filterList;
    public RecyclerView sliderList;
    public RecyclerView commentList;
}
