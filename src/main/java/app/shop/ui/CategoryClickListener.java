/*
 * Turns a tap on a category card into navigation. The kind given at construction picks the target
 * screen, and the click builds an intent carrying an IdCategory extra and starts it from the
 * stored ParentCategoryActivity. Any exception while building or starting the intent is swallowed,
 * so a tap that cannot navigate does nothing visible.
 */
package app.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrolor.barghemarkazi.Activities.ChildCategoryActivity;
import com.galrolor.barghemarkazi.Activities.ParentCategoryActivity;
import com.galrolor.barghemarkazi.Activities.SingleShopActivity;

/**
 * Category card click listener for ParentCategoryActivity.
 * <ul>
 *   <li>Kind 0: SingleShopActivity with IdCategory = -100.</li>
 *   <li>Any other kind: ChildCategoryActivity with IdCategory = 361.</li>
 * </ul>
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final int kind;
    public final ParentCategoryActivity activity;

    public CategoryClickListener(ParentCategoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only kind 0 is matched exactly; every other value, negative ones included, falls through
        // to the ChildCategoryActivity branch.
        switch (kind)
        {
            case 0:
                ParentCategoryActivity parentActivity = activity;
                try {
                    Bundle extras = new Bundle();
                    extras.putInt("IdCategory", -100);
                    Intent intent = new Intent(parentActivity, SingleShopActivity.class);
                    // Both branches add the same flag bit and pass the extra through a Bundle, so
                    // both targets read IdCategory the same way.
                    intent.addFlags(67108864);
                    intent.putExtras(extras);
                    parentActivity.startActivity(intent);
                } catch (Exception unused) {
                }
                break;

            default:
                ParentCategoryActivity activity1 = (ParentCategoryActivity) activity;
                try {
                    Bundle extras2 = new Bundle();
                    extras2.putInt("IdCategory", 361);
                    Intent intent2 = new Intent(activity1, ChildCategoryActivity.class);
                    intent2.addFlags(67108864);
                    intent2.putExtras(extras2);
                    activity1.startActivity(intent2);
                } catch (Exception unused2) {
                }
                break;

        }
    }
}
