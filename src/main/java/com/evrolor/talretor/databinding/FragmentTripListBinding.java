/*
 * Describes the trip list screen's layout to Java code: the constructor keeps one final reference
 * per view with an id, and holds the screen's bound variables (fragment, filter type, keyword,
 * search and profile flags, dominant colour). Callers get an instance from an inflate or bind
 * factory, then push values in through the abstract setters. A concrete subclass implements those
 * setters and turns the values into view updates. The getters only return what the setters last
 * stored, so they stay at Java defaults (null, false, 0) until a setter runs.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.triplist.TripListFilterType;
import com.evrolor.talretor.ui.triplist.TripListFragment;

/**
 * Abstract so that layout logic lives in a subclass; code outside only sees typed view fields,
 * variable setters and the static factories below.
 */
public abstract class FragmentTripListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flFakeArea;

    @NonNull
    public final ConstraintLayout flToolbarArea;

    /**
     * Binding of the included layout rather than a plain view, so its own views are reached
     * through this object's fields.
     */
    @NonNull
    public final ViewInfoBinding include;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RelativeLayout rlEmpty;

    @NonNull
    public final RelativeLayout rlFollowingTrips;

    @NonNull
    public final RelativeLayout rlMyTrips;

    @NonNull
    public final RelativeLayout rlToolbarSearch;

    @NonNull
    public final RelativeLayout rlTripLoading;

    @NonNull
    public final RecyclerView rvTripList;

    @NonNull
    public final Toolbar toolbarSearch;

    @NonNull
    public final AppCompatTextView tvFollowingTrips;

    @NonNull
    public final TextView tvLoadingProgress;

    @NonNull
    public final AppCompatTextView tvMyTrips;

    @Bindable
    protected TripListFragment mFragment;

    @Bindable
    protected TripListFilterType mFilterType;

    @Bindable
    protected String mKeyword;

    @Bindable
    protected boolean mIsSearch;

    @Bindable
    protected int mDominantColor;

    @Bindable
    protected boolean mIsMyOwnProfile;

    /**
     * Receives the views already located in the inflated hierarchy and only stores them; the local
     * field count is passed through to the base class unchanged.
     */
    protected FragmentTripListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flFakeArea, ConstraintLayout flToolbarArea, ViewInfoBinding include,
        ProgressBar pbLoading, RelativeLayout rlEmpty, RelativeLayout rlFollowingTrips,
        RelativeLayout rlMyTrips, RelativeLayout rlToolbarSearch, RelativeLayout rlTripLoading,
        RecyclerView rvTripList, Toolbar toolbarSearch, AppCompatTextView tvFollowingTrips,
        TextView tvLoadingProgress, AppCompatTextView tvMyTrips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFakeArea = flFakeArea;
        this.flToolbarArea = flToolbarArea;
        this.include = include;
        // Registers the included binding as a child of this one, so it is managed together with
        // this binding instead of being left unbound.
        setContainedBinding(this.include);
        this.pbLoading = pbLoading;
        this.rlEmpty = rlEmpty;
        this.rlFollowingTrips = rlFollowingTrips;
        this.rlMyTrips = rlMyTrips;
        this.rlToolbarSearch = rlToolbarSearch;
        this.rlTripLoading = rlTripLoading;
        this.rvTripList = rvTripList;
        this.toolbarSearch = toolbarSearch;
        this.tvFollowingTrips = tvFollowingTrips;
        this.tvLoadingProgress = tvLoadingProgress;
        this.tvMyTrips = tvMyTrips;
    }

    /**
     * Implemented by the subclass, which is expected to store the value in mFragment; getFragment
     * returns null until this has been called.
     */
    public abstract void setFragment(@Nullable TripListFragment fragment);

    @Nullable
    public TripListFragment getFragment() {
        return mFragment;
    }

    public abstract void setFilterType(@Nullable TripListFilterType filterType);

    @Nullable
    public TripListFilterType getFilterType() {
        return mFilterType;
    }

    public abstract void setKeyword(@Nullable String keyword);

    @Nullable
    public String getKeyword() {
        return mKeyword;
    }

    /**
     * Primitive parameter, so unlike the object-typed variables this flag cannot be cleared to
     * null; before the first call getIsSearch reports false.
     */
    public abstract void setIsSearch(boolean isSearch);

    public boolean getIsSearch() {
        return mIsSearch;
    }

    public abstract void setDominantColor(int dominantColor);

    public int getDominantColor() {
        return mDominantColor;
    }

    public abstract void setIsMyOwnProfile(boolean isMyOwnProfile);

    public boolean getIsMyOwnProfile() {
        return mIsMyOwnProfile;
    }

    /**
     * Uses the process-wide default binding component; with attachToRoot true the layout is added
     * to root as its child.
     */
    @NonNull
    public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast narrows the generic result to this abstract type; the instance itself comes
        // from the layout resource fragment_trip_list.
        return (FragmentTripListBinding)DataBindingUtil.<FragmentTripListBinding>inflate(inflater, R.layout.fragment_trip_list, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view is left detached and its layout params are not
     * resolved against any container.
     */
    @NonNull
    public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTripListBinding)DataBindingUtil.<FragmentTripListBinding>inflate(inflater, R.layout.fragment_trip_list, null, false, bindingComponent);
    }

    /**
     * Wraps an already inflated view instead of inflating a new one; the view should be the root
     * of the fragment_trip_list layout.
     */
    public static FragmentTripListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTripListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTripListBinding)bind(bindingComponent, view, R.layout.fragment_trip_list);
    }
}
