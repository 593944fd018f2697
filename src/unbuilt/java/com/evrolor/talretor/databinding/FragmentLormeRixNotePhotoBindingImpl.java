/*
 * Binds an Entry, a chips-visibility flag and a LormeRixNotePhotoFragment to the note/photo form.
 * It fills the comment text and a remaining-character counter, the location icon, the category
 * text, icon and colors, and the visibility label and icon, and it wires four click handlers.
 * Setters store their value, OR in a dirty bit (entry 0x1, chips 0x2, fragment 0x4, with 0x10 for
 * a full invalidate) and request a rebind. executeBindings then takes and clears the bits,
 * computes each display value once and applies only the groups whose bits are set. Clicks go
 * through _internalCallbackOnClick, which reads the fragment at click time, so a fragment set
 * after binding still receives them.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrolor.talretor.R;
import com.evrolor.talretor.helpers.CategoryHelper;

/**
 * Implementing the Listener lets the four OnClickListener objects report back with their source
 * ids 1 to 4.
 */
public class FragmentLormeRixNotePhotoBindingImpl extends FragmentLormeRixNotePhotoBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only slots 13 and 14 are found by view id; the other views are found by their binding
        // tags during mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_location_text, 13);
        sViewsWithIds.put(R.id.rv_entry_photos, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public FragmentLormeRixNotePhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: indices 0 to 12 from tagged views and 13 to 14 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLormeRixNotePhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, so a change inside Entry reaches the
        // views only through another setEntry call.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clearing the mapping tags frees each view's tag slot; the root is re-tagged by
        // setRootTag.
        this.clRoot.setTag(null);
        this.etLormeRixComment.setTag(null);
        this.hsvOptions.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rlCategories.setTag(null);
        this.rlLocation.setTag(null);
        this.rlVisibility.setTag(null);
        this.tvEntryCommentLimit.setTag(null);
        this.tvLocationIcon.setTag(null);
        this.tvSelectedCategoryIcon.setTag(null);
        this.tvSelectedCategoryText.setTag(null);
        this.tvVisibilityIcon.setTag(null);
        this.tvVisibilityText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 4);
        // Sets the full-rebind bit so the first pass computes every value and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in each group mask (0x11, 0x12, 0x10), so a full invalidate
                // runs every group.
                mDirtyFlags = 0x10L;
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
        // Each id is paired with one setter; an unknown id returns false so the caller knows the
        // variable was not taken. The boolean and int casts unbox, so a null value for those two
        // ids throws a NullPointerException.
        if (30 == variableId) {
            setEntry((com.evrolor.talretor.db.entities.Entry) variable);
        }
        else if (34 == variableId) {
            setIsChipsInvisible((boolean) variable);
        }
        else if (58 == variableId) {
            setFragment((com.evrolor.talretor.ui.lormerix.LormeRixNotePhotoFragment) variable);
        }
        else if (13 == variableId) {
            setMode((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntry(@Nullable com.evrolor.talretor.db.entities.Entry Entry) {
        this.mEntry = Entry;
        synchronized(this) {
            // The entry bit, which drives the 0x11 group in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding, by the same id, that the property changed.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setIsChipsInvisible(boolean isChipsInvisible) {
        this.mIsChipsInvisible = isChipsInvisible;
        synchronized(this) {
            // The chips bit, which drives only the hsvOptions visibility (mask 0x12).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.evrolor.talretor.ui.lormerix.LormeRixNotePhotoFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The fragment bit; no group in executeBindings tests 0x4, because clicks read
            // mFragment directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setMode(int Mode) {
        this.mMode = Mode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshot and reset under the lock; bits set by a setter during the pass
        // trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        com.evrolor.talretor.db.entities.Entry entry = mEntry;
        boolean isChipsInvisible = mIsChipsInvisible;
        double entryLat = 0.0;
        int entryVisibility = 0;
        int entryCategoryId = 0;
        java.lang.String entryComment = null;
        boolean entryLatDouble00 = false;
        boolean entryVisibilityInt0 = false;
        boolean entryCategoryIdInt0 = false;
        java.lang.String CategoryHelperGetCatNameEntryCategoryId = null;
        int CategoryHelperGetCatColorEntryCategoryId = 0;
        int CategoryHelperGetCatIconEntryCategoryId = 0;
        int entryCommentLength = 0;
        java.lang.String entryCommentLimitText = null;
        java.lang.String entryVisibilityInt0TvVisibilityTextAndroidStringTripEntryVisibilityDraftTvVisibilityTextAndroidStringTripEntryVisibilityVisible = null;
        java.lang.String entryVisibilityInt0TvVisibilityIconAndroidStringIconEyeHideTvVisibilityIconAndroidStringIconEyeShow = null;
        int textViewSelectedCategoryColorReactionTextColorTextViewSelectedCategoryColorWhite = 0;
        int tvSelectedCategoryIconColorReactionTextColorTvSelectedCategoryIconColorWhite = 0;
        double entryNotNullEntryLng00 = 0.0;
        boolean lngDouble00 = false;
        boolean entryHasLocation = false;
        int entryCategoryIdInt0IconCollapseArrowCategoryHelperGetCatIcon = 0;
        java.lang.String entryHasLocationTvLocationIconAndroidStringIconMarkerTvLocationIconAndroidStringIconMarkerStreamline = null;
        int isChipsInvisibleViewGoneViewVisible = 0;

        // Runs when the entry changed or on a full invalidate. If entry is null, the defaults
        // stand: lat 0.0, visibility 0, categoryId 0 and comment null. That shows the draft label,
        // category-0 styling, no location and a counter of 1000.
        if ((dirtyFlags & 0x11L) != 0) {

            if (entry != null) {
                // read entry.lat
                entryLat = entry.lat;
                // read entry.visibility
                entryVisibility = entry.visibility;
                // read entry.categoryId
                entryCategoryId = entry.categoryId;
                // read entry.comment
                entryComment = entry.comment;
            }

            // read entry.lat != 0.0
            entryLatDouble00 = (entryLat) != (0.0);
            // read entry.visibility == 0
            entryVisibilityInt0 = (entryVisibility) == (0);
            // read CategoryHelper.getCatName(getRoot().getContext(), (entry.categoryId))
            CategoryHelperGetCatNameEntryCategoryId = CategoryHelper.getCatName(getRoot().getContext(), entryCategoryId);
            // read entry.categoryId == 0
            entryCategoryIdInt0 = (entryCategoryId) == (0);
            // read CategoryHelper.getCatColor(entry.categoryId)
            CategoryHelperGetCatColorEntryCategoryId = CategoryHelper.getCatColor(entryCategoryId);
            // These branch bits record which side of each test was taken. Only 0x400 (lat
            // non-zero) and 0x2000 (category non-zero) are tested later, to decide whether lng and
            // the category icon need reading.
            if((dirtyFlags & 0x11L) != 0) {
                if(entryLatDouble00) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(entryVisibilityInt0) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(entryCategoryIdInt0) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(entryCategoryIdInt0) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // read entry.comment.length()
            entryCommentLength = (entryComment != null) ? entryComment.length() : 0;
            // read tvVisibilityText.getResources()
            entryVisibilityInt0TvVisibilityTextAndroidStringTripEntryVisibilityDraftTvVisibilityTextAndroidStringTripEntryVisibilityVisible = ((entryVisibilityInt0)) ? (tvVisibilityText.getResources().getString(R.string.trip_entry_visibility_draft)) : (tvVisibilityText.getResources().getString(R.string.trip_entry_visibility_visible));
            // read tvVisibilityIcon.getResources()
            entryVisibilityInt0TvVisibilityIconAndroidStringIconEyeHideTvVisibilityIconAndroidStringIconEyeShow = ((entryVisibilityInt0)) ? (tvVisibilityIcon.getResources().getString(R.string.icon_eye_hide)) : (tvVisibilityIcon.getResources().getString(R.string.icon_eye_show));
            // read getColorFromResource(tvSelectedCategoryText, R.color.reaction_text_color)
            textViewSelectedCategoryColorReactionTextColorTextViewSelectedCategoryColorWhite = (getColorFromResource(tvSelectedCategoryText, ((entryCategoryIdInt0) ? (R.color.reaction_text_color) : (R.color.white))));
            // read getColorFromResource(tvSelectedCategoryIcon, R.color.reaction_text_color)
            tvSelectedCategoryIconColorReactionTextColorTvSelectedCategoryIconColorWhite = (getColorFromResource(tvSelectedCategoryIcon, ((entryCategoryIdInt0) ? (R.color.reaction_text_color) : (R.color.white))));
            // read (1000 - entry.comment.length())
            entryCommentLimitText = String.format("%d", Integer.valueOf(1000 - entryCommentLength));
        }
        // Runs when the chips flag changed or on a full invalidate; true hides the options row
        // with GONE, so it takes no layout space.
        if ((dirtyFlags & 0x12L) != 0) {
            if(isChipsInvisible) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }

            // read isChipsInvisible ? View.GONE : View.VISIBLE
            isChipsInvisibleViewGoneViewVisible = ((isChipsInvisible)) ? (View.GONE) : (View.VISIBLE);
        }
        // lng is read only when lat is non-zero, because a zero lat already means no location.
        if ((dirtyFlags & 0x400L) != 0) {

            // read entry != null ? entry.lng : 0.0
            entryNotNullEntryLng00 = (entry != null) ? entry.lng : 0.0;
            // read (entry != null ? entry.lng : 0.0) != 0.0
            lngDouble00 = (entryNotNullEntryLng00) != (0.0);
        }
        // getCatIcon is called only for a non-zero category; category 0 uses the
        // icon_collapse_arrow string resource id.
        if ((dirtyFlags & 0x2000L) != 0) {

            // read CategoryHelper.getCatIcon(entry.categoryId)
            CategoryHelperGetCatIconEntryCategoryId = CategoryHelper.getCatIcon(entryCategoryId);
        }
        if ((dirtyFlags & 0x11L) != 0) {

                // read entry.lat != 0.0 ? entry.lng != 0.0 : false
                entryHasLocation = entryLatDouble00 ? lngDouble00 : false;
                // read entry.categoryId == 0 ? R.string.icon_collapse_arrow : CategoryHelper.getCatIcon(entry.categoryId)
                entryCategoryIdInt0IconCollapseArrowCategoryHelperGetCatIcon = ((entryCategoryIdInt0)) ? (R.string.icon_collapse_arrow) : (CategoryHelperGetCatIconEntryCategoryId);
            if((dirtyFlags & 0x11L) != 0) {
                if(entryHasLocation) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // read entryHasLocation ? (tvLocationIcon.getResources()).getString(R.string.icon_marker) : (tvLocationIcon.getResources()).getString(R.string.icon_marker_streamline)
            entryHasLocationTvLocationIconAndroidStringIconMarkerTvLocationIconAndroidStringIconMarkerStreamline = ((entryHasLocation)) ? (tvLocationIcon.getResources().getString(R.string.icon_marker)) : (tvLocationIcon.getResources().getString(R.string.icon_marker_streamline));
        }
        // Pushes all entry-derived values; this group and the 0x11 computing group run on the same
        // condition, so none of them is stale.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLormeRixComment, entryComment);
            // Shows 1000 minus the comment length; for example, a five-character comment shows
            // "995", and a comment longer than 1000 shows a negative number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEntryCommentLimit, entryCommentLimitText);
            this.tvLocationIcon.setCFTVText(entryHasLocationTvLocationIconAndroidStringIconMarkerTvLocationIconAndroidStringIconMarkerStreamline);
            // Category 0 gets reaction_text_color for both icon and text; any other category gets
            // white.
            this.tvSelectedCategoryIcon.setTextColor(tvSelectedCategoryIconColorReactionTextColorTvSelectedCategoryIconColorWhite);
            // Takes an int here: either R.string.icon_collapse_arrow or whatever getCatIcon
            // returned for the category.
            this.tvSelectedCategoryIcon.setCFTVText(entryCategoryIdInt0IconCollapseArrowCategoryHelperGetCatIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectedCategoryText, CategoryHelperGetCatNameEntryCategoryId);
            this.tvSelectedCategoryText.setTextColor(textViewSelectedCategoryColorReactionTextColorTextViewSelectedCategoryColorWhite);
            // The tint comes from getCatColor, which is called for every category id, 0 included.
            com.evrolor.talretor.utils.BindingAdaptersUtil.setBackgroundTintColor(this.tvSelectedCategoryText, CategoryHelperGetCatColorEntryCategoryId);
            this.tvVisibilityIcon.setCFTVText(entryVisibilityInt0TvVisibilityIconAndroidStringIconEyeHideTvVisibilityIconAndroidStringIconEyeShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVisibilityText, entryVisibilityInt0TvVisibilityTextAndroidStringTripEntryVisibilityDraftTvVisibilityTextAndroidStringTripEntryVisibilityVisible);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Receives View.GONE or View.VISIBLE from the chips flag.
            this.hsvOptions.setVisibility(isChipsInvisibleViewGoneViewVisible);
        }
        // The listener objects never change, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView3.setOnClickListener(mCallback15);
            this.rlCategories.setOnClickListener(mCallback17);
            this.rlLocation.setOnClickListener(mCallback16);
            // Here rlVisibility gets id 1, mboundView3 gets id 2, rlLocation gets id 3 and
            // rlCategories gets id 4.
            this.rlVisibility.setOnClickListener(mCallback14);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentNull = false;
        // fragment
        com.evrolor.talretor.ui.lormerix.LormeRixNotePhotoFragment fragment = mFragment;

        // A click made while no fragment is set does nothing; an unknown source id also does
        // nothing.
        switch(sourceId) {
            // Source id 1, from rlVisibility.
            case 1: {
                // fragment != null
                fragmentNull = (fragment) != (null);
                if (fragmentNull) {

                    // fragment.togglePrivate()
                    fragment.togglePrivate();
                }
                break;
            }
            // Source id 2, from mboundView3, opens option list 0.
            case 2: {
                // fragment != null
                fragmentNull = (fragment) != (null);
                if (fragmentNull) {

                    // fragment.onOptionListOpen(0)
                    fragment.onOptionListOpen(0);
                }
                break;
            }
            // Source id 3, from rlLocation, opens option list 1.
            case 3: {
                // fragment != null
                fragmentNull = (fragment) != (null);
                if (fragmentNull) {

                    // fragment.onOptionListOpen(1)
                    fragment.onOptionListOpen(1);
                }
                break;
            }
            // Source id 4, from rlCategories.
            case 4: {
                // fragment != null
                fragmentNull = (fragment) != (null);
                if (fragmentNull) {

                    // fragment.onLocationClick()
                    fragment.onLocationClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
