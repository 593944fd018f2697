/*
 * Routes check changes from the two backup switches to methods on the bound SaveToCloudFragment.
 * Two OnCheckedChangeListener callbacks are built once in the constructor, each tagged with a
 * source id. Both forward to _internalCallbackOnCheckedChanged, which picks the fragment method by
 * that id. executeBindings attaches the callbacks to the switches only on a full refresh. The
 * callbacks read mFragment when they fire, so a new fragment needs no re-attachment.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.evrolor.talretor.R;

public class FragmentSaveToCloudBindingImpl extends FragmentSaveToCloudBinding implements com.evrolor.talretor.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id; the values are their slots in the bindings
     * array, 3 for the TextView and 4 for the RecyclerView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_synced_trips, 3);
        sViewsWithIds.put(R.id.rv_trips, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback35;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback34;

    public FragmentSaveToCloudBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the two switches at 1 and 2 found by their tags, and the two
        // id-only views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSaveToCloudBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes must match the slot numbers above; a wrong index would cast or hand
        // over the wrong view.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swtBackupTripDropbox.setTag(null);
        this.swtBackupTripGdrive.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new com.evrolor.talretor.generated.callback.OnCheckedChangeListener(this, 2);
        // mCallback34 carries source id 1 and mCallback35 carries 2; the switch in
        // _internalCallbackOnCheckedChanged depends on these numbers.
        mCallback34 = new com.evrolor.talretor.generated.callback.OnCheckedChangeListener(this, 1);
        // Runs after both callbacks exist, so the first executeBindings has listeners to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and it is the only bit that attaches the listeners.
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
        // generated variable id: 58 = fragment
        if (58 == variableId) {
            setFragment((com.evrolor.talretor.ui.settings.SaveToCloudFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.evrolor.talretor.ui.settings.SaveToCloudFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks the fragment, but executeBindings tests only 0x2, so this rebind
            // changes no views.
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
        com.evrolor.talretor.ui.settings.SaveToCloudFragment fragment = mFragment;

        // After setFragment alone the flags are 0x1, and 0x1 & 0x2 is zero, so nothing is
        // reattached. The new fragment is still used, because each callback reads mFragment when
        // it fires.
        if ((dirtyFlags & 0x2L) != 0) {
            // The null third argument means no inverse-binding listener is installed for the
            // checked state.
            CompoundButtonBindingAdapter.setListeners(this.swtBackupTripDropbox, mCallback34, null);
            CompoundButtonBindingAdapter.setListeners(this.swtBackupTripGdrive, mCallback35, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Source id 1 belongs to the swtBackupTripDropbox callback and 2 to the
        // swtBackupTripGdrive callback, as assigned in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.evrolor.talretor.ui.settings.SaveToCloudFragment fragment = mFragment;



                // The null check and the call both use the same local copy of mFragment, even if
                // setFragment runs in between. With no fragment set, the check change is dropped
                // without error.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Passes on the switch that changed and its new checked state.
                    fragment.onDropboxSwitchClick(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.evrolor.talretor.ui.settings.SaveToCloudFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Same pattern as case 1, forwarding the swtBackupTripGdrive change.
                    fragment.onGDriveSwitchClick(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
