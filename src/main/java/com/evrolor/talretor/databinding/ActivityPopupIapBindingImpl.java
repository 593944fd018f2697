/*
 * Concrete binding for the popup layout: it places the views found by mapBindings into the
 * parent's fields and keeps a progress overlay in step with isLoading. setIsLoading sets dirty
 * flag 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings reads and clears the
 * flags under the object's lock, then changes the overlay's visibility only when either flag was
 * set.
 */
package com.evrolor.talretor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public class ActivityPopupIapBindingImpl extends ActivityPopupIapBinding  {
 
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 12 are found by view id; slot 0 is the root and slot 1 is the progress view,
        // which has no entry here, so mapBindings is asked for 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_popup_bg_color, 2);
        sViewsWithIds.put(R.id.ctv_invite_close, 3);
        sViewsWithIds.put(R.id.guideline_start, 4);
        sViewsWithIds.put(R.id.guideline_end, 5);
        sViewsWithIds.put(R.id.tv_popup_feature, 6);
        sViewsWithIds.put(R.id.iv_popup_icon, 7);
        sViewsWithIds.put(R.id.tv_popup_title, 8);
        sViewsWithIds.put(R.id.tv_popup_desc, 9);
        sViewsWithIds.put(R.id.tv_popup_negative, 10);
        sViewsWithIds.put(R.id.tv_popup_positive, 11);
        sViewsWithIds.put(R.id.tv_popup_neutral, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.evrolor.common.customs.ContentLoadingFullProgressView mboundView1;

    public ActivityPopupIapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPopupIapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent constructor's order, not slot order; for example
        // bindings[5] goes to guidelineEnd and bindings[4] to guidelineStart.
        super(bindingComponent, root, 0
            , (com.evrolor.common.customs.CustomFontTextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.evrolor.common.customs.ContentLoadingFullProgressView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the catch-all flag; executeBindings tests the mask 0x3, so this flag
                // alone forces the visibility to be recomputed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is isLoading; any other id returns false, which tells the caller the
        // variable was not accepted.
        if (1 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before the flag is set, so the pass scheduled by requestRebind reads it;
     * notifyPropertyChanged(1) then tells observers of this binding that isLoading changed.
     */
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = mIsLoading;
        int isLoadingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false, so if isLoading was never set or was set to null,
            // the overlay is hidden: null gives false, which gives View.GONE.
            boolean isLoadingViewVISIBLE = ViewDataBinding.safeUnbox(isLoading);
            if (isLoadingViewVISIBLE) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            // the progress view is only shown while loading
            isLoadingViewVISIBLEViewGONE = isLoadingViewVISIBLE ? View.VISIBLE : View.GONE;
        }

        // The write is guarded by the same 0x3 mask, so the overlay's visibility is touched only
        // when isLoading changed or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
