/*
 * Binds a layout with two guidelines, a divider and two text views: startText feeds tvCounter and
 * endText feeds tvHint, each behind its own dirty bit, while bit 0x4 forces both. The guidelines
 * and the divider are found by id and handed to GuidelineTextBinding, and no value is bound to
 * them here. setCounterText stores its value, sets a bit and requests a rebind; executeBindings
 * takes and clears the bits under lock and pushes the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources6.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GuidelineBinding extends GuidelineTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewIds;

    static {
        // The three ids fill slots 3 to 5 of the six-slot bindings array; slots 0 to 2 hold the
        // root and the two text views.
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.guideline_start, 3);
        sViewIds.put(ViewIds.guideline_end, 4);
        sViewIds.put(ViewIds.v_divider, 5);
    }

    public final ConstraintLayout rootLayout;

    // 0x1: start text changed, 0x2: end text changed, 0x4: full rebind
    public long dirtyFlags = -1L;

    public GuidelineBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewIds));
    }

    public GuidelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Guideline) bindings[3],
                (Guideline) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (View) bindings[5]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCounter.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone passes both text masks in executeBindings, so any pending field bits
            // can simply be dropped.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCounterText(String CounterText) {
        // Stores into startText, which executeBindings sends to tvCounter.
        this.startText = CounterText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String CounterText = this.startText;
        String HintText = this.endText;

        // Mask 0x5 is the start bit plus the full-rebind bit. Example: after only setCounterText
        // the flags are 0x1, 0x1 & 0x5 is nonzero so tvCounter is updated, and 0x1 & 0x6 is zero
        // so tvHint is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvCounter, CounterText);
        }
        // Mask 0x6 is the end bit plus the full-rebind bit.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvHint, HintText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (40 == variableId) {
            // null passes the cast; any other non-String throws ClassCastException.
            setCounterText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
