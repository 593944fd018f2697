/*
 * Data binding for a preview entry card. mapBindings fills six slots: the CardView root and five
 * id-mapped views. The constructor hands the five views to the superclass. No variables are bound,
 * so a binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.resources6.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PreviewEntryBinding extends EntryMetaBinding {

    public static final ViewDataBinding.IncludedLayouts sBindingComponent =
        null;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's value is its index in the bindings array, and the constructor's casts rely on
        // these indices; for example, index 2 must be the ImageView.
        sViewsWithIds.put(ViewIds.ll_entry_preview, 1);
        sViewsWithIds.put(ViewIds.iv_preview_entry_photo, 2);
        sViewsWithIds.put(ViewIds.tv_preview_entry_date, 3);
        sViewsWithIds.put(ViewIds.tv_preview_entry_time, 4);
        sViewsWithIds.put(ViewIds.tv_preview_entry_comment, 5);
    }

    public long mDirtyFlags = -1L;

    public final CardView card;

    public PreviewEntryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sBindingComponent, sViewsWithIds));
    }

    public PreviewEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in the order photo, entry layout, comment, date, time,
        // which is not index order, so these indices and the map above must change together.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is this layout's only flag bit, and hasPendingBindings treats any nonzero
                // value as pending work.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    // Whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Applies pending bindings; this layout binds no variables.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
