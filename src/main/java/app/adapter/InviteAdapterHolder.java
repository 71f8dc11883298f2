/*
 * TitleRowAdapter for invitation rows: bind fills the title, text and date from a FaktorViewModel
 * and gives the delete button an ItemClickListener of kind 13 with the row's position.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.galrolor.barghemarkazi.Model.FaktorViewModel;
import com.galrolor.barghemarkazi.R;

import java.util.List;

/**
 * The user's invitations: friend's mobile, state and date; the delete button asks to delete the
 * invitation (ItemClickListener 13).
 */
public final class InviteAdapterHolder extends TitleRowAdapter<FaktorViewModel> {

    public InviteAdapterHolder(Context context, List items) {
        super(context, items);
    }

    @Override
    void bind(View row, FaktorViewModel invite, int position) {
        showText(row, R.id.row_title, invite.getTitle());
        showText(row, R.id.row_text, invite.getDescription());
        showText(row, R.id.row_date, invite.getDate());
        // A new listener is made on every bind, so a recycled row always carries its current
        // position.
        show(row, R.id.row_delete).setOnClickListener(new ItemClickListener(this, position, 13));
    }
}
