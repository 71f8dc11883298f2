/*
 * Holds the add-customer screen's views as public fields and has no logic of its own.
 * AddCustomerLocationCallback reads the name, family, mobile, address and comment inputs as text
 * and shows progressDialog through an instance of it. Fields stay null until they are assigned.
 */
package app.shop.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.isapanah.awesomespinner.AwesomeSpinner;

import app.shop.dialog.LoadingDialog;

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
    public View scrollView;
    public View headerView;
    public View footerView;
    /**
     * Labels of the zone and address fields, coloured when a required one is empty.
     */
    public TextView zoneLabel;
    public TextView addressLabel;
}
