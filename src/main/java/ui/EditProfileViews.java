/*
 * A plain holder of public, non-final fields with no behaviour. Each field stays null until the
 * code that inflates the screen assigns it, so any reader must run after that.
 */
package ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.shop.dialog.LoadingDialog;

/**
 * Holds the form views of EditProfileActivity: the name, family, e-mail and birth-date inputs,
 * the save text and the root layout.
 */
public final class EditProfileViews {
    public LoadingDialog loadingDialog;
    public EditText nameInput;
    public EditText familyInput;
    public EditText emailInput;
    public EditText yearInput;
    public EditText monthInput;
    public EditText dayInput;
    public TextView actionText;
    public View rootLayout;
}
