/*
 * Keeps the icon and text views of view_info in step with two string variables by means of a bit
 * set of pending changes. Each setter stores its value, sets its own bit and requests a rebind.
 * executeBindings later takes and clears the bits under the object lock and writes only the views
 * whose bit, or the full-refresh bit, is set. The constructor calls invalidateAll, which sets just
 * the full-refresh bit that both view writes test, so the first pass fills both views.
 */
package com.evrolor.talretor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewInfoBindingImpl extends ViewInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings collects the root and its bound children into an array of 3 entries: index 0
        // is the root LinearLayout, 1 is the icon view and 2 is the text view, matching the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evrolor.common.customs.CustomFontTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEmptyIcon.setTag(null);
        this.tvEmptyText.setTag(null);
        // The per-view tags are cleared once the views are held in fields, and setRootTag records
        // this binding on the root so the view can be tied back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // 52 and 46 are the same ids that the two setters pass to notifyPropertyChanged. Any other
        // id returns false, which tells the caller that nothing was set.
        if (52 == variableId) {
            setInfoText((java.lang.String) variable);
        } else if (46 == variableId) {
            setInfoIcon((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInfoText(@Nullable java.lang.String InfoText) {
        this.mInfoText = InfoText;
        // mDirtyFlags is guarded by this lock because executeBindings reads and zeroes it under
        // the same lock. A bit set during a pass is therefore kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setInfoIcon(@Nullable java.lang.String InfoIcon) {
        this.mInfoIcon = InfoIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoText = mInfoText;
        java.lang.String infoIcon = mInfoIcon;

        // 0x6 is the icon bit plus the full-refresh bit. For example, after setInfoIcon alone the
        // flags are 0x2: the icon is rewritten, the 0x5 test fails, and tvEmptyText keeps its
        // text.
        if ((dirtyFlags & 0x6L) != 0) {
                this.tvEmptyIcon.setCFTVText(infoIcon);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmptyText, infoText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so this never asks for
        // a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoText
        flag 1 (0x2L): infoIcon
        flag 2 (0x4L): null
    flag mapping end*/
}
