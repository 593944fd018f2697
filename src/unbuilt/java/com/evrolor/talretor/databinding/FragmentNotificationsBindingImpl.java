/*
 * Binds the notifications layout. The constructor resolves eight views, creates one click callback
 * numbered 1 and forces a full rebind. setFragment stores the fragment, sets dirty bit 0x1,
 * notifies property 58 and schedules a rebind. executeBindings attaches the callback to tvMarkRead
 * only when the full-invalidate bit 0x2 is set. A tap on tvMarkRead reaches
 * _internalCallbackOnClick, which reads the fragment at click time and calls markRead on it, so a
 * later change of fragment needs no new listener.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrolor.talretor.generated.callback.OnClickListener;

public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvMarkRead, which lands in slot 1, has no id entry here; mapBindings fills that slot
        // from the view's binding tag, and the constructor then clears that tag.
        sViewsWithIds.put(io.branch.referral.R.id.toolbar, 2);
        sViewsWithIds.put(com.evrolor.talretor.R.id.tv_notification_title, 3);
        sViewsWithIds.put(com.evrolor.talretor.R.id.empty_notifications, 4);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rl_notifications_offline, 5);
        sViewsWithIds.put(com.evrolor.talretor.R.id.swipe_layout, 6);
        sViewsWithIds.put(com.evrolor.talretor.R.id.notificationsList, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public FragmentNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: the root at 0, tvMarkRead at 1 and the six ids
        // above at 2 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evrolor.common.customs.EmptyView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.evrolor.common.customs.OfflineView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags that let mapBindings find the root and tvMarkRead are cleared once both are
        // resolved.
        this.tvMarkRead.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which is the bit executeBindings checks before attaching the
                // click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 58 is the same id that setFragment passes to notifyPropertyChanged; any other id returns
        // false, and a value that is not a NotificationsFragment fails the cast.
        if (58 == variableId) {
            setFragment((com.evrolor.talretor.ui.notifications.NotificationsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.evrolor.talretor.ui.notifications.NotificationsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // executeBindings tests only 0x2, so a new fragment on its own attaches nothing;
            // clicks read mFragment directly.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 58 are told of the change before the rebind is scheduled.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are taken and zeroed under the lock, a setFragment call during
            // this pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrolor.talretor.ui.notifications.NotificationsFragment fragment = mFragment;
        // Example: right after construction the flags are 0x2, so the listener is attached; a
        // later setFragment alone gives 0x1, and this branch is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvMarkRead.setOnClickListener(mCallback27);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.evrolor.talretor.ui.notifications.NotificationsFragment fragment = mFragment;



        // sourceId is not checked because only callback 1 exists; the fragment is read at click
        // time, so a tap before setFragment, or after it is set to null, does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.markRead();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
