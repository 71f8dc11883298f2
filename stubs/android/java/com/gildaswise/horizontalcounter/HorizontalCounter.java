/*
 * Stands in for the HorizontalCounter library (com.gildaswise.horizontalcounter), which no registry
 * serves: only the members the app calls.
 */
package com.gildaswise.horizontalcounter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity picker: a minus button, the value and a plus button. The buttons step the value by
 * one between 1 and the maximum.
 */
public class HorizontalCounter extends LinearLayout {

    private static final double MIN = 1;
    private final TextView valueView;
    private double maxValue = Double.MAX_VALUE;
    private double currentValue = MIN;

    public HorizontalCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(v -> setCurrentValue(currentValue - 1));
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> setCurrentValue(currentValue + 1));
        addView(minus);
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(plus);
        show();
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
        setCurrentValue(currentValue);
    }

    public Double getCurrentValue() {
        return currentValue;
    }

    /** Sets the value, held between 1 and the maximum. */
    public void setCurrentValue(Double value) {
        currentValue = Math.max(MIN, Math.min(maxValue, value));
        show();
    }

    /** Starts the count again from 1 (called after the quantity was added to the basket). */
    public void refresh() {
        setCurrentValue(MIN);
    }

    private void show() {
        valueView.setText(String.valueOf((long) currentValue));
    }
}
