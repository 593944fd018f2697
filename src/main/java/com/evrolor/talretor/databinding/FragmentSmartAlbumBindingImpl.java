/*
 * Implements the smart album binding, which only locates views. All eight named views are found by
 * id and passed to the parent constructor, and the root RelativeLayout sits in slot 0. Because
 * there are no variables or expressions, the dirty-flag bookkeeping still runs, but
 * executeBindings applies nothing to the views.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrolor.talretor.R;

public class FragmentSmartAlbumBindingImpl extends FragmentSmartAlbumBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 follow these numbers, and the parent constructor arguments below read the
        // same indices; for example, cb_connect comes from slot 4.
        sViewsWithIds.put(R.id.rv_smart_album, 1);
        sViewsWithIds.put(R.id.ll_ask_access, 2);
        sViewsWithIds.put(R.id.tv_access_text, 3);
        sViewsWithIds.put(R.id.cb_connect, 4);
        sViewsWithIds.put(R.id.cl_album_empty, 5);
        sViewsWithIds.put(R.id.tv_empty_icon, 6);
        sViewsWithIds.put(R.id.tv_empty_text, 7);
        sViewsWithIds.put(R.id.clpb_album_loading, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSmartAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers the root at slot 0 plus the eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSmartAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evrolor.common.customs.CustomButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.evrolor.common.customs.ContentLoadingFullProgressView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.evrolor.common.customs.OptionalRecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root is cleared, because the other views were matched by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag and means everything must be rebound.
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
        // The mask is still taken and cleared so that hasPendingBindings turns false after a pass,
        // even though no view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
