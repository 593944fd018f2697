/*
 * Concrete binding for the map screen that pulls its views out of the array filled by mapBindings
 * and hands them to FragmentMapBinding. The layout binds no variables of its own. Its
 * executeBindings only pushes the included entry-preview binding. Invalidation, pending-binding
 * checks and the lifecycle owner are all passed on to that child. A change the child reports under
 * local field 0 sets a bit in the single dirty word, which leads to another pass.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrolor.talretor.R;

public class FragmentMapBindingImpl extends FragmentMapBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 12 slots match the count given to mapBindings. The include lives inside the view at
        // index 1 (rlEntryPreview), and its binding is stored at index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"card_entry_preview"},
            new int[] {2},
            new int[] {R.layout.card_entry_preview});
        // Views with ids go to slots 3 to 11; slot 0 is the root, and slots 1 and 2 are the
        // include container and the included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_view, 3);
        sViewsWithIds.put(R.id.map_view, 4);
        sViewsWithIds.put(R.id.rl_search_view_bg, 5);
        sViewsWithIds.put(R.id.toolbar_search, 6);
        sViewsWithIds.put(R.id.btn_save_location, 7);
        sViewsWithIds.put(R.id.tv_long_tap_pin, 8);
        sViewsWithIds.put(R.id.rv_search_result, 9);
        sViewsWithIds.put(R.id.fab_focus_location, 10);
        sViewsWithIds.put(R.id.fab_change_map_type, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an Object[12] using the two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, the included binding watched as field 0. The array indices
        // follow the tables; for example, btn_save_location was put at 7, so bindings[7] becomes
        // btnSaveLocation.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.evrolor.talretor.databinding.CardEntryPreviewBinding) bindings[2]
            , (com.google.android.gms.maps.MapView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags used to find views during mapping are cleared so those views' tag slots are free
        // again. setRootTag marks the root so a later bind() on it can find this binding.
        this.mboundView0.setTag(null);
        this.rlEntryPreview.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds the included card too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit replaces any earlier bits instead of being OR-ed in, and the
                // child is invalidated as well.
                mDirtyFlags = 0x2L;
        }
        incEntryPreview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts if either this binding's flags or the child's are non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incEntryPreview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so nothing is stored and the result is true for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so any lifecycle-aware observing in it follows the same
        // lifecycle.
        incEntryPreview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included entry-preview binding; no other field ids are
                // registered.
                return onChangeIncEntryPreview((com.evrolor.talretor.databinding.CardEntryPreviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncEntryPreview(com.evrolor.talretor.databinding.CardEntryPreviewBinding IncEntryPreview, int fieldId) {
        // Field id 0 marks a change of the whole object; other property ids are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a change arriving during the pass
            // marks the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work right away, inside this pass.
        executeBindingsOn(incEntryPreview);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
