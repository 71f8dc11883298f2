/*
 * A ViewPager that, as soon as it is built, sends every touch event to a GestureHelper wrapping a
 * GestureDetector whose listener is a GestureCallback bound to this pager.
 */
package com.galrolor.barghemarkazi.Class;

import gesture.GestureHelper;

import widget.ClickListenerHolder;
import widget.GestureCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;

import androidx.viewpager.widget.ViewPager;

public class ClickableViewPager extends ViewPager {

    public static final int INITIAL_VALUE = 0;


    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        final GestureDetector tapGestureDetector = new GestureDetector(getContext(), new GestureCallback(this, 0));
        // Replaces any touch listener set on this pager before.
        setOnTouchListener(new GestureHelper(1, tapGestureDetector));
    }

    public void setOnItemClickListener(ClickListenerHolder listener) {
    }
}
