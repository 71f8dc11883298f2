/*
 * Static holder of the checkout choices that the basket screens share, so any screen or adapter
 * can read or overwrite them without passing them along. Nothing here resets them, and the private
 * constructor blocks instances. It also carries a pull-to-refresh check helper.
 */
package androidx.datastore.preferences.protobuf;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;

/**
 * The app's checkout state, kept in statics while the user moves through the basket screens
 * (the name is the one the screens use; it has nothing to do with datastore): the chosen
 * address, zone, shipping and payment, the coupon and the order flags.
 */
public final class m0_2 {
    // Address: city, state, zone code (sent as id_cat), postcode, address line, order note.
    public static String r;
    public static String s;
    public static String t;
    public static String v_3;
    public static String w;
    public static String x;
    // Coupon code and its status text.
    public static String A;
    public static String I;
    // Zone spinner index (-1 = none), address id, shipping id, payment id.
    public static int u = -1;
    /**
     * Being static, these values last between screens and between orders until reassigned;
     * CheckChangeListener compares D and E with a row's id to decide whether to redraw.
     */
    public static int z;
    public static int D;
    public static int E;
    // 0/1 flags: B invoice, C gift wrap, F sepan, G help, H coupon box open.
    public static int B;
    public static int C;
    public static int F;
    public static int G;
    public static int H;
    // Payable amount of the order summary.
    public static double y;

    private m0_2() {
    }

    /** Pull-to-refresh may start only when the content is scrolled to its top. */
    public static boolean canRefresh(View content) {
        // canChildScrollUp is true while the content can still scroll toward its top, so negating
        // it allows a refresh only at the very top.
        return !PtrDefaultHandler.canChildScrollUp(content);
    }
}
