/*
 * Holds the views of a refreshable explore list and binds one value, the superclass's loading
 * flag, to the offline view's visibility. executeBindings takes a copy of the dirty flags and
 * clears them under the lock. When bit 1 or bit 2 is set, it shows the offline view while the flag
 * is true and hides it otherwise. No method here sets bit 1, and setVariable accepts no id, so
 * rebinding in this class is started by invalidateAll, which the constructor calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrolor.common.customs.OfflineView;

import app.resources6.ViewIds;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ExploreBinding extends RefreshableEntriesBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 2 to 6 are looked up by view id; slot 0 (root) and slot 1 (offline view) come from
        // tagged views.
        VIEW_IDS.put(ViewIds.explore_swipe_refresh_layout, 2);
        VIEW_IDS.put(ViewIds.rv_explore_list, 3);
        VIEW_IDS.put(ViewIds.fl_fake_area, 4);
        VIEW_IDS.put(ViewIds.toolbar_search, 5);
        VIEW_IDS.put(ViewIds.explore_progress, 6);
    }

    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    public final OfflineView offlineView;

    public ExploreBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: root, offline view and the five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    public ExploreBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Passes the views mapped by id in the superclass's parameter order (progress bar, refresh
        // layout, fake area, list, toolbar), which is not their slot order.
        super(
            bindingComponent,
            root,
            0,
            (ProgressBar) bindings[6],
            (SwipeRefreshLayout) bindings[2],
            (FrameLayout) bindings[4],
            (RecyclerView) bindings[3],
            (Toolbar) bindings[5]
        );
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        OfflineView offlineView = (OfflineView) bindings[1];
        this.offlineView = offlineView;
        // Tags are cleared on the two views found by tag only.
        offlineView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean mLoading = this.isLoading;
        // Stays 0 (View.VISIBLE) while loading is true; e.g. isLoading false gives 8 (View.GONE).
        int offlineViewVisibility = 0;
        if ((l & 3) != 0) {
            if ((l & 3) != 0) {
                // Records the branch in bit 8 (loading) or bit 4 (not loading) of the local copy
                // only.
                l |= mLoading ? 8 : 4;
            }
            if (!mLoading) {
                offlineViewVisibility = 8;
            }
        }
        if ((l & 3) != 0) {
            this.offlineView.setVisibility(offlineViewVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, which the mask 3 tests accept, so the next pass reapplies the
            // visibility.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is rejected and nothing is stored.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
