package widget;

/**
 * Type of MyFabFragment.filterSelection. Nothing in the app sets or reads that field.
 */
public interface FilterSelection {
}
