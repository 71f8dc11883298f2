/*
 * A separate listener is made for each button of the product page, with kind saying which button
 * it is. Every branch acts through the activity: it starts screens, calls the activity's request
 * methods or scrolls its image strip. An exception thrown inside onClick is swallowed. Besides the
 * kinds listed in the class comment, any other unlisted kind also falls through to the share
 * branch.
 */
package app.shop.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.CommentProductActivity;
import com.galrolor.barghemarkazi.Activities.GoToLoginActivity;
import com.galrolor.barghemarkazi.Activities.ParentCategoryActivity;
import com.galrolor.barghemarkazi.Activities.QickproductActivity;
import com.galrolor.barghemarkazi.Activities.SingleProductActivity;
import com.galrolor.barghemarkazi.Activities.SocialActivity;

import java.util.ArrayList;

import org.json.JSONArray;

import app.shop.util.AppUtils;

/**
 * Taps on the product page (SingleProductActivity), by kind: 0, 9 and 12 share the product; 1 and
 * 4 open the add-to-basket sheet and 3 adds the product to the next-purchase list (a user who is
 * not logged in goes to GoToLoginActivity instead); 2 sends the typed comment; 5 and 6 scroll the
 * image strip back and forward; 7 opens the product's comments, 8 the discounted products, 10 the
 * categories and 11 the shop's social networks.
 */
public final class SingleProductClickListener implements View.OnClickListener {
    public final SingleProductActivity target;
    public final int kind;

    public SingleProductClickListener(SingleProductActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        SingleProductActivity activity = this.target;
        try {
            switch (kind) {
                case 1:
                case 3:
                case 4:
                    // Login state 2 is the only value treated as logged in here. Any other value
                    // sends the user to GoToLoginActivity, and the tap is not remembered.
                    if (AppUtils.getLoginState(activity.getApplicationContext()) != 2) {
                        activity.startActivity(new Intent(activity, GoToLoginActivity.class));
                    } else if (kind == 3) {
                        activity.setFavorite(String.valueOf(activity.productId));
                    } else {
                        // A new sheet starts with no option chosen, as on the product lists.
                        AppUtils.selectedOptions = new JSONArray(new ArrayList());
                        AppUtils.optionProductId = 0;
                        AppUtils.colorId = 0;
                        AppUtils.guaranteeId = 0;
                        activity.showBasketSheet(String.valueOf(activity.productId));
                    }
                    break;
                case 2:
                    // Because of trim, a comment made only of spaces counts as empty and is not
                    // sent.
                    if (activity.productViews.commentEditText.getText().toString().trim().equals("")) {
                        Toast.makeText(activity.getApplicationContext(), "لطفا آیتم های اجباری را پرکنید", Toast.LENGTH_LONG).show();
                    } else {
                        activity.sendComment();
                    }
                    break;
                case 5:
                case 6: {
                    // The step is taken from the first visible image. For example, with image 3
                    // first, kind 5 scrolls to 2 and kind 6 to 4. With image 0 first, kind 5 stays
                    // at 0 because of the max.
                    int first = activity.productViews.imageLayoutManager.findFirstVisibleItemPosition();
                    activity.productViews.imageRecycler.smoothScrollToPosition(Math.max(0, kind == 5 ? first - 1 : first + 1));
                    break;
                }
                case 7: {
                    Intent intent = new Intent(activity, CommentProductActivity.class);
                    intent.putExtra("IdProduct", activity.productId);
                    activity.startActivity(intent);
                    break;
                }
                case 8:
                    activity.startActivity(new Intent(activity, QickproductActivity.class));
                    break;
                case 10:
                    activity.startActivity(new Intent(activity, ParentCategoryActivity.class));
                    break;
                case 11:
                    activity.startActivity(new Intent(activity, SocialActivity.class));
                    break;
                default: {
                    // A plain-text ACTION_SEND is wrapped in a chooser so the user picks the app.
                    // The shared text is the product title followed by a fixed line.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "فروشگاه اینترنتی نمونه");
                    intent.putExtra("android.intent.extra.TEXT", activity.productViews.titleText.getText() + "\n http://app.shop.example \n");
                    activity.startActivity(Intent.createChooser(intent, "choose one"));
                    break;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
