/*
 * Fixes the prompt text, action code 17 and cancel code 22 for RowDeleteClickListener; all
 * behaviour comes from the base class.
 */
package app.adapter;

/**
 * Delete button of a ticket: asks, then MultiActionClickListener 17 deletes it.
 */
public final class TicketRemoveClickListener extends RowDeleteClickListener<TicketListAdapter> {

    public TicketRemoveClickListener(TicketListAdapter owner, int position) {
        super(owner, position, "آیا می خواهید این تیکت را حذف کنید؟", 17, 22);
    }
}
