/*
 * Binds a layout of a banner image, a description text and a submit button onto the
 * ItemButtonBinding fields, keeping its ConstraintLayout root in this class. There are no bound
 * expressions: invalidateAll sets bit 0x1 and requests a rebind, executeBindings clears it, and
 * setVariable rejects every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.resources6.ViewIds;

public class CollectionBinding extends ItemButtonBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // View ids for slots 1 to 3; the root takes slot 0.
        sViewsWithIds.put(ViewIds.iv_collection_banner, 1);
        sViewsWithIds.put(ViewIds.tv_collection_desc, 2);
        sViewsWithIds.put(ViewIds.btn_collection_submit, 3);
    }

    public CollectionBinding(DataBindingComponent component, View view) {
        // Four slots: root, image, text and button.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    public CollectionBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Button at slot 3, image at 1, text at 2, matching the map above.
        super(component, root, 0
                , (Button) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        // The root is not a field of the base class, so it is kept here; its tag is cleared once
        // the view is mapped.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing the bits is the whole pass, so hasPendingBindings stays false until the next
        // invalidateAll.
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // The initial true is overwritten at once, so every id returns false and no variable can
        // be set.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
