/*
 * Holds no logic and checks nothing that is stored: all twelve fields start null. A wrong type
 * therefore only shows up as a ClassCastException where a field is read.
 */
package app.shop.ui;

/**
 * Twelve Object slots, used as a plain view holder (InfoBuyBasketActivity).
 */
public final class InfoBuyBasketViews {

    /**
     * The fields are typed Object; each reader casts them to the type it stored.
     */
    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;
    public Object topLeftSize;
    public Object topRightSize;
    public Object bottomRightSize;
    public Object bottomLeftSize;
    public Object topEdge;
    public Object rightEdge;
    public Object bottomEdge;
    public Object leftEdge;
}
