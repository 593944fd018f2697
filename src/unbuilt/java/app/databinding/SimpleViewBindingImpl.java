package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import binding.BaseBinding;
import binding.BindingComponent;

/**
 * Binding whose only view is a RelativeLayout root.
 */
public class SimpleViewBindingImpl extends SimpleViewBinding {

    public static final BaseBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // views
    public final RelativeLayout root;
    public long mDirtyFlags = -1;

    public SimpleViewBindingImpl(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BaseBinding
                .mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public SimpleViewBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // This cast throws if the layout root is not a RelativeLayout.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        requestRebind();
    }

    @Override
    public void requestRebind() {
        synchronized (this) {
            // 0x1 is the only flag; nothing depends on it besides hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
