/*
 * Concrete binding for the high-resolution layout that locates the views once and keeps a
 * dirty-flag bitmask under the object's lock. It forwards taps on the premium-plans text to the
 * bound fragment. Setting the fragment or invalidating raises bits and requests a rebind, and
 * executeBindings later takes and clears the bits. When the invalidate bit is present,
 * executeBindings attaches the shared click callback. The callback reads mFragment at tap time, so
 * a fragment set after the listener is attached is still reached.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.settings.HighResolutionFragment;

public class FragmentHighResolutionBindingImpl extends FragmentHighResolutionBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    
    

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array that mapBindings fills. Slots 0 and 1 are not
     * listed here; they hold the root and tvPremiumPlans.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_membership_icon, 2);
        sViewsWithIds.put(R.id.tv_membership_text, 3);
        sViewsWithIds.put(R.id.tv_high_res_number, 4);
        sViewsWithIds.put(R.id.ll_high_res_upload_status, 5);
        sViewsWithIds.put(R.id.pb_high_res_upload_status, 6);
        sViewsWithIds.put(R.id.tv_high_res_upload_number, 7);
        sViewsWithIds.put(R.id.sc_high_res_upload_option, 8);
        sViewsWithIds.put(R.id.sc_high_res_wifi_option, 9);
        sViewsWithIds.put(R.id.tv_high_res_note, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public FragmentHighResolutionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, covering slots 0 through 10 as read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHighResolutionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: for example, slot 5 becomes
        // llHighResUploadStatus and slot 2 becomes tvMembershipIcon. Any change to the id map must
        // be mirrored in these casts.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags on the root and tvPremiumPlans once those views are captured.
        this.mboundView0.setTag(null);
        this.tvPremiumPlans.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        // Marks the binding dirty so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending fragment bit is dropped. Nothing is lost,
                // because that bit alone changes no view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 58 is the variable id of fragment. Any other id leaves state unchanged and returns
        // false, so the caller can tell the variable was not accepted.
        if (58 == variableId) {
            setFragment((HighResolutionFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable HighResolutionFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Only bit 0 is raised. executeBindings does nothing for this bit alone, since the
            // click callback reads mFragment when tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so bits raised by another thread
            // during binding are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HighResolutionFragment fragment = mFragment;
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on an invalidate pass, so the listener is set once and stays in place
            // across later fragment changes.
            this.tvPremiumPlans.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        HighResolutionFragment fragment = mFragment;



        // A tap before any fragment is set, or after it is set back to null, does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.onPremiumPlansClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
