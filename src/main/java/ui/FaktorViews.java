/*
 * Carries no logic: it only groups the invoice views so the reply handler can reach them without
 * going through the activity. Each field stays null until assigned, so filling must wait for the
 * screen's setup.
 */
package ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuhart.stepview.StepView;

import app.shop.dialog.LoadingDialog;

/**
 * Holds the views of the invoice screen (InfoFaktorActivity); CallbackHandler id 5 fills them
 * from the GetSingleFaktor reply.
 */
public final class FaktorViews {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public TextView idText;
    public TextView dateText;
    public TextView payStatusText;
    public TextView orderStatusText;
    public TextView addressText;
    public TextView priceText;
    public TextView titleText;
    public TextView refIdText;
    /**
     * Shows the order's progress steps through the StepView library widget.
     */
    public StepView stepView;
    public View payButton;
    public TextView hourView;
    public TextView nameView;
    public TextView phoneView;
    public TextView postalCodeView;
    public View actionCard;
    public TextView discountView;
    public LoadingDialog loadingDialog;
}
