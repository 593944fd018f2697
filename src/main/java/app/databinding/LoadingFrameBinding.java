/*
 * Concrete binding for a layout whose root is a FrameLayout, passed to the FrameLayoutBinding base
 * as frameContainer. It binds no variables. setVariable returns false for every id and
 * executeBindings only clears mDirtyFlags, so the 0x1 bit from invalidateAll just keeps
 * hasPendingBindings true until the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoadingFrameBinding extends FrameLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is found by id; the only view is the root in slot 0.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set but is replaced with 0x1 by the invalidateAll call in the
     * constructor.
     */
    public long mDirtyFlags = -1L;
    public LoadingFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 1, whose index 0 holds the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public LoadingFrameBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
        );
        // Clears the binding tag from the root once mapping is done.
        this.frameContainer.setTag(null);
        setRootTag(root);
        // mark everything dirty and schedule a rebind
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * This method checks to see if any of the data fields are dirty.
     * @return true if any of the data fields are dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only zero versus nonzero is ever read, through hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id and ignores the value.
    return false;
  }
}
