/*
 * Shows or hides the badge text view according to one boolean, tracked with two pending-change
 * bits: 0x1 for hideBadge and 0x2 for a full refresh. setHideBadge stores the value, sets its bit
 * and requests a rebind. executeBindings takes and clears the bits under the lock and, when either
 * bit is set, applies the visibility. The constructor calls invalidateAll, so the first pass
 * applies the current value, which is false by default and leaves the badge visible.
 */
package com.evrolor.talretor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewProBadgeBindingImpl extends ViewProBadgeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewProBadgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Only one view is mapped: the root itself is the badge text view at index 0, so no
        // separate root field exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewProBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        this.ctvEntryButtonFlight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (36 == variableId) {
            // The value must be a non-null Boolean, because it is unboxed into the boolean
            // parameter of setHideBadge.
            setHideBadge((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHideBadge(boolean HideBadge) {
        this.mHideBadge = HideBadge;
        // The lock pairs with the read-and-reset in executeBindings, so this bit cannot be lost
        // between the read and the reset.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means any later setHideBadge schedules a
            // fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hideBadge = mHideBadge;
        int androidXDatabindingViewDataBindingSafeUnboxHideBadge = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            if((dirtyFlags & 0x3L) != 0) {
                if(hideBadge) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                    // 8 and 0 are View.GONE and View.VISIBLE. For example, setHideBadge(true) sets
                    // bit 0x1, the 0x3 test passes, and the badge becomes GONE, which also frees
                    // its space in the layout.
                    androidXDatabindingViewDataBindingSafeUnboxHideBadge = hideBadge ? 8 : 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ctvEntryButtonFlight.setVisibility(androidXDatabindingViewDataBindingSafeUnboxHideBadge);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hideBadge
        flag 1 (0x2L): null
    flag mapping end*/
}
