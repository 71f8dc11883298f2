/*
 * Plain field holder. Every slot is an untyped public Object, so users cast it to the widget type
 * they stored, and a slot a screen never sets stays null.
 */
package holders;

/**
 * Holder of the views of the category fragment and the quick-products, save-order and slider
 * screens (each screen fills the fields it uses).
 */
public class ParentCategoryHolder {
    public Object tabLayout;
    public Object recyclerView;
    public Object layoutManager;
    public Object refreshLayout;
    public Object loadingDialog;
    public Object payTypeBox;
    public Object submitView;
    public Object cancelView;
    public Object imageView;
    public Object button;
    public Object titleView;
    public Object progressBar;
    public Object cardView;
}
