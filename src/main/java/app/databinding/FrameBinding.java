/*
 * Concrete binding for a layout whose only mapped view is a root FrameLayout, which it passes up
 * as the container. It holds no variables, so binding work reduces to tracking one dirty bit. The
 * constructor maps the tree, clears the root's tag, tags the root and calls invalidateAll, which
 * sets the bit and schedules a rebind; executeBindings later just clears it.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class FrameBinding extends AbstractContainerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public FrameBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree for one slot; with no id table and no includes, only the
        // tagged root at index 0 is found.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    public FrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
        );
        // Clears the tag data binding placed on the root during inflation, after mapBindings has
        // read it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ends false whatever is passed, so no variable id is accepted.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
