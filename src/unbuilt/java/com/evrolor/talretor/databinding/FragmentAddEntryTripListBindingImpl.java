/*
 * Builds the concrete binding for fragment_add_entry_trip_list and routes clicks on the
 * create-trip button to the host fragment. The constructor maps five view slots, fills the base
 * fields, creates one click callback with id 1, and calls invalidateAll, which sets flag 0x2. The
 * first executeBindings sees that flag and installs the callback on fabCreateTrip. A later
 * setFragment only records the fragment and sets flag 0x1, because the callback reads mFragment at
 * click time instead of capturing it.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.branch.referral.R;

public class FragmentAddEntryTripListBindingImpl extends FragmentAddEntryTripListBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the button, is absent here. mapBindings locates it by its binding tag rather
        // than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(com.evrolor.talretor.R.id.btn_submit, 3);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rv_add_entry_trip_list, 4);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback54;

    public FragmentAddEntryTripListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 is the tagged button, and 2 to 4 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAddEntryTripListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Clears the button's binding tag once it has been mapped.
        this.fabCreateTrip.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        // Runs after the callback exists, so the first executeBindings has a listener to install.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, not the fragment flag. This is enough, because executeBindings
                // installs the listener on 0x2 alone.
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
        // 58 is the variable id this binding accepts for the fragment. Any other id returns false,
        // so the caller can tell it was not applied.
        if (58 == variableId) {
            setFragment((com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 0x1 marks the fragment as changed. The same id 58 is then announced to
            // property-change listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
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
        com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListFragment fragment = mFragment;
        // Trace: after the constructor the flags are 0x2, so this branch runs and attaches the
        // listener. A later setFragment leaves only 0x1, which skips the branch, and the listener
        // is not reinstalled.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fabCreateTrip.setOnClickListener(mCallback54);
        }
    }
    /**
     * Entry point for the click callback built in the constructor. sourceId is not examined,
     * because only one callback exists.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListFragment fragment = mFragment;
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        // With no fragment set, the click does nothing instead of throwing.
        if (fragmentJavaLangObjectNull) {

            fragment.createNewTrip();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
