/*
 * Connects a selectable image layout to its base class's view fields. The static table maps four
 * view IDs to slots 1 to 4, and the constructor hands those views to the parent and keeps the
 * root. The layout has no variables, so the dirty-flag methods only record and clear the need for
 * a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources6.ViewIds;
import androidx.databinding.DataBindingComponent;

public class SelectedImageBinding extends SelectedImageBaseBinding  {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The table order here is photo, mark, circle, order text, which fixes their slot numbers
        // at 1, 2, 3 and 4.
        sViewsWithIds.put(ViewIds.iv_photo, 1);
        sViewsWithIds.put(ViewIds.rl_selected_mark, 2);
        sViewsWithIds.put(ViewIds.iv_selected_circle, 3);
        sViewsWithIds.put(ViewIds.tv_selected_image_order, 4);
    }
    // views
    public final RelativeLayout rootLayout;

    public SelectedImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SelectedImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants the circle before the mark, so slots 3 and 2 are passed in that order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value. Any non-zero value keeps hasPendingBindings
                // true until executeBindings clears it.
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
     * Always returns false, so no layout variable can be set on this binding.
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
