/*
 * Declares the typed binding for the card_entry_flight layout: four final view references (two
 * guidelines, a plain View and a ConstraintLayout) that a subclass passes in through the protected
 * constructor, plus static inflate and bind factories. Every factory overload ends in
 * DataBindingUtil with R.layout.card_entry_flight, filling in the default DataBindingComponent
 * when the caller gives none, and returns the result typed as this class.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public abstract class CardEntryFlightBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final View incViewFlight;

    @NonNull
    public final ConstraintLayout llCardEntryFlight;

    /**
     * Only subclasses can call this; the view arguments are stored as given and _localFieldCount
     * goes to the base class unchanged.
     */
    protected CardEntryFlightBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Guideline guidelineEnd, Guideline guidelineStart, View incViewFlight,
        ConstraintLayout llCardEntryFlight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.incViewFlight = incViewFlight;
        this.llCardEntryFlight = llCardEntryFlight;
    }

    @NonNull
    public static CardEntryFlightBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so the four-argument overload is the
        // single inflation path for this signature.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardEntryFlightBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true the inflated card is added to root; when it is false, root
        // only supplies layout parameters.
        return DataBindingUtil.<CardEntryFlightBinding>inflate(inflater, R.layout.card_entry_flight, root, attachToRoot, component);
    }

    @NonNull
    public static CardEntryFlightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardEntryFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passes a null parent and false, so the card is not attached and the root element's XML
        // layout parameters are not resolved against any parent.
        return DataBindingUtil.<CardEntryFlightBinding>inflate(inflater, R.layout.card_entry_flight, null, false, component);
    }

    public static CardEntryFlightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardEntryFlightBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only when view belongs to card_entry_flight; the layout id is passed so
        // the base class can pick the matching binding.
        return (CardEntryFlightBinding) bind(component, view, R.layout.card_entry_flight);
    }
}
