/*
 * Holds typed references to the views of the fragment_map layout and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. The overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent() to their twin. Each factory ends
 * in the data binding library, which builds the concrete binding and returns it cast to this type.
 * The constructor stores each view once in a final field, so the view set is fixed for the
 * binding's whole life.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evrolor.talretor.R;

/**
 * Abstract: a concrete subclass finds the views and passes them to the protected constructor.
 */
public abstract class FragmentMapBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btnSaveLocation;
    @NonNull
    public final FloatingActionButton fabChangeMapType;
    @NonNull
    public final FloatingActionButton fabFocusLocation;
    /**
     * Nested binding for the included entry-preview card, not a plain view.
     */
    @NonNull
    public final CardEntryPreviewBinding incEntryPreview;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RelativeLayout rlEntryPreview;
    @NonNull
    public final RelativeLayout rlSearchViewBg;
    @NonNull
    public final RecyclerView rvSearchResult;
    @NonNull
    public final Toolbar toolbarSearch;
    @NonNull
    public final Toolbar toolbarView;
    @NonNull
    public final TextView tvLongTapPin;

    /**
     * _localFieldCount tells the base class how many observable local fields the concrete subclass
     * tracks.
     */
    protected FragmentMapBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RelativeLayout btnSaveLocation, FloatingActionButton fabChangeMapType, FloatingActionButton fabFocusLocation, CardEntryPreviewBinding incEntryPreview, MapView mapView, RelativeLayout rlEntryPreview, RelativeLayout rlSearchViewBg, RecyclerView rvSearchResult, Toolbar toolbarSearch, Toolbar toolbarView, TextView tvLongTapPin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSaveLocation = btnSaveLocation;
        this.fabChangeMapType = fabChangeMapType;
        this.fabFocusLocation = fabFocusLocation;
        this.incEntryPreview = incEntryPreview;
        // Makes this binding the container of the included binding, so the child's rebind requests
        // go through this binding rather than being scheduled on their own.
        setContainedBinding(this.incEntryPreview);
        this.mapView = mapView;
        this.rlEntryPreview = rlEntryPreview;
        this.rlSearchViewBg = rlSearchViewBg;
        this.rvSearchResult = rvSearchResult;
        this.toolbarSearch = toolbarSearch;
        this.toolbarView = toolbarView;
        this.tvLongTapPin = tvLongTapPin;
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
    {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable DataBindingComponent paramDataBindingComponent)
    {
        // With no parent and attach false, the root is not added to any ViewGroup, and the caller
        // must attach it.
        return (FragmentMapBinding)DataBindingUtil.inflate(paramLayoutInflater, R.layout.fragment_map, null, false, paramDataBindingComponent);
    }
    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
    {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable DataBindingComponent paramDataBindingComponent)
    {
        // When paramBoolean is true, the inflated root is added to paramViewGroup, which then must
        // not be null.
        return (FragmentMapBinding)DataBindingUtil.inflate(paramLayoutInflater, R.layout.fragment_map, paramViewGroup, paramBoolean, paramDataBindingComponent);
    }
    public static FragmentMapBinding bind(@NonNull View paramView)
    {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMapBinding bind(@NonNull View paramView, @Nullable DataBindingComponent paramDataBindingComponent)
    {
        // The view passed in must come from fragment_map, because the result is cast to this
        // layout's binding type.
        return (FragmentMapBinding)bind(paramDataBindingComponent, paramView, R.layout.fragment_map);
    }
}
