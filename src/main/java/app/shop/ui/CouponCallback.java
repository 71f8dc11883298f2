/*
 * Handles two kinds of request for the coupon screen, chosen by mode. Mode 1 receives the coupon
 * list and shows it in couponState.recyclerView. Any other mode receives a PassViewModel and
 * writes the usable wallet credit into couponState.titleView. Every instance also answers
 * pull-to-refresh by reloading all coupons. Failures show the connection-error toast; only the
 * non-list mode then cancels couponState.adapter.
 */
package app.shop.ui;

import android.view.View;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.CouponActivity;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import app.adapter.EmptyStateAdapter;
import app.adapter.MultiTypeAdapter;
import in.srain.cube.views.ptr.PtrHandler;
import app.shop.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CouponCallback implements PtrHandler, Callback {
    /**
     * A value of 1 selects the coupon-list handling; every other value selects the wallet
     * handling.
     */
    public final int mode;
    public final CouponActivity activity;

    public CouponCallback(CouponActivity couponActivity, int i) {
        this.mode = i;
        this.activity = couponActivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        // Whether a pull may start is decided by canRefresh on the content view alone.
        return androidx.datastore.preferences.protobuf.m0_2.canRefresh(view);
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        switch (this.mode)
        {
            // The list mode shows only the toast. If the toast throws, the method ends through
            // return, which has the same effect as the break.
            case 1:
                try {
                    Toast.makeText(this.activity.getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG).show();
                    break;
                } catch (Exception ignored) {
                    return;
                }
            default:
                CouponActivity activity = this.activity;
                try {
                    Toast.makeText(activity.getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG).show();
                    // The cancel follows the toast in the same try, so a throwing toast leaves the
                    // dialog open.
                    activity.couponState.adapter.cancel();
                } catch (Exception unused) {
                }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.mode)
        {
            case 1:
                if (response.isSuccessful()) {
                    try {
                        // A null body throws on size(), and the catch swallows it, so the list
                        // stays unchanged. An empty list shows EmptyStateAdapter type 0; otherwise
                        // a MultiTypeAdapter of type 4 wraps the raw body list.
                        if (((List) response.body()).size() == 0) {
                            CouponActivity couponActivity = this.activity;
                            couponActivity.couponState.recyclerView.setAdapter(new EmptyStateAdapter(couponActivity, 0));
                        } else {
                            CouponActivity couponActivity2 = this.activity;
                            couponActivity2.couponState.recyclerView.setAdapter(new MultiTypeAdapter(
                                    couponActivity2,
                                    (List) response.body(),
                                    4));
                        }

                        break;
                    } catch (Exception unused) {
                    }
                }
                break;
            default:
                CouponActivity activity = this.activity;
                if (response.isSuccessful()) {
                    try {
                        // Status -1 is the only value treated as success. The wallet amount is
                        // boxed as a Float, formatted by AppUtils.formatPrice and appended to the
                        // credit label. Any other status shows the connection-error toast, even on
                        // an HTTP success.
                        if (((PassViewModel) ((PassViewModel) response.body())).getStatus() == -1) {
                            activity.couponState.titleView.setText("جمع اعتبار قابل استفاده:" + AppUtils.formatPrice(Float.valueOf(((PassViewModel) ((PassViewModel) response.body())).getWallet())));
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception unused) {
                    }
                }
                // Runs whether or not the response was successful or could be read, so this mode
                // cancels the dialog on every response.
                try {
                    activity.couponState.adapter.cancel();
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        CouponActivity activity = this.activity;
        try {
            activity.loadAllCoupons();
            // refreshComplete follows loadAllCoupons in the same try, so a throw from loading
            // leaves the refresh header uncompleted; both modes reload the same coupon list.
            activity.couponState.refreshLayout.refreshComplete();
        } catch (Exception unused) {
        }
    }
}
