package widget;

/**
 * Type of the listener handed to ClickableViewPager.setOnItemClickListener. The pager keeps no
 * listener, so nothing is called on it.
 */
public interface ClickListenerHolder {
}
