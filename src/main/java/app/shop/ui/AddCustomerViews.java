package app.shop.ui;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.isapanah.awesomespinner.AwesomeSpinner;

import app.dialog.LoadingDialog;

/**
 * Holder of the add-customer screen's views. Its public fields are read directly by
 * AddCustomerLocationCallback.
 */
public final class AddCustomerViews {
    public RelativeLayout addressContainer;

    public TextView hintView;

    public EditText nameInput;

    public EditText familyInput;

    public EditText mobileInput;

    public EditText addressInput;

    public EditText commentInput;

    public TextView titleView;

    public LoadingDialog progressDialog;

    public AwesomeSpinner groupSpinner;

    public AwesomeSpinner citySpinner;

    public AwesomeSpinner stateSpinner;

    public TextView errorView;
}
