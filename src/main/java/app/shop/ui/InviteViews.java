/*
 * Plain holder with no logic. It has two loading-dialog fields, loadingDialog and loader, so each
 * screen must read the one it filled; the other stays null.
 */
package app.shop.ui;

import android.widget.EditText;
import android.widget.TextView;

import app.shop.dialog.LoadingDialog;

/**
 * Holds the views of the invite screen (InviteFriendsActivity: loader, firstButton, secondButton,
 * phoneInput) and of the code screen (OffActivity: loadingDialog, checkButton, refreshButton,
 * codeInput). Each screen fills only its own fields.
 */
public final class InviteViews {
    public LoadingDialog loadingDialog;
    public LoadingDialog loader;
    public TextView firstButton;
    public TextView secondButton;
    public EditText nameInput;
    public EditText phoneInput;
    public TextView checkButton;
    public TextView refreshButton;
    public EditText codeInput;
}
