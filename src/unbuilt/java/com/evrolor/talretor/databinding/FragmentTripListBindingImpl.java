/*
 * Binds a trip-list screen layout to six inputs: own-profile flag, fragment, filter type, search
 * flag, keyword and dominant colour. Each setter stores its value, sets one bit in mDirtyFlags and
 * asks for a rebind. executeBindings later reads and clears those bits and recomputes only the
 * view properties that depend on them, using higher bits to choose which branch of each
 * conditional to load. Clicks on the two tabs and the search toolbar reach
 * _internalCallbackOnClick, which forwards to whatever fragment is set at click time. The included
 * info view is refreshed from here and bound in the same pass.
 */
package com.evrolor.talretor.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.triplist.TripListFilterType;

public class FragmentTripListBindingImpl extends FragmentTripListBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    /**
     * Describes one included layout: the container at slot 7 holds view_info, and its binding is
     * stored at slot 8 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots 9 to 14, so mapBindings can
     * still find those views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots in total: 0 is the root, 1 to 7 are tagged views in the layout, 8 is the
        // include, and 9 to 14 come from sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(7, 
            new String[] {"view_info"},
            new int[] {8},
            new int[] {R.layout.view_info});
        // These views are only looked up, never written by executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar_search, 9);
        sViewsWithIds.put(R.id.fl_fake_area, 10);
        sViewsWithIds.put(R.id.rv_trip_list, 11);
        sViewsWithIds.put(R.id.rl_trip_loading, 12);
        sViewsWithIds.put(R.id.pb_loading, 13);
        sViewsWithIds.put(R.id.tv_loading_progress, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Each callback carries a source id (1, 2 or 3) that _internalCallbackOnClick switches on; the
     * number in the field name does not match that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the inflated view tree and returns the 15-slot array that the private
     * constructor unpacks.
     */
    public FragmentTripListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTripListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields; the only one is the include binding,
        // watched as local field 0 in onFieldChange. Casts must follow the slot layout given by
        // sIncludes and sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.evrolor.talretor.databinding.ViewInfoBinding) bindings[8]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Tags were only needed by mapBindings to find the bound views, so they are cleared once
        // the views are held in fields.
        this.flToolbarArea.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlEmpty.setTag(null);
        this.rlFollowingTrips.setTag(null);
        this.rlMyTrips.setTag(null);
        this.toolbarSearch.setTag(null);
        this.tvFollowingTrips.setTag(null);
        this.tvMyTrips.setTag(null);
        // Lets the binding be looked up again later from its root view.
        setRootTag(root);
        // listeners
        mCallback19 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 2);
        // Callbacks are built once here but attached to views only in executeBindings, when the
        // invalidate-all bit 0x80 is set.
        mCallback20 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 3);
        mCallback18 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        // Starts from a full rebind so that every view, including the click listeners, is set on
        // the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Bit 0x80 means everything is stale; every mask tested in executeBindings includes it, so all
     * views are recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing, because 0x80 already covers every other
                // input bit.
                mDirtyFlags = 0x80L;
        }
        include.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work pending if this binding has any dirty bit or the included binding still has its
     * own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to the typed setter, returning false for ids this layout
     * does not declare. The Boolean and Integer values are unboxed, so passing null for ids 7, 47
     * or 14 throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setIsMyOwnProfile((Boolean) variable);
        }
        else if (58 == variableId) {
            setFragment((com.evrolor.talretor.ui.triplist.TripListFragment) variable);
        }
        else if (35 == variableId) {
            setFilterType((com.evrolor.talretor.ui.triplist.TripListFilterType) variable);
        }
        else if (47 == variableId) {
            setIsSearch((Boolean) variable);
        }
        else if (21 == variableId) {
            setKeyword((String) variable);
        }
        else if (14 == variableId) {
            setDominantColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its own dirty bit under the lock,
     * notify observers of the property, then schedule a rebind.
     */
    @Override
    public void setIsMyOwnProfile(boolean IsMyOwnProfile) {
        this.mIsMyOwnProfile = IsMyOwnProfile;
        synchronized(this) {
            // Bit 0x2 drives only the "my trips" versus "trips" label, because only mask 0x82
            // reads it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x4 appears in no mask in executeBindings, so changing the fragment redraws nothing;
     * clicks read mFragment when they happen.
     */
    @Override
    public void setFragment(@Nullable com.evrolor.talretor.ui.triplist.TripListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives the tab colours, typefaces and borders through masks 0x88 and 0xc8.
     */
    @Override
    public void setFilterType(@Nullable com.evrolor.talretor.ui.triplist.TripListFilterType FilterType) {
        this.mFilterType = FilterType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Bits 0x10 and 0x20 (search flag and keyword) share mask 0xb0, which recomputes the info icon
     * and text.
     */
    @Override
    public void setIsSearch(boolean IsSearch) {
        this.mIsSearch = IsSearch;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setKeyword(@Nullable String Keyword) {
        this.mKeyword = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x40 feeds the toolbar background (mask 0xc0) and the colour choices of both tabs (mask
     * 0xc8).
     */
    @Override
    public void setDominantColor(int DominantColor) {
        this.mDominantColor = DominantColor;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included binding observes with the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the include binding; returning true tells the base class a rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.evrolor.talretor.databinding.ViewInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.evrolor.talretor.databinding.ViewInfoBinding Include, int fieldId) {
        // Field id 0 stands for a change to any property of the include. It is recorded as bit
        // 0x1, which no mask in executeBindings tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Recomputes dependent values and then pushes them to the views. The low byte holds input
     * bits; larger bits are added locally to record which side of a conditional is needed, so only
     * that side's resource is loaded.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringInResourcesMainTrips = null;
        boolean isMyOwnProfile = mIsMyOwnProfile;
        com.evrolor.talretor.ui.triplist.TripListFilterType filterType = mFilterType;
        boolean filterTypeFollowingTrips = false;
        boolean filterTypeMyTrips = false;
        java.lang.String filterTypeFollowingTripsBoldNormal = null;
        java.lang.String filterTypeMyTripsBoldNormal = null;
        boolean isSearch = mIsSearch;
        java.lang.String keyword = mKeyword;
        int dominantColor = mDominantColor;
        boolean dominantColor0 = false;
        boolean notDominantColor0 = false;
        boolean keywordAndroidTextTextUtilsIsEmptyKeyword = false;
        boolean isSearchKeywordNotEmpty = false;
        int followingTripsSelectedColor = 0;
        int followingTripsUnselectedColor = 0;
        int myTripsSelectedColor = 0;
        int myTripsUnselectedColor = 0;
        android.graphics.drawable.Drawable followingTripsBorder = null;
        android.graphics.drawable.Drawable myTripsBorder = null;
        int followingTripsTextColor = 0;
        int myTripsTextColor = 0;
        android.graphics.drawable.Drawable followingTripsBackground = null;
        android.graphics.drawable.Drawable myTripsBackground = null;
        int toolbarAreaColor = 0;
        java.lang.String infoIcon = null;
        java.lang.String javaLangStringInResourcesExploreNoTripsKeyword = null;
        java.lang.String infoText = null;

        // Runs only when the own-profile flag changed or on a full rebind; the label string comes
        // from the tab's resources.
        if ((dirtyFlags & 0x82L) != 0) {
                if((dirtyFlags & 0x82L) != 0) {
                    if(isMyOwnProfile) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // read isMyOwnProfile ? R.string.main_my_trips : R.string.main_trips
                javaLangStringInResourcesMainTrips = ((isMyOwnProfile) ? (tvMyTrips.getResources().getString(R.string.main_my_trips)) : (tvMyTrips.getResources().getString(R.string.main_trips)));
        }
        // For example, with filterType MY_TRIPS this sets 0x20000000 and 0x8000000000 (selected
        // colour and border for "my trips") and 0x1000 (unselected colour for "following"). A null
        // filterType matches neither constant, so both tabs are treated as unselected.
        if ((dirtyFlags & 0xc8L) != 0) {
                // read filterType == TripListFilterType.FOLLOWING_TRIPS
                filterTypeFollowingTrips = (filterType) == (TripListFilterType.FOLLOWING_TRIPS);
                // read filterType == TripListFilterType.MY_TRIPS
                filterTypeMyTrips = (filterType) == (TripListFilterType.MY_TRIPS);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(filterTypeFollowingTrips) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                // Mask 0x88 (filter change or full rebind) controls only the typefaces, so a
                // colour-only change skips them.
                if((dirtyFlags & 0x88L) != 0) {
                    if(filterTypeFollowingTrips) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                if((dirtyFlags & 0x88L) != 0) {
                    if(filterTypeMyTrips) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(filterTypeMyTrips) {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                if((dirtyFlags & 0x88L) != 0) {
                    // read filterType == TripListFilterType.FOLLOWING_TRIPS ? "bold" : "normal"
                    filterTypeFollowingTripsBoldNormal = ((filterTypeFollowingTrips) ? ("bold") : ("normal"));
                    // read filterType == TripListFilterType.MY_TRIPS ? "bold" : "normal"
                    filterTypeMyTripsBoldNormal = ((filterTypeMyTrips) ? ("bold") : ("normal"));
                }
        }
        // Bit 0x800000000 is set only when searching, so the keyword is checked for emptiness only
        // in that case.
        if ((dirtyFlags & 0xb0L) != 0) {
                if(isSearch) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
        }
        // Non-zero dominantColor means a coloured header, which flips later choices to the white
        // and dark-border variants.
        if ((dirtyFlags & 0xc0L) != 0) {
                // read dominantColor != 0
                dominantColor0 = (dominantColor) != (0);
                if((dirtyFlags & 0xc0L) != 0) {
                    if(dominantColor0) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
        }
        if ((dirtyFlags & 0x800000000L) != 0) {
                // read !TextUtils.isEmpty(keyword)
                keywordAndroidTextTextUtilsIsEmptyKeyword = !TextUtils.isEmpty(keyword);
        }
        // Tests the six branch bits that ask for a tab colour or border. For example, with
        // MY_TRIPS and dominantColor 0, myTripsSelectedColor becomes black_common, myTripsBorder
        // becomes bg_bottom_border and followingTripsUnselectedColor becomes disabled_color.
        if ((dirtyFlags & 0xa030003000L) != 0) {
                // read dominantColor == 0
                notDominantColor0 = (dominantColor) == (0);
                // Each check below records which resource variant the later lookup needs, and uses
                // the same bit as that lookup.
                if((dirtyFlags & 0x2000L) != 0) {
                    if(notDominantColor0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x20000000L) != 0) {
                    if(notDominantColor0) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x2000000000L) != 0) {
                    if(notDominantColor0) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x10000000L) != 0) {
                    if(notDominantColor0) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x8000000000L) != 0) {
                    if(notDominantColor0) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if((dirtyFlags & 0x1000L) != 0) {
                    if(notDominantColor0) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                // The colour for a tab is resolved against that tab's own view, so its context and
                // theme are used.
                if((dirtyFlags & 0x2000L) != 0) {
                    // read dominantColor == 0 ? R.color.black_common : R.color.white
                    followingTripsSelectedColor = ((notDominantColor0) ? (getColorFromResource(tvFollowingTrips, R.color.black_common)) : (getColorFromResource(tvFollowingTrips, R.color.white)));
                }
                if((dirtyFlags & 0x20000000L) != 0) {
                    // read dominantColor == 0 ? R.color.black_common : R.color.white
                    myTripsSelectedColor = ((notDominantColor0) ? (getColorFromResource(tvMyTrips, R.color.black_common)) : (getColorFromResource(tvMyTrips, R.color.white)));
                }
                if((dirtyFlags & 0x2000000000L) != 0) {
                    // read dominantColor == 0 ? R.drawable.bg_bottom_border : R.drawable.bg_bottom_border_dark
                    followingTripsBorder = ((notDominantColor0) ? (getDrawableFromResource(tvFollowingTrips, R.drawable.bg_bottom_border)) : (getDrawableFromResource(tvFollowingTrips, R.drawable.bg_bottom_border_dark)));
                }
                if((dirtyFlags & 0x10000000L) != 0) {
                    // read dominantColor == 0 ? R.color.disabled_color : R.color.white_50
                    myTripsUnselectedColor = ((notDominantColor0) ? (getColorFromResource(tvMyTrips, R.color.disabled_color)) : (getColorFromResource(tvMyTrips, R.color.white_50)));
                }
                if((dirtyFlags & 0x8000000000L) != 0) {
                    // read dominantColor == 0 ? R.drawable.bg_bottom_border : R.drawable.bg_bottom_border_dark
                    myTripsBorder = ((notDominantColor0) ? (getDrawableFromResource(tvMyTrips, R.drawable.bg_bottom_border)) : (getDrawableFromResource(tvMyTrips, R.drawable.bg_bottom_border_dark)));
                }
                if((dirtyFlags & 0x1000L) != 0) {
                    // read dominantColor == 0 ? R.color.disabled_color : R.color.white_50
                    followingTripsUnselectedColor = ((notDominantColor0) ? (getColorFromResource(tvFollowingTrips, R.color.disabled_color)) : (getColorFromResource(tvFollowingTrips, R.color.white_50)));
                }
        }
        // Picks the selected or unselected colour per tab. Only the selected tab gets a border;
        // the other gets a null background.
        if ((dirtyFlags & 0xc8L) != 0) {
                // the selected tab gets the highlight color and the bottom border
                followingTripsTextColor = ((filterTypeFollowingTrips) ? (followingTripsSelectedColor) : (followingTripsUnselectedColor));
                myTripsTextColor = ((filterTypeMyTrips) ? (myTripsSelectedColor) : (myTripsUnselectedColor));
                followingTripsBackground = ((filterTypeFollowingTrips) ? (followingTripsBorder) : (null));
                myTripsBackground = ((filterTypeMyTrips) ? (myTripsBorder) : (null));
        }
        // A non-zero dominant colour is used directly as the toolbar colour. Zero falls back to
        // the white resource.
        if ((dirtyFlags & 0xc0L) != 0) {
                // read dominantColor != 0 ? dominantColor : R.color.white
                toolbarAreaColor = ((dominantColor0) ? (dominantColor) : (getColorFromResource(flToolbarArea, R.color.white)));
        }
        // Both conditions must hold: with isSearch true and keyword "lake" the star icon is
        // chosen. If isSearch is false or the keyword is null or empty, the search icon is chosen
        // instead.
        if ((dirtyFlags & 0xb0L) != 0) {
                // read isSearch ? !TextUtils.isEmpty(keyword) : false
                isSearchKeywordNotEmpty = ((isSearch) ? (keywordAndroidTextTextUtilsIsEmptyKeyword) : (false));
                if((dirtyFlags & 0xb0L) != 0) {
                    if(isSearchKeywordNotEmpty) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // read isSearch && !TextUtils.isEmpty(keyword) ? R.string.icon_star : R.string.icon_rounded_search_streamline
                infoIcon = ((isSearchKeywordNotEmpty) ? (getRoot().getResources().getString(R.string.icon_star)) : (getRoot().getResources().getString(R.string.icon_rounded_search_streamline)));
        }
        // Bit 0x800 is set only when searching with a non-empty keyword, so the keyword is
        // formatted into the message only then.
        if ((dirtyFlags & 0x800L) != 0) {
                // read R.string.explore_no_trips with keyword
                javaLangStringInResourcesExploreNoTripsKeyword = getRoot().getResources().getString(R.string.explore_no_trips, keyword);
        }
        // The empty-state text follows the same condition as the icon: the formatted search
        // message or the profile's empty-list text.
        if ((dirtyFlags & 0xb0L) != 0) {
                // read isSearch && !TextUtils.isEmpty(keyword) ? R.string.explore_no_trips : R.string.profile_user_empty_journis
                infoText = ((isSearchKeywordNotEmpty) ? (javaLangStringInResourcesExploreNoTripsKeyword) : (getRoot().getResources().getString(R.string.profile_user_empty_journis)));
        }
        // The colour int is wrapped in a drawable because the background setter takes a Drawable.
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.flToolbarArea, androidx.databinding.adapters.Converters.convertColorToDrawable(toolbarAreaColor));
        }
        // Typeface names are passed as the strings "bold" or "normal" to the common adapter.
        if ((dirtyFlags & 0x88L) != 0) {
            com.evrolor.common.utils.CommonBindingAdaptersUtil.setTypeface(this.tvFollowingTrips, filterTypeFollowingTripsBoldNormal);
            com.evrolor.common.utils.CommonBindingAdaptersUtil.setTypeface(this.tvMyTrips, filterTypeMyTripsBoldNormal);
        }
        // Colour and background are applied together per tab, so both tabs switch in the same
        // pass.
        if ((dirtyFlags & 0xc8L) != 0) {
            this.tvFollowingTrips.setTextColor(followingTripsTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvFollowingTrips, followingTripsBackground);
            this.tvMyTrips.setTextColor(myTripsTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvMyTrips, myTripsBackground);
        }
        // Only the "my trips" label depends on the profile flag; the other tab text is fixed in
        // the layout.
        if ((dirtyFlags & 0x82L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyTrips, javaLangStringInResourcesMainTrips);
        }
        // Pushes icon and text into the included info view. They are drawn by the
        // executeBindingsOn call at the end of this method.
        if ((dirtyFlags & 0xb0L) != 0) {
            this.include.setInfoIcon(infoIcon);
            this.include.setInfoText(infoText);
        }
        // Listeners are attached only on a full rebind, since they never change after
        // construction.
        if ((dirtyFlags & 0x80L) != 0) {
            this.rlFollowingTrips.setOnClickListener(mCallback19);
            this.rlMyTrips.setOnClickListener(mCallback18);
            this.toolbarSearch.setOnClickListener(mCallback20);
        }
        // Runs the included binding's pending work within this pass, after its new values are set.
        executeBindingsOn(include);
    }

    /**
     * Receives clicks from the three callbacks, keyed by source id. The fragment is read once into
     * a local, and a null fragment makes every click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.evrolor.talretor.ui.triplist.TripListFragment fragment = mFragment;


        switch(sourceId) {
            // Id 2 belongs to the "following" tab and reloads the list with FOLLOWING_TRIPS.
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.loadTripList(TripListFilterType.FOLLOWING_TRIPS);
                }
                break;
            }
            // Id 3 belongs to the search toolbar and hands control to the fragment's toolbar
            // handler.
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onToolbarClick();
                }
                break;
            }
            // Id 1 belongs to the "my trips" tab and reloads the list with MY_TRIPS.
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.loadTripList(TripListFilterType.MY_TRIPS);
                }
                break;
            }
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll call replaces this with 0x80
     * before any binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
