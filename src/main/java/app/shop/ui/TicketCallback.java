/*
 * Fills and refreshes the ticket list on ticketActivity, acting as its pull-to-refresh handler and
 * as a Retrofit callback whose reply body is a list. A pull calls loadTickets. A reply fills
 * recyclerView with TicketAdapter, or with EmptyStateAdapter when the list is empty. A failure
 * shows a toast and cancels the loading dialog.
 */
package app.shop.ui;

import android.view.View;
import android.widget.Toast;

import com.galrolor.barghemarkazi.Activities.ticketActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import androidx.datastore.preferences.protobuf.m0_2;
import app.adapter.EmptyStateAdapter;
import app.adapter.TicketAdapter;
import in.srain.cube.views.ptr.PtrHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TicketCallback implements PtrHandler, Callback {
    public final ticketActivity activity;

    public TicketCallback(ticketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Same delegation to m0_2.canRefresh as the basket screen uses.
        return m0_2.canRefresh(content);
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        Toast.makeText(this.activity.getApplicationContext(), "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u0626\u06cc\u062f.", 1).show();
        this.activity.ticketViews.loadingDialog.cancel();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // A non-success status cancels the progress dialog and leaves the list unchanged. An
        // empty list shows EmptyStateAdapter instead of an empty TicketAdapter.
        if (response.isSuccessful()) {
            // A success hides the dialog, while the failure and error-status paths cancel it.
            this.activity.ticketViews.loadingDialog.hide();
            if (((List) response.body()).size() > 0) {
                TicketAdapter msgResultAdapter = new TicketAdapter(this.activity, (List) response.body());
                this.activity.ticketViews.recyclerView.setAdapter(msgResultAdapter);
                return;
            }
            this.activity.ticketViews.recyclerView.setAdapter(new EmptyStateAdapter(this.activity, 0));
        } else {
            this.activity.ticketViews.loadingDialog.cancel();
        }
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        try {
            this.activity.loadTickets();
            // refreshComplete runs as soon as loadTickets returns. A throw from either call is
            // swallowed, and a throw from loadTickets skips refreshComplete.
            this.activity.ticketViews.refreshLayout.refreshComplete();
        } catch (Exception e) {
        }
    }
}
