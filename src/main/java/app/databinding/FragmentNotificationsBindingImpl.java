/*
 * Concrete binding for the notifications layout. The constructor maps the inflated views into an
 * index array, hands them to the base class and creates one click listener for the title text.
 * State lives in mDirtyFlags, guarded by this object's monitor. Bit 0x2, set by invalidateAll,
 * makes executeBindings attach the listener; bit 0x1, set by setViewModel, only records the
 * change. A title click arrives through onItemClick, which calls the view model's
 * filterAndDismissOnboarding when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.notifications.NotificationsFragment;
import app.resources6.ViewIds;
import app.ui.listeners.IndexClickListener;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrolor.common.customs.EmptyView;
import com.evrolor.common.customs.OfflineView;

public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding implements IndexClickListener.IndexClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 0 and 1 are not listed and are read in
     * the constructor as the root layout and the title text.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.collapsing_toolbar, 2);
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.nsv_shop, 4);
        sViewsWithIds.put(ViewIds.empty_notifications, 5);
        sViewsWithIds.put(ViewIds.rl_notifications_offline, 6);
        sViewsWithIds.put(ViewIds.swipe_layout, 7);
        sViewsWithIds.put(ViewIds.notificationsList, 8);
    }
    @NonNull
    public final CoordinatorLayout mboundView0;
    /**
     * Wraps this binding as the callback with source id 1; onItemClick ignores the id it receives.
     */
    public final View.OnClickListener mCallback1;

    /**
     * Starts with every bit set but is replaced with 0x2 by the invalidateAll call at the end of
     * the constructor.
     */
    public long mDirtyFlags = -1L;
    public FragmentNotificationsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, matching the indices 0 to 8 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentNotificationsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (CollapsingToolbarLayout) bindings[2]
            , (EmptyView) bindings[5]
            , (RecyclerView) bindings[8]
            , (NestedScrollView) bindings[4]
            , (OfflineView) bindings[6]
            , (SwipeRefreshLayout) bindings[7]
            , (Toolbar) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Removes the binding tags from the views located by tag now that mapping is done.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Created before invalidateAll, because the rebind it schedules attaches this listener to
        // the title.
        mCallback1 = new IndexClickListener(this, 1);
        // mark everything dirty and schedule a rebind
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so changes made while this pass runs
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only a full invalidation (0x2) attaches the listener. A later setViewModel sets 0x1
        // alone and needs nothing here, because onItemClick reads mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleText.setOnClickListener(mCallback1);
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
            // Assigns rather than ORs, so any pending 0x1 bit is cleared at the same time.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable NotificationsFragment ViewModel) {
        // The field is written before the flag and the notification, so observers and later clicks
        // see the new value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the view model property changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 8 is the viewModel id that setViewModel notifies.
        if (8 == variableId) {
            // A non-null value that is not a NotificationsFragment throws ClassCastException here;
            // null is accepted and clears the view model.
            setViewModel((NotificationsFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so there is never a change
        // to react to.
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        NotificationsFragment viewModel = mViewModel;
        if (viewModel != null) {
            // With no view model set, the click is simply ignored rather than failing.
            viewModel.filterAndDismissOnboarding();
        }
    }
}
