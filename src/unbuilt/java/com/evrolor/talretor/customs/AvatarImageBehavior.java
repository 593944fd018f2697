/*
 * Drives a RelativeLayout header from a dependency view's vertical position. As the dependency
 * moves up from its first recorded Y, the title's text size and start margin shrink in proportion.
 * Below a collapse threshold, the layout is also moved and its height is reduced toward
 * finalHeight. Sizes come from XML attributes in the constructor, while view bounds are captured
 * lazily by captureInitialBounds on each scroll update, before they are used.
 */
package com.evrolor.talretor.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.DimensionUtils;
import app.resources6.Dimens;
import app.resources6.Styleables;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {

    /**
     * Filled in by captureInitialBounds, with zero meaning not yet captured, so a real value of 0
     * is read again on each update.
     */
    public int initialY;
    public int halfHeight;

    public int layoutWidth;
    public int layoutHeight;

    public float finalYPosition;
    public float startToolbarPosition;
    public float startHeight;
    public float finalHeight;
    public float childFontSize;
    public float childFontMarginStart;
    public float initialViewY;

    public Context context;
    public float maxProfilePicSize;
    public float collapseThreshold;
    public float marginStartLimit;

    /**
     * Attributes missing from the XML default to 0, and with null attrs they all stay 0;
     * maxProfilePicSize is loaded in both cases.
     */
    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        this.context = context;
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs,
                    Styleables.AvatarImageBehavior
            );

            finalYPosition = typedArray.getDimension(Styleables.AvatarImageBehavior_finalYPosition, 0);
            startToolbarPosition = typedArray.getDimension(Styleables.AvatarImageBehavior_startToolbarPosition, 0);
            startHeight = typedArray.getDimension(Styleables.AvatarImageBehavior_startHeight, 0);
            finalHeight = typedArray.getDimension(Styleables.AvatarImageBehavior_finalHeight, 0);
            childFontSize = typedArray.getDimension(Styleables.AvatarImageBehavior_childFontSize, 0);
            childFontMarginStart = typedArray.getDimension(Styleables.AvatarImageBehavior_childFontMarginStart, 0);
            typedArray.recycle();
        }

        init();
    }

    private void init() {
        loadMaxProfilePicSize();
    }

    public final void loadMaxProfilePicSize() {
        maxProfilePicSize = context.getResources().getDimension(Dimens.size_profile_pic_max);
    }

    /**
     * Forwards to dependsOnHeader, which returns false for every input.
     */
    @Override
    public boolean i(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        return dependsOnHeader(parent, child, dependency);
    }

    @Override
    public boolean l(CoordinatorLayout parent, RelativeLayout child,
            View dependency) {
        return updateAvatarOnScroll(parent, child, dependency);
    }

    public boolean dependsOnHeader(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        return false;
    }

    public final void captureInitialBounds(RelativeLayout child, View dependency) {
        if(initialY == 0) initialY = (int) dependency.getY();
        if(halfHeight == 0) halfHeight = dependency.getHeight() / 2;
        if(layoutHeight == 0) layoutHeight = child.getHeight();
        if(layoutWidth == 0) layoutWidth = child.getWidth();
        if(initialViewY == 0) initialViewY = dependency.getY();
        // Example: a child height of 200, finalHeight 100, initialY 300 and halfHeight 100 give
        // 100 / 400 = 0.25; if initialY equals halfHeight, the float division yields infinity or
        // NaN rather than throwing.
        if(collapseThreshold == 0) {
            collapseThreshold = (child.getHeight() - finalHeight) / (2 * (initialY - halfHeight));
        }
        // Recomputed on every call, so the margin floor is 60% of the XML value; for example, 50
        // gives a limit of 30.
        if(childFontMarginStart > 0) {
            marginStartLimit = childFontMarginStart * 0.6f;
        }
    }

    public boolean updateAvatarOnScroll(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        captureInitialBounds(child, dependency);

        // The divisor is truncated to int; for example, an initial Y of 400 and a current Y of 200
        // give a ratio of 0.5, and a ratio of 1 means not scrolled.
        float ratio = dependency.getY() / (int) initialViewY;

        // The header must hold a TextView at child index 1, or this cast fails.
        TextView appTitle = (TextView) child.getChildAt(1);

// update font size
        int scaledFontSize = DimensionUtils.scaledSize(context, (int) (childFontSize * ratio));
        appTitle.setTextSize(scaledFontSize);

// update margin start
        int scaledFontMarginStart = (int) (childFontMarginStart * ratio);

        // Margins at or below the limit are not applied, so the title keeps the last margin that
        // was above it.
        if(scaledFontMarginStart > marginStartLimit) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) appTitle.getLayoutParams();
            params.setMarginStart(scaledFontMarginStart);
            appTitle.setLayoutParams(params);
        }

        if(ratio < collapseThreshold) {
// update vertical position
            float a = (1f - ratio) * (initialY - halfHeight);
            // Uses the child's current height, which this branch itself shrinks, whereas the other
            // branch uses the captured layoutHeight.
            float b = (float) (child.getHeight() / 2);
            float f = b + a;
            float yDifference = initialY - f;
            child.setY(yDifference);

// update layout bounds
            float layoutDifference = (layoutHeight - finalHeight) * ((collapseThreshold - ratio) / collapseThreshold);
            ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            params.height = (int) (layoutHeight - layoutDifference);
            child.setLayoutParams(params);
        }else {
// vertical position
            float yDifference = initialY - (((1f - ratio) * (initialY - halfHeight)) + (layoutHeight / 2));
            child.setY(yDifference);

// update layout bounds
            ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // Outside the collapse zone the full captured height is restored, undoing any earlier
            // shrink.
            params.height = layoutHeight;
            child.setLayoutParams(params);
        }

        return true;
    }
}
