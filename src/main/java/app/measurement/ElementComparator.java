package app.measurement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.layout.OrderedItem;
import app.layout.OrderedLayoutParams;
import app.model.KeyedEntry;
import app.prefetch.PrefetchTask;
import app.sorting.IndexedItem;
import app.util.Comparisons;
import app.viewcompat.ViewDepth;
import app.viewcompat.ViewRegistry;

import java.util.Comparator;
import java.util.WeakHashMap;

/**
 * Comparator whose ordering depends on kind. The subtracting kinds give a correct sign only while
 * the difference fits in an int.
 */
public final class ElementComparator implements Comparator {
    /**
     * Shared kind-0 instance, which orders Long values ascending.
     */
    public static final ElementComparator INSTANCE = new ElementComparator(0);
    public final int kind;

    public ElementComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return Long.compare(((Long) obj).longValue(), ((Long) obj2).longValue());
            case 1: {
                int[] first = (int[]) obj;
                int[] second = (int[]) obj2;
                return first[0] - second[0];
            }
            case 2:
                return ((OrderedItem) obj).order - ((OrderedItem) obj2).order;
            case 3: {
                OrderedLayoutParams layoutParams = (OrderedLayoutParams) ((View) obj).getLayoutParams();
                OrderedLayoutParams layoutParams2 = (OrderedLayoutParams) ((View) obj2).getLayoutParams();
                return layoutParams.order - layoutParams2.order;
            }
            case 4:
                return ((androidx.viewpager.widget.d_2) obj).b - ((androidx.viewpager.widget.d_2) obj2).b;
            case 5:
                return Comparisons.compare(((KeyedEntry) obj).key, ((KeyedEntry) obj2).key);
            case 6:
                // Shorter arrays sort first; contents are ignored.
                return ((byte[]) obj).length - ((byte[]) obj2).length;
            case 7:
                return ((View) obj).getTop() - ((View) obj2).getTop();
            case 8:
                return ((IndexedItem) obj).index - ((IndexedItem) obj2).index;
            case 9: {
                PrefetchTask first = (PrefetchTask) obj;
                PrefetchTask second = (PrefetchTask) obj2;
                RecyclerView view = first.recyclerView;
                // Tasks with a view come first, then immediate ones, then by velocity and distance.
                if ((view == null) != (second.recyclerView == null)) {
                    return view == null ? 1 : -1;
                }
                if (first.immediate != second.immediate) {
                    return first.immediate ? -1 : 1;
                }
                // Higher velocity sorts first, and among equal velocities the shorter distance
                // sorts first.
                int byVelocity = second.velocity - first.velocity;
                if (byVelocity != 0) {
                    return byVelocity;
                }
                return first.distance - second.distance;
            }
            default:
                View view = (View) obj;
                View view2 = (View) obj2;
                WeakHashMap weakHashMap = ViewRegistry.views;
                // Higher Z sorts first; equal Z compares as 0, so a stable sort keeps the original
                // order.
                float z = ViewDepth.getZ(view);
                float z2 = ViewDepth.getZ(view2);
                if (z > z2) {
                    return -1;
                }
                if (z < z2) {
                    return 1;
                }
                return 0;
        }
    }
}
