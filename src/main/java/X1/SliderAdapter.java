/*
 * RecyclerView adapter that builds each slider page in code as a full-size FrameLayout holding an
 * ImageView and a bottom-aligned TextView. It then binds a SlideModel into them, using style
 * fields the slider sets beforehand. Callers fill the slides list directly and call slidesChanged
 * so the pager redraws.
 */
package X1;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import a2.SlideModel;

/**
 * Pages of the image slider (ViewPager2): one picture per slide, with its title over the bottom
 * edge. The slider sets the look from its attributes (withBackground is kept but not used).
 */
public final class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callers add to this list themselves and must then call slidesChanged; the adapter keeps no
     * copy of its own.
     */
    public final List<SlideModel> slides = new ArrayList<>();
    public int placeholder;
    public int errorImage;
    public int titleBackground;
    public boolean showTitle;
    public boolean withBackground;
    public int titleGravity;
    public int titleColor;
    public ImageView.ScaleType scaleType;

    /** The slides changed. */
    public void slidesChanged() {
        // A full reset, since the adapter cannot tell which slides changed; every visible page is
        // bound again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return slides.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.addView(new ImageView(parent.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.addView(new TextView(parent.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // An anonymous holder is enough because onBindViewHolder finds the children by index
        // instead of holding them in fields.
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SlideModel slide = slides.get(position);
        FrameLayout page = (FrameLayout) holder.itemView;
        // Child 0 is the image and child 1 the title, in the order onCreateViewHolder added them;
        // changing that order breaks these casts.
        ImageView image = (ImageView) page.getChildAt(0);
        image.setScaleType(scaleType);
        // Glide shows the placeholder resource while loading and the error resource if the image
        // address cannot be loaded.
        Glide.with(image).load(slide.imageUrl).placeholder(placeholder).error(errorImage).into(image);
        TextView title = (TextView) page.getChildAt(1);
        title.setText(slide.title);
        title.setBackgroundResource(titleBackground);
        title.setGravity(titleGravity);
        title.setTextColor(titleColor);
        // GONE rather than INVISIBLE, so a hidden title takes no space at the bottom of the page.
        title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }
}
