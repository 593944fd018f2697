/*
 * Drives the people-preview layout. It stores the fragment and the people count, turns the count
 * into the visibility and "+N" text of the counter views, and forwards clicks on the root view to
 * the fragment. Each setter sets a dirty bit (0x1 for the fragment, 0x2 for the count) and
 * requests a rebind, while invalidateAll sets 0x4, which alone installs the click listener.
 * executeBindings takes and clears the bits under the lock, recomputes from the current field
 * values, and writes only the views whose inputs changed.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrolor.talretor.R;

public class ViewTalveVanPeoplePreviewBindingImpl extends ViewTalveVanPeoplePreviewBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are missing here because those views carry bindings, so mapBindings finds
        // them by their tags; this table covers the views at slots 3 to 11.
        sViewsWithIds.put(R.id.iv_user_01, 3);
        sViewsWithIds.put(R.id.iv_user_01_disabled, 4);
        sViewsWithIds.put(R.id.iv_user_02, 5);
        sViewsWithIds.put(R.id.iv_user_02_disabled, 6);
        sViewsWithIds.put(R.id.iv_user_03, 7);
        sViewsWithIds.put(R.id.iv_user_03_disabled, 8);
        sViewsWithIds.put(R.id.iv_user_04, 9);
        sViewsWithIds.put(R.id.iv_user_04_disabled, 10);
        sViewsWithIds.put(R.id.tv_user_more, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback96;

    public ViewTalveVanPeoplePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots hold the root, the counter image and its text, eight avatar images and the
        // "more" text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewTalveVanPeoplePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The counter image sits in slot 1 but is passed ninth, after the eight avatars, to match
        // the parent constructor's order.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        this.ivUserNumber.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUserNumber.setTag(null);
        setRootTag(root);
        // Source id 1 identifies this listener when it calls _internalCallbackOnClick.
        mCallback96 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        // This must run after mCallback96 is created, because the scheduled pass installs that
        // listener on the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, yet the counter views are still recomputed because
                // executeBindings tests the 0x6 mask, which includes 0x4.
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
        // Ids 58 and 39 are the ones the two setters notify. Any other id returns false, which
        // tells the caller the id was not handled.
        if (58 == variableId) {
            setFragment((com.evrolor.talretor.ui.talvevan.TalveVanFragment) variable);
        }
        else if (39 == variableId) {
            setAllPeople((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.evrolor.talretor.ui.talvevan.TalveVanFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 is in neither the 0x6 nor the 0x4 mask, so a change of fragment alone
            // updates no view; the click handler reads mFragment at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setAllPeople(int AllPeople) {
        this.mAllPeople = AllPeople;
        synchronized(this) {
            // Bit 0x2 is in the 0x6 mask, so the next pass recomputes the counter views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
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
        com.evrolor.talretor.ui.talvevan.TalveVanFragment fragment = mFragment;
        int userNumberVisibility = 0;
        java.lang.String valueString = null;
        int allPeople = mAllPeople;
        boolean allPeopleGreaterThan4 = false;
        int allPeopleMinus4 = 0;

        // The 0x6 mask covers a count change (0x2) and a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // only four avatars fit; the rest is shown as a "+N" count
                allPeopleGreaterThan4 = (allPeople) > (4);
                // For example, 7 people give 3, which is shown as "+3".
                allPeopleMinus4 = (allPeople) - (4);
            if((dirtyFlags & 0x6L) != 0) {
                if(allPeopleGreaterThan4) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // INVISIBLE keeps the counter's space in the layout, which GONE would not. With 4
                // people or fewer the counter is hidden.
                userNumberVisibility = ((allPeopleGreaterThan4) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                // The text is built even when the counter is hidden; for example, 9 people give
                // "+5".
                valueString = ("+") + (allPeopleMinus4);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // The image and the text share one visibility value, so they appear and hide together.
            this.ivUserNumber.setVisibility(userNumberVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserNumber, valueString);
            this.tvUserNumber.setVisibility(userNumberVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is installed only on a full invalidation.
            this.mboundView0.setOnClickListener(mCallback96);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The field is read at click time, so the latest fragment is used even before a rebind has
        // run.
        com.evrolor.talretor.ui.talvevan.TalveVanFragment fragment = mFragment;
        boolean fragmentIsNotNull = false;



        fragmentIsNotNull = (fragment) != (null);
        // With no fragment set, the click is ignored.
        if (fragmentIsNotNull) {


            fragment.openPeopleList();
        }
    }
    /**
     * All bits start set, and the constructor's invalidateAll narrows them to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
