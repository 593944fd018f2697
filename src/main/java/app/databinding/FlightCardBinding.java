/*
 * Binds a layout holding a FlightView between two guidelines inside a ConstraintLayout root, which
 * is also slot 0 of the bindings array. No expressions are bound: invalidateAll sets bit 0x1 and
 * requests a rebind, executeBindings clears the bits, and setVariable and onFieldChange both
 * return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evrolor.image.ui.FlightView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.resources6.ViewIds;

public class FlightCardBinding extends FlightCardBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 by view id; the root is slot 0.
        sViewsWithIds.put(ViewIds.guideline_start, 1);
        sViewsWithIds.put(ViewIds.guideline_end, 2);
        sViewsWithIds.put(ViewIds.fv_card_entry, 3);
    }

    public FlightCardBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    public FlightCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // FlightView at 3, end guideline at 2, start guideline at 1 and root at 0, in the order
        // FlightCardBindingBase expects.
        super(component, root, 0
                , (FlightView) bindings[3]
                , (Guideline) bindings[2]
                , (Guideline) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        this.mDirtyFlags = -1L;
        // The root's layout tag has been used by mapBindings and is cleared; setRootTag then
        // attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the bits is the whole pass, since no view depends on a variable.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every variable id.
    return false;
  }
}
