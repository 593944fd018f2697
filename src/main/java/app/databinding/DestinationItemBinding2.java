/*
 * Data binding for a layout whose root LinearLayout holds one id-mapped TextView. It binds no
 * variables, so a binding pass only clears the dirty flag set at construction and by
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources6.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DestinationItemBinding2 extends DestinationItemBinding {

    public static final ViewDataBinding.IncludedLayouts sBindingComponent =
        null;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the view with this id at index 1 of the bindings array, which the
        // constructor passes to the superclass as its TextView.
        sViewsWithIds.put(ViewIds.tv_destination, 1);
    }

    public long mDirtyFlags = -1L;

    public final LinearLayout mboundView0;

    public DestinationItemBinding2(DataBindingComponent bindingComponent, View root) {
        // A size of 2 covers the root at index 0 and the tv_destination view at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sBindingComponent, sViewsWithIds));
    }

    public DestinationItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root before setRootTag ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is this layout's only flag bit, so hasPendingBindings sees any nonzero value
                // as a pending rebind.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    // Whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Applies pending bindings; this layout binds no variables.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports false for every variable id, since this layout declares none.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
