/*
 * Starts one of two category screens when a card is tapped. The kind is fixed when the listener is
 * built, so each instance serves exactly one card and always sends the same target and IdCategory
 * extra.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.ChildCategoryActivity;
import com.galrolor.barghemarkazi.Activities.SingleShopActivity;
import com.galrolor.barghemarkazi.Fragment.FragmentCategoryMain;

/**
 * The two cards of the categories tab, as the same cards of ParentCategoryActivity
 * (CategoryClickListener): kind 0 all products (IdCategory -100), kind 1 the sub-categories of
 * category 361.
 */
public final class CardClickListener implements View.OnClickListener {
    public final FragmentCategoryMain fragment;
    public final int kind;

    public CardClickListener(FragmentCategoryMain fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Any kind other than 0 takes this branch, so kind 1 and every other value open
        // ChildCategoryActivity with 361.
        if (kind == 0) {
            intent = new Intent(fragment.getActivity(), SingleShopActivity.class);
            intent.putExtra("IdCategory", -100);
        } else {
            intent = new Intent(fragment.getActivity(), ChildCategoryActivity.class);
            intent.putExtra("IdCategory", 361);
        }
        // With FLAG_ACTIVITY_CLEAR_TOP, if the target is already in the task, the activities above
        // it are closed instead of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
    }
}
