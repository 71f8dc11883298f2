/*
 * Handles two unrelated reply shapes: a delete confirmation for a row of one of six adapter types,
 * and a list of filter values for a sheet. The constructor used decides which fields get set. The
 * first sets adapter, dialog and position; the second sets groupId, fragment and values; the
 * others stay null or zero. The kind passed must therefore agree with the constructor chosen. The
 * adapter is held as Object and cast by kind only when the reply arrives.
 */
package app.network;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolor.barghemarkazi.Class.MyFabFragment;
import com.galrolor.barghemarkazi.Model.FaktorViewModel;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import app.adapter.AddressAdapter;
import app.adapter.InviteAdapterHolder;
import app.adapter.ProductAdapterHolder;
import app.adapter.ProductListAdapterHolder;
import app.adapter.TicketAdapter;
import app.adapter.TicketListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of a row delete, picked by kind: 2 address, 3 basket line, 4 next-purchase product,
 * 5 invitation, 7 and 8 ticket. On -1 the row leaves its list (the basket is asked for again, for
 * its total) and the confirmation closes. Kind 9 is the GetSingleFilter reply of one filter
 * group: a chip per value in the sheet's page; a tap adds the value to the sheet's selection.
 */
public class FilterCallback implements Callback {
    public final int kind;
    /**
     * This must be both one of the six adapter types named in contextOf and a
     * RecyclerView.Adapter, because the success path casts it to both.
     */
    public Object adapter;
    public DialogInterface dialog;
    /**
     * Index of the row to remove. It must still point at the same row when the reply arrives,
     * since it is used as given.
     */
    public int position;
    /**
     * Key for fragment.selectedItems and the group passed to addSelectedItem.
     */
    public int groupId;
    public MyFabFragment fragment;
    /**
     * Container the value chips are rebuilt into on each kind 9 reply.
     */
    public FlexboxLayout values;

    public FilterCallback(Object adapter, DialogInterface dialog, int position, int kind) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
        this.kind = kind;
    }

    public FilterCallback(int groupId, int kind, MyFabFragment fragment, FlexboxLayout values) {
        this.groupId = groupId;
        this.kind = kind;
        this.fragment = fragment;
        this.values = values;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // An unsuccessful status is ignored for both kinds: no toast appears and the confirmation
        // dialog stays open.
        if (!response.isSuccessful()) {
            return;
        }
        // Kind 9 is handled before contextOf because its adapter is null. contextOf would then
        // cast null to TicketListAdapter and throw when reading its context.
        if (kind == 9) {
            showValues((List) response.body());
            return;
        }
        Context context = contextOf(adapter);
        // -1 is the only success status. Any other status shows the failure toast and leaves the
        // row and the dialog as they are.
        if (((PassViewModel) response.body()).getStatus() != -1) {
            Toast.makeText(context, "حذف انجام نشد", Toast.LENGTH_LONG).show();
            return;
        }
        switch (kind) {
            // Each case casts to the adapter type of its kind, so a mismatch throws
            // ClassCastException. remove(position) shifts later rows down: removing 1 from [a, b,
            // c] leaves [a, c].
            case 2:
                ((AddressAdapter) adapter).addresses.remove(position);
                break;
            // Only the basket calls reload(), and it does so after the row has been removed.
            case 3:
                ((ProductListAdapterHolder) adapter).items.remove(position);
                ((ProductListAdapterHolder) adapter).reload();
                break;
            case 4:
                ((ProductAdapterHolder) adapter).items.remove(position);
                break;
            case 5:
                ((InviteAdapterHolder) adapter).items.remove(position);
                break;
            case 7:
                ((TicketAdapter) adapter).items.remove(position);
                break;
            // Every kind not listed, which covers 8, is treated as a TicketListAdapter.
            default:
                ((TicketListAdapter) adapter).items.remove(position);
                break;
        }
        ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
        Toast.makeText(context, "با موفقیت حذف شد", Toast.LENGTH_LONG).show();
        // The confirmation closes only after a successful delete.
        dialog.dismiss();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Kind 9 has no adapter to take a context from, so its failures pass silently. The text
        // matches ListCallback.showConnectionError.
        if (kind != 9) {
            Toast.makeText(contextOf(adapter), "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Finds the context by testing each adapter type in turn. Anything that is none of the first
     * five is cast to TicketListAdapter, so a null or any other object throws.
     */
    private static Context contextOf(Object adapter) {
        if (adapter instanceof AddressAdapter) {
            return ((AddressAdapter) adapter).context;
        } else if (adapter instanceof ProductListAdapterHolder) {
            return ((ProductListAdapterHolder) adapter).context;
        } else if (adapter instanceof ProductAdapterHolder) {
            return ((ProductAdapterHolder) adapter).context;
        } else if (adapter instanceof InviteAdapterHolder) {
            return ((InviteAdapterHolder) adapter).context;
        } else if (adapter instanceof TicketAdapter) {
            return ((TicketAdapter) adapter).context;
        }
        return ((TicketListAdapter) adapter).context;
    }

    // One chip per value of the group; values already chosen are marked.
    private void showValues(List rows) {
        // Clearing first keeps chips from piling up when the same group is loaded again.
        values.removeAllViews();
        // A group with nothing chosen yet can give null here, which the check below allows for.
        List chosen = (List) fragment.selectedItems.get(groupId);
        for (Object row : rows) {
            final FaktorViewModel value = (FaktorViewModel) row;
            final TextView chip = new TextView(values.getContext());
            chip.setText(value.getTitle());
            // This is 8 dp converted to pixels and truncated by the int cast. For example, density
            // 2.0 gives 16 px and 2.75 gives 22.
            int padding = (int) (8 * values.getResources().getDisplayMetrics().density);
            chip.setPadding(padding, padding, padding, padding);
            // A chip starts marked when its value's id is already among the group's chosen ids,
            // compared with equals.
            if (chosen != null && chosen.contains(value.getId())) {
                chip.setTextColor(Color.parseColor("#ffcc0000"));
            }
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap always adds the id and marks the chip; nothing here removes a choice
                    // or unmarks a chip.
                    MyFabFragment.addSelectedItem(fragment, groupId, value.getId());
                    chip.setTextColor(Color.parseColor("#ffcc0000"));
                }
            });
            values.addView(chip);
        }
    }
}
