/*
 * Draws a horizontal row of small dot views, one per step. Dots before the current position use
 * the default circle drawable and the rest use the grey one. The step count and position can come
 * from XML attributes or from the two setters. Changing the count rebuilds every dot as grey, so
 * setStepsQuantity must be followed by setActualPosition to restore the highlight.
 */
package com.evrolor.print.customs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.evrolor.print.R;

public class StepIndicator extends LinearLayoutCompat {

    private int stepsQuantity;
    private int actualPosition;

    public StepIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public StepIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StepIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, not the view's context; for example, 5 dp at density
        // 2.0 gives 10 px, and any fraction is truncated.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private void init(Context context, AttributeSet attrs) {

        // Set Orientation
        setOrientation(LinearLayoutCompat.HORIZONTAL);

        // Without attributes, as with the one-argument constructor, no dots exist until the
        // setters are called.
        if (attrs != null) {
            @SuppressLint("Recycle") TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StepIndicator, 0, 0);

            try {
                stepsQuantity = a.getInteger(R.styleable.StepIndicator_stepsQuantity, 0);
                actualPosition = a.getInteger(R.styleable.StepIndicator_actualPosition, 0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                a.recycle();
            }
            // The count is applied first because position colouring only touches children that
            // already exist.
            adjustStepsQuantity(stepsQuantity);
            adjustActualPosition(actualPosition);
        }
    }

    private void adjustActualPosition(int actualPosition) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if(view != null) {
                // The position counts completed dots: position 2 colours children 0 and 1, and
                // position 0 leaves every dot grey.
                if (i < actualPosition) {
                    view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_talretor_default));
                } else {
                    view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_basic_grey));
                }
            }
        }
    }

    private void adjustStepsQuantity(int steps) {
        removeAllViews();
        // Each dot is 5 dp square with 3 dp margins; a count of zero or less leaves the row empty.
        for (int i = 0; i < steps; i++) {
            View view = new View(getContext());
            LayoutParams layoutParams = new LayoutParams(dpToPx(5), dpToPx(5));
            layoutParams.setMargins(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));
            view.setLayoutParams(layoutParams);
            view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_basic_grey));
            addView(view);
        }
    }

    public void setActualPosition(int step) {
        this.actualPosition = step;
        adjustActualPosition(actualPosition);
    }

    public void setStepsQuantity(int steps) {
        this.stepsQuantity = steps;
        adjustStepsQuantity(stepsQuantity);
    }

}
