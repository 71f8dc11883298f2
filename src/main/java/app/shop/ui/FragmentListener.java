package app.shop.ui;

/**
 * Marks an activity that can host FragmentTabPage; the page checks its host against this type
 * when it is attached.
 */
public interface FragmentListener {
}
