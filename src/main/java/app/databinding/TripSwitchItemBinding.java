/*
 * Concrete binding for a list row with a title and a switch. mapBindings fills three slots: the
 * LinearLayout root at 0, the title at 1 and the switch at 2. The row has no variables or
 * expressions, so invalidateAll just sets a dirty bit and schedules a pass, and executeBindings
 * clears it. hasPendingBindings reports true while that bit is set.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources6.ViewIds;

public class TripSwitchItemBinding extends BackupTripItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so the binding reports pending work until its first pass.
     */
    public long dirtyFlags = -1L;

    static {
        // Both child views are listed by id, so only the root carries a binding tag to clear.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.tv_trip_title, 1);
        viewsWithIds.put(ViewIds.swt_trip_switch, 2);
        includedLayouts = null;
    }

    public TripSwitchItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    public TripSwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes the switch first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
            , (Switch) bindings[2]
            , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices, because the only pending work is clearing it.
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always ends false, so no variable id is accepted.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
