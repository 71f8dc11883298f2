/*
 * Shows one square thumbnail per row of images and routes a tap according to whether pager is set.
 * The caller must set context and images before the list binds: getItemCount reads images and
 * binding reads context, so a null in either throws.
 */
package app.shop.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolor.barghemarkazi.Activities.ImageZoomActivity;
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Class.ClickableViewPager;
import com.galrolor.barghemarkazi.Model.CategoryParent;

import java.util.List;

/**
 * Strip of small product images (GetAllImageProduct rows). In the zoom screen a tap shows that
 * image in the pager; on the product page (no pager) it opens the zoom screen for the product.
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public Context context;
    public List images;
    /**
     * Null on the product page. When it is set, a tap changes this pager's page instead of
     * starting a screen.
     */
    public ClickableViewPager pager;

    public ThumbnailAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // Width and height are both 72 dp in pixels, so every thumbnail is square. For example,
        // density 2.0 gives 144 px.
        int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // CENTER_CROP fills the square and crops the overflow while keeping the image's aspect
        // ratio.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView,
        // which is the item view itself.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each row must be a CategoryParent. Its image name is appended to a fixed image base
        // address, and Glide loads the result into the item view.
        Glide.with(context).load("https://shop.example/image/" + ((CategoryParent) images.get(position)).getImage()).into((ImageView) holder.itemView);
        // The listener captures position when the row is bound, and it is replaced the next time
        // the view is bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pager != null) {
                    // The thumbnail index is used as the page number, so the pager's pages must be
                    // in the same order as images.
                    pager.setCurrentItem(position);
                    return;
                }
                Intent intent = new Intent(context, ImageZoomActivity.class);
                // Without a pager, context must be a SingleProductActivity, whose productId goes
                // to the zoom screen as the id extra. Any other context throws ClassCastException.
                intent.putExtra("id", ((SingleProductActivity) context).productId);
                context.startActivity(intent);
            }
        });
    }
}
