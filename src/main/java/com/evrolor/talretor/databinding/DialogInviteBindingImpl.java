/*
 * Concrete binding for dialog_invite that only locates views: it declares no variables and no
 * expressions, so a rebind has nothing to write. The public constructor has mapBindings fill a
 * 13-slot array, and the private one casts each slot into the base-class fields. invalidateAll
 * then marks one pending pass, and hasPendingBindings reports it until executeBindings clears the
 * flag.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public class DialogInviteBindingImpl extends DialogInviteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. For example, R.id.cl_image_area is
        // slot 4, and the private constructor reads bindings[4] as clImageArea, so the numbers
        // here and the indices there must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_popup_bg_color, 1);
        sViewsWithIds.put(R.id.tv_popup_feature, 2);
        sViewsWithIds.put(R.id.ctv_invite_close, 3);
        sViewsWithIds.put(R.id.cl_image_area, 4);
        sViewsWithIds.put(R.id.iv_popup_image, 5);
        sViewsWithIds.put(R.id.iv_popup_icon, 6);
        sViewsWithIds.put(R.id.tv_popup_title, 7);
        sViewsWithIds.put(R.id.tv_popup_desc, 8);
        sViewsWithIds.put(R.id.rl_invite_loading, 9);
        sViewsWithIds.put(R.id.tv_popup_negative, 10);
        sViewsWithIds.put(R.id.tv_popup_positive, 11);
        sViewsWithIds.put(R.id.tv_popup_neutral, 12);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public DialogInviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: slot 0 for the root CardView and slots 1 to 12 for the ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the casts follows the base constructor's parameters, not the slot numbers, so
     * each index must be checked against sViewsWithIds.
     */
    private DialogInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the layout tag on the root once it is held in slot 0. setRootTag then records
        // this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class sets. Any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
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
        // Returns true for every variableId and stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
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
            // Reading and zeroing the flag under the lock consumes the pending pass. No view is
            // written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
