/*
 * Drives the main screen's binding: it shows or hides the navigation bar from a boolean and sends
 * taps on the five navigation entries to the activity. Three dirty bits track a changed activity
 * (0x1), a changed hide flag (0x2) and a full rebind (0x4), and executeBindings checks masks over
 * them. Each entry gets its own click callback carrying a source id from 1 to 5. On a tap,
 * _internalCallbackOnClick reads the current activity and calls onNavigationItemSelected with the
 * tapped view.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public class ActivityMainBindingImpl extends ActivityMainBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 20 are views reached by id; slots 0 to 6 are the root and the six views with
        // bindings, which the constructor casts by fixed index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vp_main_contents, 7);
        sViewsWithIds.put(R.id.tv_my_trips_icon, 8);
        sViewsWithIds.put(R.id.tv_my_trips_label, 9);
        sViewsWithIds.put(R.id.tv_print_icon, 10);
        sViewsWithIds.put(R.id.v_print_indicator, 11);
        sViewsWithIds.put(R.id.tv_print_label, 12);
        sViewsWithIds.put(R.id.tv_explore_icon, 13);
        sViewsWithIds.put(R.id.tv_explore_label, 14);
        sViewsWithIds.put(R.id.tv_notifications_icon, 15);
        sViewsWithIds.put(R.id.v_notifications_indicator, 16);
        sViewsWithIds.put(R.id.tv_notifications_label, 17);
        sViewsWithIds.put(R.id.rl_profile_border, 18);
        sViewsWithIds.put(R.id.iv_profile_icon, 19);
        sViewsWithIds.put(R.id.tv_profile_label, 20);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each callback carries the source id that _internalCallbackOnClick switches on; the field
     * suffix is not that id, so mCallback37, for example, carries 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots cover indices 0 to 20, the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[11]
            , (com.evrolor.common.customs.NonSwipeableViewPager) bindings[7]
            );
        // Clears the tags of the bound views after mapping; setRootTag then records this binding
        // on the root.
        this.llExplore.setTag(null);
        this.llMyTrips.setTag(null);
        this.llNotifications.setTag(null);
        this.llPrint.setTag(null);
        this.llProfile.setTag(null);
        this.rlNavigation.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 4);
        mCallback37 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 2);
        mCallback40 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 5);
        mCallback38 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 3);
        mCallback36 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        // Runs after the callback fields are assigned, so the first rebind attaches non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits instead of adding to them; 0x4 alone is enough because
                // both masks in executeBindings include it.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 and 33 are the same ids the setters pass to notifyPropertyChanged; an unknown id
        // returns false.
        if (38 == variableId) {
            setActivity((com.evrolor.talretor.ui.main.MainActivity) variable);
        }
        else if (33 == variableId) {
            // The cast unboxes the value, so null for id 33 throws NullPointerException.
            setHideNavigation((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evrolor.talretor.ui.main.MainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // No view depends on the activity itself, so this bit triggers no view update in
            // executeBindings; clicks read mActivity when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setHideNavigation(boolean HideNavigation) {
        this.mHideNavigation = HideNavigation;
        synchronized(this) {
            // This bit falls inside the 0x6 mask, so the next rebind updates the bar's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrolor.talretor.ui.main.MainActivity activity = mActivity;
        boolean hideNavigation = mHideNavigation;
        int hideNavigationViewGONE = 0;

        // 0x6 covers a changed hide flag (0x2) and a full rebind (0x4); for example, after
        // setHideNavigation(true) the flags are 0x2, 0x2 & 0x6 is nonzero, and the visibility
        // becomes 8.
        if ((dirtyFlags & 0x6L) != 0) {

            if (hideNavigation) {
                // 0x8 and 0x10 are set only on the local copy and are not read afterward.
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
            // 8 == View.GONE
            if (hideNavigation) {
                // When the flag is false the value stays 0, which is View.VISIBLE.
                hideNavigationViewGONE = 8;
            }
        }


        if ((dirtyFlags & 0x6L) != 0) {

            this.rlNavigation.setVisibility(hideNavigationViewGONE);
        }
        // Listeners are attached only on a full rebind such as the one the constructor requests,
        // not on later changes to a single variable.
        if ((dirtyFlags & 0x4L) != 0) {

            this.llExplore.setOnClickListener(mCallback38);
            // Entry to source id: my trips 1, print 2, explore 3, notifications 4, profile 5.
            this.llMyTrips.setOnClickListener(mCallback36);
            this.llNotifications.setOnClickListener(mCallback39);
            this.llPrint.setOnClickListener(mCallback37);
            this.llProfile.setOnClickListener(mCallback40);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reading the activity at click time lets a later setActivity take effect without a
        // rebind; with no activity set, the tap does nothing.
        com.evrolor.talretor.ui.main.MainActivity activity = mActivity;
        boolean activityNotNull = false;
        activityNotNull = activity != null;
        switch(sourceId) {
            // All five ids call the same method, so the activity tells entries apart only by the
            // view it receives.
            case 1: {
                if (activityNotNull) {
                    activity.onNavigationItemSelected(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (activityNotNull) {
                    activity.onNavigationItemSelected(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (activityNotNull) {
                    activity.onNavigationItemSelected(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (activityNotNull) {
                    activity.onNavigationItemSelected(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (activityNotNull) {
                    activity.onNavigationItemSelected(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): hideNavigation
        flag 2 (0x4L): null
        flag 3 (0x8L): hideNavigation is false
        flag 4 (0x10L): hideNavigation is true
    flag mapping end*/
}
