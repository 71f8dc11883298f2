/*
 * Plain public-field holder; nothing here sets the views, so each stays null until the screen
 * assigns it.
 */
package ui;

import android.widget.TextView;

/**
 * Holds the text views of the pre-order summary (ReportBasketBuyInfoActivity), which shows the
 * checkout state kept in m0_2.
 */
public final class BuyInfoHolder {
    public TextView titleView;
    public TextView nameView;
    public TextView phoneView;
    public TextView codeView;
    public TextView dateView;
    public TextView statusView;
    public TextView countView;
    public TextView sumView;
    public TextView priceView;
}
