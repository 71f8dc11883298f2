/*
 * Reacts to vertical scrolling in several lists. For the comment and ticket screens it keeps a
 * running scroll offset in a field of the target and enables pull-to-refresh only when that offset
 * is exactly 0 again, which ties refresh to the top of the list. For the shop screen it requests
 * the next product page when a downward scroll reaches the end. Kinds outside 0 to 3 do nothing.
 */
package app.shop.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Activities.CommentProductActivity;
import com.galrolor.barghemarkazi.Activities.SingleShopActivity;
import com.galrolor.barghemarkazi.Activities.SingleTicketActivity;
import com.galrolor.barghemarkazi.Activities.ticketActivity;

/**
 * A single listener serves several screens. kind picks both the branch and the type target must
 * have: 0 CommentProductActivity, 1 SingleShopActivity, 2 SingleTicketActivity, 3 ticketActivity.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 0:
                try {
                    CommentProductActivity activity = (CommentProductActivity) this.target;
                    // dy is added to a running total stored in pageNumber. Example: scrolling down
                    // 120 and then up 120 gives 0 and re-enables refresh, while any non-zero total
                    // disables it.
                    int offset = activity.pageNumber + dy;
                    activity.pageNumber = offset;
                    if (offset == 0) {
                        activity.listState.refreshLayout.setEnabled(true);
                        break;
                    } else {
                        activity.listState.refreshLayout.setEnabled(false);
                        return;
                    }
                } catch (Exception unused) {
                    return;
                }
            case 1:
                // This cast sits outside the try, so a target of another type throws to the
                // RecyclerView instead of being swallowed.
                SingleShopActivity activity2 = (SingleShopActivity) this.target;
                if (dy > 0) {
                    try {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // menuState gets the visible child count and scrollPosition the total item
                        // count, and the position read next is the first visible item. Example: 10
                        // children, first visible 40 and 50 items give 50 >= 50, so the next page
                        // loads with categoryCode and lastJson. Setting loading then blocks
                        // further requests while it stays true.
                        activity2.menuState = layoutManager.getChildCount();
                        activity2.scrollPosition = layoutManager.getItemCount();
                        int lastVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (!activity2.loading && activity2.menuState + lastVisibleItem >= activity2.scrollPosition) {
                            activity2.loadProducts(activity2.categoryCode, activity2.lastJson);
                            activity2.loading = true;
                        }
                    } catch (Exception unused2) {
                        return;
                    }
                }
                break;
            case 2:
                try {
                    SingleTicketActivity activity3 = (SingleTicketActivity) this.target;
                    // Follows the same running-offset rule as kind 0, using SingleTicketActivity's
                    // pageNumber and ticketViews.
                    int offset = activity3.pageNumber + dy;
                    activity3.pageNumber = offset;
                    if (offset == 0) {
                        activity3.ticketViews.refreshLayout.setEnabled(true);
                        break;
                    } else {
                        activity3.ticketViews.refreshLayout.setEnabled(false);
                        return;
                    }
                } catch (Exception unused3) {
                    return;
                }
            case 3:
                try {
                    ticketActivity activity4 = (ticketActivity) this.target;
                    // Here the running offset is kept in the page field.
                    int offset = activity4.page + dy;
                    activity4.page = offset;
                    if (offset == 0) {
                        activity4.ticketViews.refreshLayout.setEnabled(true);
                        break;
                    } else {
                        activity4.ticketViews.refreshLayout.setEnabled(false);
                        return;
                    }
                } catch (Exception unused4) {
                    return;
                }
        }
    }
}
