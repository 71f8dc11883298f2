/*
 * A raw, final ArrayList subtype that adds no fields or methods.
 */
package app.shop.ui;

import java.util.ArrayList;

public final class ItemList extends ArrayList {}
