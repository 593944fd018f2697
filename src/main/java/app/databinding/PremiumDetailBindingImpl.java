/*
 * Concrete binding for the premium detail layout: it maps the toolbar and the two containers to
 * slots 1 to 3 and keeps the RelativeLayout root from slot 0. With nothing bound, invalidateAll
 * sets bit 0x1 and requests a rebind, executeBindings clears it, and setVariable rejects every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.resources6.ViewIds;

public class PremiumDetailBindingImpl extends PremiumDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final RelativeLayout rootLayout;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 by view id; the root is slot 0.
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.ll_premium_details, 2);
        sViewsWithIds.put(ViewIds.ll_premium_summary, 3);
    }

    public PremiumDetailBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    public PremiumDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 is the details container, 3 the summary and 1 the toolbar.
        super(component, root, 0
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (Toolbar) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // The base class has no root field, so it is kept here; its tag is cleared once the view
        // is mapped.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the bits is the whole pass, as no view depends on a variable.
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
        // The initial true is overwritten at once, so every id returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
