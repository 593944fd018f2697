/*
 * Concrete binding for the trip list bottom sheet: it pulls the container LinearLayout and the
 * trips RecyclerView out of the inflated tree and hands the list to its superclass. No variables
 * are bound, so a rebind only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.resources6.ViewIds;

public class TripListBinding extends BottomSheetTripBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the trips list is looked up by id, into slot 1; slot 0 holds the LinearLayout read in
     * the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout tripsContainer;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.rv_trips, 1);
    }

    public TripListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array from root, which the next constructor casts by
        // position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public TripListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.tripsContainer = (LinearLayout) bindings[0];
        this.tripsContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, checked under the same lock the writers use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the result is always false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
