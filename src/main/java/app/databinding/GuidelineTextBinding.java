/*
 * Base binding that holds final references to a start and an end guideline, a counter and a hint
 * text view and a separator view. It also has startText and endText fields for subclasses to bind.
 * Subclasses get the views already resolved and must implement setCounterText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.ViewDataBinding;

public abstract class GuidelineTextBinding extends ViewDataBinding {
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final TextView tvCounter;
    public final TextView tvHint;
    public final View viewSeparator;
    public String startText;
    public String endText;

    public GuidelineTextBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        Guideline guidelineStart,
        Guideline guidelineEnd,
        TextView tvCounter,
        TextView tvHint,
        View viewSeparator
    ) {
        // The local field count goes to the data binding base unchanged; the views are stored as
        // given, with no null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.tvCounter = tvCounter;
        this.tvHint = tvHint;
        this.viewSeparator = viewSeparator;
    }

    public abstract void setCounterText(String counterText);
}
