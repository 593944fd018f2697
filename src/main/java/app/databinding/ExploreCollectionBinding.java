/*
 * Connects a card layout to its views using the Android data binding library. The static table
 * maps view IDs to slots, and the constructor resolves those slots once. The dirty-flag methods
 * report and clear pending work. The layout has no variables or observed fields, so
 * executeBindings only resets the flags and a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.evrolor.common.customs.AutoResizeTextView;

import app.resources6.ViewIds;
import androidx.databinding.DataBindingComponent;

public class ExploreCollectionBinding extends ExploreCollectionBaseBinding  {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root card, found by its binding tag, and the IDs in this table fill slots
        // 1 and 2, which is why mapBindings is told there are 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iv_explore_collection_cover, 1);
        sViewsWithIds.put(ViewIds.tv_explore_collection_title, 2);
    }
    // views
    public final CardView cardRoot;

    public ExploreCollectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ExploreCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (AutoResizeTextView) bindings[2]
            );
        this.cardRoot = (CardView) bindings[0];
        // The root's binding tag is cleared once the view has been captured in the field.
        this.cardRoot.setTag(null);
        setRootTag(root);
        // This runs after every view field is set, so the scheduled rebind sees a complete
        // binding. It also replaces the all-ones start value of mDirtyFlags with 0x2, because
        // field initializers run before this constructor body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * The flags are cleared under the same lock that invalidateAll and hasPendingBindings take, so
     * a flag set concurrently is never half-read.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
