/*
 * Connects the trip start layout's eight cards to a TripStartFragment. The constructor finds
 * twenty views with mapBindings and passes them to the parent by slot. It then clears the tags on
 * the cards and the root and creates eight click callbacks tagged 1 to 8. invalidateAll sets flag
 * 0x2, and the next executeBindings pass puts one callback on each card. _internalCallbackOnClick
 * routes by tag: tag 1 calls onSelectPhotos, and tags 2 to 8 call onClickTripCategory with 1 to 7.
 * The fragment is read at click time, so clicks before setFragment do nothing.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public class FragmentTripStartBindingImpl extends FragmentTripStartBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 9 to 19 are found through these ids. Slots 0 to 8, the root and the eight cards, are
     * found by their binding tags and so are not listed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 9);
        sViewsWithIds.put(R.id.guideline_end, 10);
        sViewsWithIds.put(R.id.cftv_photos, 11);
        sViewsWithIds.put(R.id.cftv_cloud, 12);
        sViewsWithIds.put(R.id.cftv_gphoto, 13);
        sViewsWithIds.put(R.id.cftv_photo, 14);
        sViewsWithIds.put(R.id.cftv_insta, 15);
        sViewsWithIds.put(R.id.cftv_facebook, 16);
        sViewsWithIds.put(R.id.v_boarder, 17);
        sViewsWithIds.put(R.id.tv_choose_category, 18);
        sViewsWithIds.put(R.id.guide_trip_center, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback94;
    @Nullable
    private final android.view.View.OnClickListener mCallback95;
    @Nullable
    private final android.view.View.OnClickListener mCallback89;
    @Nullable
    private final android.view.View.OnClickListener mCallback92;
    @Nullable
    private final android.view.View.OnClickListener mCallback93;
    @Nullable
    private final android.view.View.OnClickListener mCallback90;
    /**
     * Each callback's tag is its field suffix minus 87. For example, mCallback88 is tag 1 on the
     * select photos card and mCallback95 is tag 8 on the other card.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback88;
    @Nullable
    private final android.view.View.OnClickListener mCallback91;

    public FragmentTripStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: indexes 0 to 8 come from binding tags and 9 to 19 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentTripStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order. For example, bindings[1] is the select photos
        // card, bindings[2] the travel card, and bindings[9] and bindings[10] the start and end
        // guidelines.
        super(bindingComponent, root, 0
            , (com.evrolor.common.customs.CustomFontTextView) bindings[12]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[16]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[13]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[15]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[14]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[17]
            );
        // Clears the tags that mapBindings matched on, for the eight cards here and for the root
        // scroll view below.
        this.cvTripBaby.setTag(null);
        this.cvTripDaily.setTag(null);
        this.cvTripFamily.setTag(null);
        this.cvTripGetaway.setTag(null);
        this.cvTripOther.setTag(null);
        this.cvTripPets.setTag(null);
        this.cvTripSelectPhotos.setTag(null);
        this.cvTripTravel.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Records the binding on the root so a later bind on this view can return it.
        setRootTag(root);
        // listeners
        mCallback94 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 7);
        mCallback95 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 8);
        mCallback89 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 2);
        mCallback92 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 5);
        mCallback93 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 6);
        mCallback90 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 3);
        mCallback88 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        mCallback91 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 4);
        // Sets the flags to 0x2 and requests a rebind, so the first pass installs the card
        // listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in. executeBindings tests only that bit, and no bound view
     * reads the 0x1 fragment bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings clears the flags, and again
     * after each setFragment.
     */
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
     * Accepts only id 58, which routes to setFragment through an unchecked cast. Any other id
     * returns false, telling the caller this binding has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            setFragment((com.evrolor.talretor.ui.tripstart.TripStartFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, notifies observers of property 58 and requests a rebind. Binding never reads
     * the fragment, because the click handlers look it up when a click happens.
     */
    public void setFragment(@Nullable com.evrolor.talretor.ui.tripstart.TripStartFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never requires a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock, then sets all eight card listeners only if bit
     * 0x2 was set. For example, construction gives 0x2 and setFragment ORs in 0x1 for 0x3, so the
     * listeners are set once. A later setFragment leaves only 0x1, and since 0x1 & 0x2 is 0 the
     * listeners stay as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrolor.talretor.ui.tripstart.TripStartFragment fragment = mFragment;

        if ((dirtyFlags & 0x2L) != 0) {
            // Card to tag, with category in brackets: baby 6 (5), daily 4 (3), family 5 (4),
            // getaway 3 (2), other 8 (7), pets 7 (6), select photos 1, travel 2 (1).
            this.cvTripBaby.setOnClickListener(mCallback93);
            this.cvTripDaily.setOnClickListener(mCallback91);
            this.cvTripFamily.setOnClickListener(mCallback92);
            this.cvTripGetaway.setOnClickListener(mCallback90);
            this.cvTripOther.setOnClickListener(mCallback95);
            this.cvTripPets.setOnClickListener(mCallback94);
            this.cvTripSelectPhotos.setOnClickListener(mCallback88);
            this.cvTripTravel.setOnClickListener(mCallback89);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each tag maps to one fragment call. Tags outside 1 to 8 match no case and do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.ui.tripstart.TripStartFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // If the fragment is null, the click is dropped and not retried later.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // Tag 1 is the only case that does not pass a category, because it comes from
                    // the select photos card.
                    fragment.onSelectPhotos();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.ui.tripstart.TripStartFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // The category number is one less than the tag, so tag 2 from the travel card
                    // passes 1.
                    fragment.onClickTripCategory(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.ui.tripstart.TripStartFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickTripCategory(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.ui.tripstart.TripStartFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickTripCategory(3);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.ui.tripstart.TripStartFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickTripCategory(4);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.ui.tripstart.TripStartFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickTripCategory(5);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.ui.tripstart.TripStartFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickTripCategory(6);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.ui.tripstart.TripStartFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // Tag 8 from the other card passes the highest category, 7.
                    fragment.onClickTripCategory(7);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
