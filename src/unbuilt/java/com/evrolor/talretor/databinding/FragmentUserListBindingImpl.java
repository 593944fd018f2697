/*
 * Concrete binding for the user list layout that maps the inflated views into the base class
 * fields and keeps the search button's bottom margin in step with the isParentView flag.
 * invalidateAll or the setter marks bits in mDirtyFlags under a lock and requests a rebind.
 * executeBindings later takes and clears those bits, picks a margin of 16 or 76 from the flag and
 * applies it through BindingAdaptersUtil. The flag is the only variable accepted by setVariable,
 * under id 57.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.branch.referral.R;

public class FragmentUserListBindingImpl extends FragmentUserListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rv_user_list, 3);
        sViewsWithIds.put(com.evrolor.talretor.R.id.ev_empty, 4);
        sViewsWithIds.put(com.evrolor.talretor.R.id.view_offline, 5);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rl_loading, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentUserListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the search button and the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentUserListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evrolor.common.customs.EmptyView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (com.evrolor.common.customs.ContentLoadingFullProgressView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.evrolor.common.customs.OfflineView) bindings[5]
            );
        // After mapping, the tags on the search button and root layout are cleared, setRootTag
        // ties the root to this binding, and invalidateAll schedules the first bind.
        this.fabSearch.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask tested in executeBindings, so the margin is
                // applied even if isParentView was never set.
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
        // Any id other than 57 leaves the binding untouched and returns false; a null variable for
        // id 57 throws NullPointerException when unboxed to boolean.
        if (57 == variableId) {
            setIsParentView((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsParentView(boolean IsParentView) {
        // The field is written before the dirty bit is set, so any rebind triggered by this call
        // reads the new value.
        this.mIsParentView = IsParentView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a setter that runs after this
        // point sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isParentView = mIsParentView;
        int isParentViewFabSearchAndroidDimenRattingFabUserListGuideTopMarginToolbarHeightAndroidDimenAppCompatUserListSearchFabMarginBottomViewFabSearchNavigationHeight = 0;

        // Example: setIsParentView(false) sets bit 0x1, 0x1 & 0x3 is nonzero, the margin becomes
        // 76 and is passed to setLayoutMarginBottom for fabSearch.
        if ((dirtyFlags & 0x3L) != 0) {



                if (isParentView) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
                // bottom margin of the search button depends on whether this is the parent view
                if (isParentView) {
                    isParentViewFabSearchAndroidDimenRattingFabUserListGuideTopMarginToolbarHeightAndroidDimenAppCompatUserListSearchFabMarginBottomViewFabSearchNavigationHeight = 16;
                }
                else {
                    isParentViewFabSearchAndroidDimenRattingFabUserListGuideTopMarginToolbarHeightAndroidDimenAppCompatUserListSearchFabMarginBottomViewFabSearchNavigationHeight = 76;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.evrolor.talretor.utils.BindingAdaptersUtil.setLayoutMarginBottom(this.fabSearch, isParentViewFabSearchAndroidDimenRattingFabUserListGuideTopMarginToolbarHeightAndroidDimenAppCompatUserListSearchFabMarginBottomViewFabSearchNavigationHeight);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before the
     * first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
