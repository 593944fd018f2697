/*
 * Concrete binding for the LormeRix layout: it wires the layout's views, two included child
 * bindings and four click callbacks, and passes six variables on to views and children. Each
 * setter stores its value, sets its own dirty bit and requests a rebind. invalidateAll sets bit
 * 0x40, which every mask in executeBindings includes, so a full pass updates everything.
 * executeBindings switches two containers' visibility from isBottomCollapsed, attaches the click
 * listeners, forwards the variables to the children and then runs the children's bindings at once.
 * Clicks come back through _internalCallbackOnClick, which sends them to the activity according to
 * the source id.
 */
package com.evrolor.talretor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

/**
 * Implements the Listener interface so each click object can call back into
 * _internalCallbackOnClick with its source id.
 */
public class ActivityLormeRixBindingImpl extends ActivityLormeRixBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {
 
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view_entry_types_detail include inside slot 7 gets its binding in slot 9, and the
        // view_entry_types include inside slot 3 gets slot 8; 15 slots in total, the same count
        // given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(7, 
            new String[] {"view_entry_types_detail"},
            new int[] {9},
            new int[] {R.layout.view_entry_types_detail});
        sIncludes.setIncludes(3, 
            new String[] {"view_entry_types"},
            new int[] {8},
            new int[] {R.layout.view_entry_types});
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 14 are found by view id.
        sViewsWithIds.put(io.branch.referral.R.id.toolbar, 10);
        sViewsWithIds.put(R.id.tv_trip_select_arrow, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.ll_manage_entry_bottom, 13);
        sViewsWithIds.put(R.id.rl_entry_saving, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final com.evrolor.talretor.databinding.ViewEntryTypesBinding mboundView31;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @Nullable
    private final com.evrolor.talretor.databinding.ViewEntryTypesDetailBinding mboundView71;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback108;
    @Nullable
    private final android.view.View.OnClickListener mCallback109;
    @Nullable
    private final android.view.View.OnClickListener mCallback110;
    @Nullable
    private final android.view.View.OnClickListener mCallback107;

    public ActivityLormeRixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLormeRixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[5]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[6]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[11]
            );
        this.btnEntrySave.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.evrolor.talretor.databinding.ViewEntryTypesBinding) bindings[8];
        // Registers the child with this binding, so a rebind the child requests is handled through
        // this binding's cycle.
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (com.evrolor.talretor.databinding.ViewEntryTypesDetailBinding) bindings[9];
        setContainedBinding(this.mboundView71);
        this.tvLormeRixCalender.setTag(null);
        this.tvLormeRixTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback108 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 2);
        mCallback109 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 3);
        mCallback110 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 4);
        mCallback107 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both children are invalidated as well, because executeBindingsOn at the end of
                // each pass applies only what a child has marked dirty.
                mDirtyFlags = 0x40L;
        }
        mboundView31.invalidateAll();
        mboundView71.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending work for this one.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids: 8 listener, 38 activity, 49 isBottomCollapsed, 56 isValid, 13 mode, 61
        // isEdit; any other id returns false.
        if (8 == variableId) {
            setListener((com.evrolor.talretor.interfaces.OnEntryTypeClickListener) variable);
        }
        else if (38 == variableId) {
            setActivity((com.evrolor.talretor.ui.lormerix.LormeRixActivity) variable);
        }
        else if (49 == variableId) {
            setIsBottomCollapsed((java.lang.Boolean) variable);
        }
        else if (56 == variableId) {
            setIsValid((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setMode((java.lang.Integer) variable);
        }
        else if (61 == variableId) {
            setIsEdit((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter below follows the same order: store the field, set its bit, notify observers
     * with its variable id, then request a rebind. Several setters called in a row therefore share
     * one pending pass.
     */
    public void setListener(@Nullable com.evrolor.talretor.interfaces.OnEntryTypeClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.evrolor.talretor.ui.lormerix.LormeRixActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setIsBottomCollapsed(boolean IsBottomCollapsed) {
        this.mIsBottomCollapsed = IsBottomCollapsed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setIsValid(boolean IsValid) {
        this.mIsValid = IsValid;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    public void setMode(int Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setIsEdit(boolean IsEdit) {
        this.mIsEdit = IsEdit;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    /**
     * The children get the same lifecycle owner as this binding, so all three follow one
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView71.setLifecycleOwner(lifecycleOwner);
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
        // Fields are copied into locals after the flags are cleared, so the whole pass works from
        // one snapshot; a setter that runs meanwhile leaves its bit set for the next pass.
        com.evrolor.talretor.interfaces.OnEntryTypeClickListener listener = mListener;
        com.evrolor.talretor.ui.lormerix.LormeRixActivity activity = mActivity;
        boolean isBottomCollapsed = mIsBottomCollapsed;
        boolean isValid = mIsValid;
        int mode = mMode;
        int mboundView2Visibility = 0;
        boolean isEdit = mIsEdit;
        int mboundView7Visibility = 0;

        // Worked example: after invalidateAll the flags are 0x40, so 0x44 matches, and with
        // isBottomCollapsed true mboundView2 becomes VISIBLE and mboundView7 GONE. A later
        // setIsBottomCollapsed(false) sets 0x4, which also matches, and the two visibilities swap.
        if ((dirtyFlags & 0x44L) != 0) {
            if (isBottomCollapsed) {
                dirtyFlags |= 0x100L | 0x400L;
            }
            else {
                dirtyFlags |= 0x80L | 0x200L;
            }
            // mboundView2 is shown while the bottom is collapsed, mboundView7 otherwise
            mboundView7Visibility = isBottomCollapsed ? View.GONE : View.VISIBLE;
            mboundView2Visibility = isBottomCollapsed ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView2.setVisibility(mboundView2Visibility);
            this.mboundView7.setVisibility(mboundView7Visibility);
        }
        // The listeners depend on no variable, so they are attached only on a full pass (bit
        // 0x40), which the constructor requests through invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            this.btnEntrySave.setOnClickListener(mCallback107);
            this.mboundView4.setOnClickListener(mCallback108);
            this.tvLormeRixCalender.setOnClickListener(mCallback109);
            this.tvLormeRixTime.setOnClickListener(mCallback110);
        }
        // Each mask pairs one variable bit with 0x40: a setter updates only the children that use
        // its variable, while a full pass pushes every variable. For example setIsValid sets 0x8,
        // which matches only 0x48, so only the two setIsValid calls run.
        if ((dirtyFlags & 0x60L) != 0) {

            this.mboundView31.setIsEdit(isEdit);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.mboundView31.setIsValid(isValid);
            this.mboundView71.setIsValid(isValid);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.mboundView31.setListener(listener);
            this.mboundView71.setListener(listener);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.mboundView31.setMode(mode);
            this.mboundView71.setMode(mode);
        }
        // Only the detail child receives the activity.
        if ((dirtyFlags & 0x42L) != 0) {

            this.mboundView71.setActivity(activity);
        }
        // Runs the children's pending bindings now, inside this pass, so the values pushed above
        // reach their views in the same pass.
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView71);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Case 1 comes from the save button through mCallback107; when no activity is set, the
            // click is ignored.
            case 1: {
                // localize variables for thread safety
                com.evrolor.talretor.ui.lormerix.LormeRixActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onSave();
                }
                break;
            }
            // Case 2 comes from mboundView4 through mCallback108.
            case 2: {
                // localize variables for thread safety
                com.evrolor.talretor.ui.lormerix.LormeRixActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onCollapsedBarClick();
                }
                break;
            }
            // Case 3 comes from tvLormeRixCalender through mCallback109.
            case 3: {
                // localize variables for thread safety
                com.evrolor.talretor.ui.lormerix.LormeRixActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onCalenderClick();
                }
                break;
            }
            // Case 4 comes from tvLormeRixTime through mCallback110.
            case 4: {
                // localize variables for thread safety
                com.evrolor.talretor.ui.lormerix.LormeRixActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onTimeClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): activity
        flag 2 (0x4L): isBottomCollapsed
        flag 3 (0x8L): isValid
        flag 4 (0x10L): mode
        flag 5 (0x20L): isEdit
        flag 6 (0x40L): null
    flag mapping end*/
}
