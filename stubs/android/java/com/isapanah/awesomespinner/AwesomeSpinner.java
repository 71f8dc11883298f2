/*
 * Stands in for the AwesomeSpinner library (com.isapanah.awesomespinner), which no registry serves:
 * only the members the app calls.
 */
package com.isapanah.awesomespinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import app.action.SpinnerItemCallback;

/**
 * A drop-down: shows its hint (the layout's android:hint) until a choice, lists the adapter's
 * items when tapped, and on a pick shows the item and reports position and text to the listener.
 */
public class AwesomeSpinner extends LinearLayout {

    private final TextView label;
    private final ImageView arrow;
    private ArrayAdapter adapter;
    private SpinnerItemCallback listener;
    private CharSequence hint;
    private int hintColor;
    private int selectedColor;
    private boolean chosen;

    public AwesomeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        hint = a.getText(0);
        a.recycle();
        label = new TextView(context);
        label.setText(hint);
        hintColor = selectedColor = label.getCurrentTextColor();
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        arrow = new ImageView(context);
        arrow.setImageResource(android.R.drawable.arrow_down_float);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> showList());
    }

    public void setAdapter(ArrayAdapter adapter) {
        this.adapter = adapter;
        chosen = false;
        label.setText(hint);
        label.setTextColor(hintColor);
    }

    /** Shows item {@code position} as the choice; the listener is not called. */
    public void setSelection(int position) {
        label.setText(String.valueOf(adapter.getItem(position)));
        label.setTextColor(selectedColor);
        chosen = true;
    }

    public void setOnSpinnerItemClickListener(SpinnerItemCallback listener) {
        this.listener = listener;
    }

    public void setSelectedItemHintColor(int color) {
        selectedColor = color;
        if (chosen) label.setTextColor(color);
    }

    public void setHintTextColor(int color) {
        hintColor = color;
        if (!chosen) label.setTextColor(color);
    }

    public void setDownArrowTintColor(int color) {
        arrow.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    private void showList() {
        if (adapter == null) return;
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(adapter);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(position);
            popup.dismiss();
            if (listener != null) listener.onItemChosen(position, String.valueOf(adapter.getItem(position)));
        });
        popup.show();
    }
}
