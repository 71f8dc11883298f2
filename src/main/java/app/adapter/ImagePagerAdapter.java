/*
 * PagerAdapter that builds one centred ImageView per image entry when the pager asks for it, and
 * loads it with Glide from a fixed image path plus the entry's file name. The public images and
 * context fields must be set before the pager requests pages.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Model.CategoryParent;

import java.util.List;

/**
 * Pages of the product's full-size images (GetAllImageProduct rows) in the zoom screen's pager.
 */
public final class ImagePagerAdapter extends PagerAdapter {
    public List images;
    public Context context;

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own ImageView, so a view matches only the object that
        // instantiateItem returned for it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load("https://shop.example/image/" + ((CategoryParent) images.get(position)).getImage()).into(image);
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removal pairs with addView in instantiateItem, so discarded pages leave the
        // container.
        container.removeView((View) object);
    }
}
