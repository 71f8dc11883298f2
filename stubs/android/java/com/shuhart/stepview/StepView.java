/*
 * Stands in for the StepView library (com.shuhart.stepview), which no registry serves: only the
 * members the app calls.
 */
package com.shuhart.stepview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of numbered step circles joined by a line, with each step's label under its circle. The
 * current step and those before it are drawn in the selected colours; done(true) marks them all.
 */
public class StepView extends View {

    /** Animation types as the library numbers them. */
    public static final int ANIMATION_LINE = 0, ANIMATION_CIRCLE = 1, ANIMATION_ALL = 2, ANIMATION_NONE = 3;
    /**
     * Unselected steps always use this fixed light grey, and their numbers dark grey, whereas the
     * library takes these colours from its sv_ attributes.
     */
    private static final int UNSELECTED_COLOR = Color.LTGRAY;

    private final State state = new State();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentStep;
    private boolean done;
    /** 0..1 while the move to the current step is animated, else 1. */
    private float progress = 1f;

    /**
     * attrs reach only View, so sv_ attributes set in a layout have no effect here, unlike the
     * library, which reads its colours, radius, text size and animation settings from them in its
     * constructor; here every setting comes from the State fields and commit().
     */
    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public State getState() {
        return state;
    }

    /** Makes {@code step} (0-based) the current step. */
    public void go(int step, boolean animate) {
        currentStep = Math.max(0, Math.min(step, state.stepsNumber - 1));
        done = false;
        animateTo(animate);
    }

    /** Marks every step done (true) or only those before the current one (false). */
    public void done(boolean done) {
        this.done = done;
        invalidate();
    }

    private void animateTo(boolean animate) {
        if (!animate || state.animationType == ANIMATION_NONE || state.animationDuration <= 0) {
            progress = 1f;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(state.animationDuration);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = state.stepsNumber;
        if (count <= 0) return;
        float radius = state.selectedCircleRadius > 0 ? state.selectedCircleRadius : getHeight() / 4f;
        float gap = getWidth() / (float) count;
        float cy = getPaddingTop() + radius;
        paint.setTypeface(state.typeface);
        paint.setTextSize(state.stepNumberTextSize > 0 ? state.stepNumberTextSize : radius);
        boolean lineAnimated = state.animationType == ANIMATION_LINE || state.animationType == ANIMATION_ALL;
        boolean circleAnimated = state.animationType == ANIMATION_CIRCLE || state.animationType == ANIMATION_ALL;
        for (int i = 0; i < count; i++) {
            float cx = gap * i + gap / 2f;
            boolean selected = done || i <= currentStep;
            if (i > 0) {
                paint.setColor(selected ? state.selectedCircleColor : UNSELECTED_COLOR);
                paint.setStrokeWidth(radius / 4f);
                float from = cx - gap + radius, to = cx - radius;
                if (i == currentStep && !done && lineAnimated) to = from + (to - from) * progress;
                canvas.drawLine(from, cy, to, cy, paint);
            }
            float r = (i == currentStep && !done && circleAnimated) ? radius * progress : radius;
            paint.setColor(selected ? state.selectedCircleColor : UNSELECTED_COLOR);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(selected ? state.selectedTextColor : Color.DKGRAY);
            float textY = cy - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(done || i < currentStep ? "\u2713" : String.valueOf(i + 1), cx, textY, paint);
            if (state.steps != null && i < state.steps.size()) {
                canvas.drawText(String.valueOf(state.steps.get(i)), cx, cy + radius * 2f, paint);
            }
        }
    }

    /** The view's settings; set the fields, then commit() to redraw with them. */
    public class State {
        public int selectedTextColor = Color.WHITE;
        public int animationType = ANIMATION_LINE;
        public int selectedCircleColor = Color.BLUE;
        public int selectedCircleRadius;
        public List<String> steps = new ArrayList<>();
        public int stepsNumber;
        public int animationDuration;
        public int stepNumberTextSize;
        public Typeface typeface;

        public void commit() {
            currentStep = Math.max(0, Math.min(currentStep, stepsNumber - 1));
            requestLayout();
            invalidate();
        }
    }
}
