/*
 * Connects the explore search screen, a LinearLayout holding a toolbar, a search view and a result
 * list, to the view fields its parent type declares. IDs are mapped to slots statically, and the
 * constructor casts each slot into place. The dirty-flag methods only track whether a rebind is
 * pending, since there are no variables to push into views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.resources6.ViewIds;
import androidx.databinding.DataBindingComponent;

public class ExploreSearchBinding extends SearchListBinding  {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These IDs fill slots 1 to 3 and slot 0 is the tagged root, which gives the count of 4
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar_search, 1);
        sViewsWithIds.put(ViewIds.sv_explore, 2);
        sViewsWithIds.put(ViewIds.rv_explore_search_result, 3);
    }
    // views
    public final LinearLayout rootLayout;

    public ExploreSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ExploreSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes the views in the order list, search view, toolbar, so the
        // slots are passed as 3, 2, 1 rather than in table order. Putting a slot in the wrong
        // position here throws ClassCastException.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (SearchView) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, and it means "rebind everything".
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * No variable ID is accepted, so every call returns false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
