/*
 * Abstract binding for fragment_trip_start that exposes the trip start screen's views: eight
 * cards, three guidelines, six icons, a prompt text and a border view. It also holds a
 * TripStartFragment view model and declares setViewModel for the concrete subclass. That subclass,
 * TripStartScreenBinding, wires the cards' clicks to the fragment. The static inflate methods
 * create the concrete binding through the data binding library.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import app.resources6.LayoutIds;
import com.evrolor.talretor.ui.tripstart.TripStartFragment;

public abstract class TripStartFragmentBinding extends ViewDataBinding {





    @NonNull
    public final CardView babyCard;
    @NonNull
    public final CardView dailyCard;
    @NonNull
    public final CardView familyCard;
    @NonNull
    public final CardView getawayCard;
    @NonNull
    public final CardView otherCard;
    @NonNull
    public final CardView petsCard;
    /**
     * In TripStartScreenBinding its clicks reach onCreateClicked, while the other seven cards each
     * pass a category to onCategorySelected.
     */
    @NonNull
    public final CardView nextButtonCard;
    @NonNull
    public final CardView travelCard;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final AppCompatImageView cloudIcon;
    @NonNull
    public final AppCompatImageView gphotoIcon;
    @NonNull
    public final AppCompatImageView photoIcon;
    @NonNull
    public final AppCompatImageView instaIcon;
    @NonNull
    public final AppCompatImageView facebookIcon;
    @NonNull
    public final AppCompatImageView photosIcon;
    @NonNull
    public final TextView chooseCategoryText;
    @NonNull
    public final View borderView;
    /**
     * Read by the subclass on each click. Set it through setViewModel so the binding marks a dirty
     * bit and notifies observers; a direct assignment does neither.
     */
    @Nullable
    public TripStartFragment mViewModel;



    /**
     * Parameters are positional: a subclass must pass each view in exactly this order, because
     * views of one type are interchangeable to the compiler and a swap would compile silently.
     */
    public TripStartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView babyCard
        , CardView dailyCard
        , CardView familyCard
        , CardView getawayCard
        , CardView otherCard
        , CardView petsCard
        , CardView nextButtonCard
        , CardView travelCard
        , Guideline startGuideline
        , Guideline endGuideline
        , Guideline centerGuideline
        , AppCompatImageView cloudIcon
        , AppCompatImageView gphotoIcon
        , AppCompatImageView photoIcon
        , AppCompatImageView instaIcon
        , AppCompatImageView facebookIcon
        , AppCompatImageView photosIcon
        , TextView chooseCategoryText
        , View borderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.babyCard = babyCard;
        this.dailyCard = dailyCard;
        this.familyCard = familyCard;
        this.getawayCard = getawayCard;
        this.otherCard = otherCard;
        this.petsCard = petsCard;
        this.nextButtonCard = nextButtonCard;
        this.travelCard = travelCard;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.centerGuideline = centerGuideline;
        this.cloudIcon = cloudIcon;
        this.gphotoIcon = gphotoIcon;
        this.photoIcon = photoIcon;
        this.instaIcon = instaIcon;
        this.facebookIcon = facebookIcon;
        this.photosIcon = photosIcon;
        this.chooseCategoryText = chooseCategoryText;
        this.borderView = borderView;
    }
    /**
     * The subclass stores the fragment, sets a dirty bit, notifies observers and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable TripStartFragment viewModel);


    @NonNull
    public static TripStartFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Calls the four-argument overload with a null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static TripStartFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires that the binding created for fragment_trip_start extends this class;
        // otherwise a ClassCastException is thrown.
        return (TripStartFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_trip_start, root, attachToRoot, component);
    }
}
