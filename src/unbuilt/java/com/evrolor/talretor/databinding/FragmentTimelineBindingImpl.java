/*
 * Keeps the timeline screen's views in step with four variables: loading flag, trip item, author
 * flag and fragment. Each setter stores its value, sets one bit in mDirtyFlags and asks for a
 * rebind. executeBindings later reads and clears all bits at once and updates only the views whose
 * inputs changed. The included header binding receives the trip item, author flag and fragment,
 * and it is rebound in the same pass. Five click listeners share one callback entry point, which
 * forwards each click to a matching fragment method when a fragment is set.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTimelineBindingImpl extends FragmentTimelineBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 slots cover every bound view; the header_timeline layout is included inside the view
        // at index 1 and its binding is stored at index 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"header_timeline"},
            new int[] {10},
            new int[] {com.evrolor.talretor.R.layout.header_timeline});
        // Views that carry an id but no binding expression are looked up by id and placed at slots
        // 11 to 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evrolor.talretor.R.id.main_content, 11);
        sViewsWithIds.put(com.evrolor.talretor.R.id.abl_timeline, 12);
        sViewsWithIds.put(com.evrolor.talretor.R.id.collapsing_toolbar, 13);
        sViewsWithIds.put(com.evrolor.talretor.R.id.iv_trip_map, 14);
        sViewsWithIds.put(com.evrolor.talretor.R.id.orv_entries, 15);
        sViewsWithIds.put(com.evrolor.talretor.R.id.fab, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback104;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;
    @Nullable
    private final android.view.View.OnClickListener mCallback102;
    @Nullable
    private final android.view.View.OnClickListener mCallback103;

    public FragmentTimelineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 17-slot array that the private
        // constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentTimelineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the header binding (local field 0) is
        // watched, see onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (uk.co.markormesher.android_fab.FloatingActionButton) bindings[16]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[8]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (com.evrolor.common.customs.OptionalRecyclerView) bindings[15]
            , (com.evrolor.talretor.databinding.HeaderTimelineBinding) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clearing the tags removes the markers the layout used to find these views, and
        // setRootTag then ties this binding to the root view.
        this.cvTripMap.setTag(null);
        this.fabTimelineGoDown.setTag(null);
        this.fabTimelineGoUp.setTag(null);
        this.llTripAccessRequest.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.srlTimeline.setTag(null);
        this.toolbar.setTag(null);
        this.tvPrintChip.setTag(null);
        setRootTag(root);
        // listeners
        mCallback106 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 5);
        mCallback104 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 3);
        mCallback105 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 4);
        mCallback102 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        mCallback103 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones start value of mDirtyFlags with the full-refresh bit and schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is included in every mask tested in
                // executeBindings, so this one bit already forces every branch to run.
                mDirtyFlags = 0x20L;
        }
        rlTimelineHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rlTimelineHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave the binding untouched and return false so the caller can tell
        // the id was not handled here.
        boolean variableSet = true;
        if (1 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (45 == variableId) {
            setTripItem((com.evrolor.talretor.beans.TripItem) variable);
        }
        else if (11 == variableId) {
            setIsAuthor((java.lang.Boolean) variable);
        }
        else if (58 == variableId) {
            setFragment((com.evrolor.talretor.ui.timeline.TimelineFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit map for mDirtyFlags: 0x1 header change, 0x2 loading, 0x4 trip item, 0x8 author, 0x10
     * fragment, 0x20 full refresh.
     */
    @Override
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setTripItem(@Nullable com.evrolor.talretor.beans.TripItem TripItem) {
        this.mTripItem = TripItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setIsAuthor(boolean IsAuthor) {
        this.mIsAuthor = IsAuthor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.evrolor.talretor.ui.timeline.TimelineFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rlTimelineHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included header, is observed; changes from any other source
        // report false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeRlTimelineHeader((com.evrolor.talretor.databinding.HeaderTimelineBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlTimelineHeader(com.evrolor.talretor.databinding.HeaderTimelineBinding RlTimelineHeader, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the header counts; it sets bit 0x1 and returns true so the base
            // class treats the change as relevant.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy of the flags and clearing them under the lock means a setter called while
        // the views update sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoading = mIsLoading;
        com.evrolor.talretor.beans.TripItem tripItem = mTripItem;
        boolean isAuthor = mIsAuthor;
        com.evrolor.talretor.ui.timeline.TimelineFragment fragment = mFragment;

        int loadingVisibility = 0;
        int accessRequestVisibility = 0;
        int timelineVisibility = 0;

        // Mask 0x22 is loading or full refresh, so the loading overlay is recomputed only when one
        // of those changed.
        if ((dirtyFlags & 0x22L) != 0) {
            // read isLoading ? View.VISIBLE : View.GONE
            loadingVisibility = ((isLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x2c is trip item, author or full refresh. Example: with a private trip that is not
        // followed and isAuthor false, the flags 0x4 AND 0x2c give 0x4, the request row shows and
        // the swipe list hides. A null trip item keeps the list visible.
        if ((dirtyFlags & 0x2cL) != 0) {
            // a private trip that the user neither wrote nor follows shows the access request instead of the entries
            boolean needsAccessRequest = tripItem != null && !isAuthor && !tripItem.isPublicTrip() && !tripItem.isFollowing();
            accessRequestVisibility = ((needsAccessRequest) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            timelineVisibility = ((needsAccessRequest) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Listeners are attached only on a full refresh, since the callback objects never change
        // after construction.
        if ((dirtyFlags & 0x20L) != 0) {
            this.cvTripMap.setOnClickListener(mCallback103);
            this.fabTimelineGoDown.setOnClickListener(mCallback106);
            this.fabTimelineGoUp.setOnClickListener(mCallback105);
            this.toolbar.setOnClickListener(mCallback102);
            this.tvPrintChip.setOnClickListener(mCallback104);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.llTripAccessRequest.setVisibility(accessRequestVisibility);
            this.srlTimeline.setVisibility(timelineVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView9.setVisibility(loadingVisibility);
        }
        // Each header variable is pushed only when its own bit or the full-refresh bit is set, so
        // a loading change alone leaves the header untouched.
        if ((dirtyFlags & 0x30L) != 0) {
            this.rlTimelineHeader.setFragment(fragment);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.rlTimelineHeader.setTripItem(tripItem);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.rlTimelineHeader.setIsAuthor(isAuthor);
        }
        // Runs after the header setters so the header applies the values just handed to it in this
        // same pass.
        executeBindingsOn(rlTimelineHeader);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evrolor.talretor.ui.timeline.TimelineFragment fragment = mFragment;
        boolean fragmentJavaLangObjectNull = false;

        // Source ids: 1 toolbar, 2 trip map card, 3 print chip, 4 go-up button, 5 go-down button;
        // while no fragment is set, every click is ignored.
        switch(sourceId) {
            case 5: {
                fragment = mFragment;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onGoDown();
                }
                break;
            }
            case 3: {
                fragment = mFragment;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onBookClick();
                }
                break;
            }
            case 4: {
                fragment = mFragment;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onGoUp();
                }
                break;
            }
            case 1: {
                fragment = mFragment;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onToolbarClick();
                }
                break;
            }
            case 2: {
                fragment = mFragment;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onTripMap();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
