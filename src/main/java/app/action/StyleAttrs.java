package app.action;

public abstract class StyleAttrs {
    /**
     * The index each id gets follows this array's order.
     */
    public static final int[] attrIds = new int[]{2130969983, 2130969985};
}
