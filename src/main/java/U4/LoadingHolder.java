/*
 * Plain mutable holder that lets callbacks reach a screen's loading dialog and its result title
 * text.
 */
package U4;

import android.widget.TextView;

import app.shop.dialog.LoadingDialog;

/**
 * Holds the loading dialog and the result text of the trust and web-panel screens
 * (TrustSipasActivity, UserWebSipasActivity).
 */
public final class LoadingHolder {
    public LoadingDialog dialog;
    public TextView title;
}
