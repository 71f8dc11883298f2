/*
 * RowDeleteClickListener preset with the confirmation question and action codes 11 and 16 for a
 * row of ProductAdapterHolder.
 */
package app.adapter;

/**
 * Delete button of a next-purchase row: asks, then MultiActionClickListener 11 deletes it.
 */
public final class FavoriteClickListener extends RowDeleteClickListener<ProductAdapterHolder> {

    public FavoriteClickListener(ProductAdapterHolder owner, int position) {
        super(owner, position, "آیا می خواهید این محصول را از لیست خرید آینده حذف کنید؟", 11, 16);
    }
}
