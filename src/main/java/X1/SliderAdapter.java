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
 * edge. The slider sets the look from its attributes: o placeholder, p error picture, q title
 * background, r title shown, s kept as given, t title gravity, u title colour, v scale type.
 */
public final class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<SlideModel> n = new ArrayList<>();
    public int o;
    public int p;
    public int q;
    public boolean r;
    public boolean s;
    public int t;
    public int u;
    public ImageView.ScaleType v;

    /** The slides in n changed. */
    public void d() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return n.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.addView(new ImageView(parent.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.addView(new TextView(parent.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SlideModel slide = n.get(position);
        FrameLayout page = (FrameLayout) holder.itemView;
        ImageView image = (ImageView) page.getChildAt(0);
        image.setScaleType(v);
        Glide.with(image).load(slide.imageUrl).placeholder(o).error(p).into(image);
        TextView title = (TextView) page.getChildAt(1);
        title.setText(slide.title);
        title.setBackgroundResource(q);
        title.setGravity(t);
        title.setTextColor(u);
        title.setVisibility(r ? View.VISIBLE : View.GONE);
    }
}
