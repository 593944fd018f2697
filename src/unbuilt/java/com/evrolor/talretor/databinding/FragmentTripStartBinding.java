/*
 * Declares the typed view holder for the trip start layout, fragment_trip_start. The constructor
 * receives nineteen views and keeps each in a public final field: six custom-font labels, eight
 * cards, three guidelines, a text label and a plain view. A protected TripStartFragment reference
 * is readable through getFragment, while setFragment is left for a subclass. Static inflate
 * overloads delegate to DataBindingUtil with the layout id and fill in the default component when
 * the caller gives none. bind wraps a view that was already inflated from that layout.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.tripstart.TripStartFragment;

/**
 * Views are public so callers can reach them directly. Being final, each field refers to the same
 * view for the life of the binding.
 */
public abstract class FragmentTripStartBinding extends ViewDataBinding {
    @NonNull
    public final CustomFontTextView cftvCloud;
    @NonNull
    public final CustomFontTextView cftvFacebook;
    @NonNull
    public final CustomFontTextView cftvGphoto;
    @NonNull
    public final CustomFontTextView cftvInsta;
    @NonNull
    public final CustomFontTextView cftvPhoto;
    @NonNull
    public final CustomFontTextView cftvPhotos;
    @NonNull
    public final CardView cvTripBaby;
    @NonNull
    public final CardView cvTripDaily;
    @NonNull
    public final CardView cvTripFamily;
    @NonNull
    public final CardView cvTripGetaway;
    @NonNull
    public final CardView cvTripOther;
    @NonNull
    public final CardView cvTripPets;
    /**
     * This card starts photo selection, while the other seven cards each report a trip category
     * through the subclass's click routing.
     */
    @NonNull
    public final CardView cvTripSelectPhotos;
    @NonNull
    public final CardView cvTripTravel;
    @NonNull
    public final Guideline guideTripCenter;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final TextView tvChooseCategory;
    @NonNull
    public final View vBoarder;
    /**
     * This is the target of every card click. It stays null until setFragment runs, and clicks are
     * ignored while it is null.
     */
    @Bindable
    protected TripStartFragment mFragment;

    /**
     * _localFieldCount is the number of observable fields ViewDataBinding tracks. Views are
     * assigned positionally, so the caller must pass all nineteen in exactly this parameter order.
     */
    protected FragmentTripStartBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            CustomFontTextView cftvCloud, CustomFontTextView cftvFacebook, CustomFontTextView cftvGphoto,
            CustomFontTextView cftvInsta, CustomFontTextView cftvPhoto, CustomFontTextView cftvPhotos,
            CardView cvTripBaby, CardView cvTripDaily, CardView cvTripFamily, CardView cvTripGetaway,
            CardView cvTripOther, CardView cvTripPets, CardView cvTripSelectPhotos, CardView cvTripTravel,
            Guideline guideTripCenter, Guideline guidelineEnd, Guideline guidelineStart, TextView tvChooseCategory,
            View vBoarder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cftvCloud = cftvCloud;
        this.cftvFacebook = cftvFacebook;
        this.cftvGphoto = cftvGphoto;
        this.cftvInsta = cftvInsta;
        this.cftvPhoto = cftvPhoto;
        this.cftvPhotos = cftvPhotos;
        this.cvTripBaby = cvTripBaby;
        this.cvTripDaily = cvTripDaily;
        this.cvTripFamily = cvTripFamily;
        this.cvTripGetaway = cvTripGetaway;
        this.cvTripOther = cvTripOther;
        this.cvTripPets = cvTripPets;
        this.cvTripSelectPhotos = cvTripSelectPhotos;
        this.cvTripTravel = cvTripTravel;
        this.guideTripCenter = guideTripCenter;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.tvChooseCategory = tvChooseCategory;
        this.vBoarder = vBoarder;
    }

    /**
     * The subclass stores the fragment, sets a dirty bit and requests a rebind. Null is accepted.
     */
    public abstract void setFragment(@Nullable TripStartFragment fragment);

    /**
     * Returns null until setFragment has been called with a fragment.
     */
    @Nullable
    public TripStartFragment getFragment() {
        return mFragment;
    }

    /**
     * Convenience overload that uses the default component. When attachToRoot is true, the
     * inflated tree is added to root.
     */
    @NonNull
    public static FragmentTripStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTripStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library picks the concrete binding for the layout id, and the cast narrows its
        // generic result.
        return (FragmentTripStartBinding)DataBindingUtil.<FragmentTripStartBinding>inflate(inflater, R.layout.fragment_trip_start, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent is given, so the root is neither attached nor given layout params from a
     * container.
     */
    @NonNull
    public static FragmentTripStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTripStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTripStartBinding)DataBindingUtil.<FragmentTripStartBinding>inflate(inflater, R.layout.fragment_trip_start, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from fragment_trip_start, using the default component.
     */
    public static FragmentTripStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTripStartBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id so the library knows which binding to build around the view.
        return (FragmentTripStartBinding)bind(bindingComponent, view, R.layout.fragment_trip_start);
    }
}
