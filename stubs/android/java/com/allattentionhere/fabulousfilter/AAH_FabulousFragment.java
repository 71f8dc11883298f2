/*
 * Stands in for the FabulousFilter library (com.allattentionhere.fabulousfilter), which no registry
 * serves: only the members the app calls.
 */
package com.allattentionhere.fabulousfilter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base of a filter sheet opened from a floating button: a bottom sheet that shows the subclass's
 * content view at the peek height (in dp), fades the main view in (then shows the static button
 * row), hides the button while open, and reports a cancel (back, outside tap, swipe down) to the
 * host's Callbacks as "swiped_down", or what closeFilter is given.
 */
public class AAH_FabulousFragment extends BottomSheetDialogFragment {

    /** Receives what the sheet hands back when it closes. */
    public interface Callbacks {
        void onResult(Object result);
    }

    private int animationDuration;
    private int peekHeight;
    private Callbacks callbacks;
    private View viewgroupStatic;
    private View viewMain;
    private View mainContentView;
    private FloatingActionButton parentFab;

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setViewgroupStatic(View viewgroupStatic) {
        this.viewgroupStatic = viewgroupStatic;
    }

    public void setViewMain(View viewMain) {
        this.viewMain = viewMain;
    }

    public void setMainContentView(View mainContentView) {
        this.mainContentView = mainContentView;
    }

    public void setParentFab(FloatingActionButton parentFab) {
        this.parentFab = parentFab;
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        dialog.setContentView(mainContentView);
        ((BottomSheetDialog) dialog).getBehavior().setPeekHeight((int) (peekHeight * dialog.getContext().getResources().getDisplayMetrics().density));
        viewgroupStatic.setVisibility(View.INVISIBLE);
        viewMain.setAlpha(0f);
        viewMain.animate().alpha(1f).setDuration(animationDuration)
                .withEndAction(() -> viewgroupStatic.setVisibility(View.VISIBLE)).start();
        // The button is only hidden here and shown again on dismiss. The library instead animates
        // the button into the sheet and back.
        if (parentFab != null) parentFab.hide();
    }

    /** Closes the sheet and hands the result to the host's Callbacks. */
    public void closeFilter(Object result) {
        dismiss();
        if (callbacks != null) callbacks.onResult(result);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (callbacks != null) callbacks.onResult("swiped_down");
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (parentFab != null) parentFab.show();
    }
}
