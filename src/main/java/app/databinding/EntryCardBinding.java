/*
 * Concrete binding for the entry card layout with no bound variables. The constructor maps the
 * inflated view tree into slots, hands the stamp image to the base class, then marks everything
 * dirty. executeBindings only clears that mark, so running the bindings changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources6.ViewIds;

public class EntryCardBinding extends AbstractEntryCardBinding {
    public static final IncludedLayouts includedLayouts = null;

    /**
     * Maps view IDs to binding slots: the stamp image lands in slot 1, and slot 0 is the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.iv_card_entry_stamp, 1);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor; zero means nothing is
     * pending.
     */
    public long dirtyFlags = -1;

    public EntryCardBinding(DataBindingComponent bindingComponent, View _root) {
        // Two slots: the root plus the one mapped view.
        this(bindingComponent, _root, mapBindings(bindingComponent, _root, 2, includedLayouts, viewIds));
    }

    public EntryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
