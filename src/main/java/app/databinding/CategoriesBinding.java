/*
 * Shows one of two string resources as the toolbar title of a category list, chosen by an integer
 * position. setPosition stores the value, sets dirty bit 1 and asks for a rebind. executeBindings
 * takes a copy of the dirty flags and clears them under the object lock, then sets the title only
 * when bit 1 or bit 2 is set. The constructor calls invalidateAll, which sets bit 2, so the first
 * pass always sets a title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.resources6.StringIds;
import app.resources6.ViewIds;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class CategoriesBinding extends EntriesListBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the list view's id to slot 2 of the bindings array; slot 0 (root layout) and slot 1
     * (toolbar) are found by mapBindings from tagged views.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(ViewIds.rv_categories, 2);
    }

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 2.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public CategoriesBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 3 slots: root layout, toolbar and list view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    public CategoriesBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (Toolbar) bindings[1]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        // Clears the tags that mapBindings used to find these views.
        linearLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPosition(int value) {
        this.position = value;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 32 is the same variable id that setVariable accepts.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        boolean anchorBool;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int mPosition = this.position;
        String anchorText = null;
        if ((l & 3) != 0) {
            // Position 0 picks the visibility-change title string; any other value, e.g. 3, picks
            // the main category string.
            anchorBool = mPosition == 0;
            if ((l & 3) != 0) {
                // Records the branch taken in bit 8 (position 0) or bit 4 (any other position) of
                // the local copy only.
                l |= anchorBool ? 8 : 4;
            }
            anchorText = anchorBool ? this.toolbar.getResources().getString(StringIds.trip_entry_visibility_change_title) : this.toolbar.getResources().getString(StringIds.main_category);
        }
        if ((l & 3) != 0) {
            this.toolbar.setTitle(anchorText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit 1 instead of adding to it, which loses nothing because
            // the mask 3 tests also accept bit 2.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is rejected with false and leaves the position unchanged.
        if (32 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
