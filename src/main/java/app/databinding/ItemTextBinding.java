/*
 * Concrete binding for a single-view layout whose root is the TextView handed to the
 * SimpleSectionItemBinding base as titleText. It binds no variables: setVariable rejects every id
 * and executeBindings only clears mDirtyFlags. The 0x1 bit set by invalidateAll therefore only
 * makes hasPendingBindings report true until the next binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemTextBinding extends SimpleSectionItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is found by id; the one view is the root in slot 0.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set but is replaced with 0x1 by the invalidateAll call in the
     * constructor.
     */
    public long mDirtyFlags = -1L;
    public ItemTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 1, whose index 0 holds the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemTextBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
        );
        // Clears the binding tag from the root view once mapping is done.
        this.titleText.setTag(null);
        setRootTag(root);
        // mark everything dirty and schedule a rebind
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so clearing the flags is the whole pass.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id and ignores the value.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
