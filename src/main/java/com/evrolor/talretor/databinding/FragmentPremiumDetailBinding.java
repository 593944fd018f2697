/*
 * Holds the views of the premium detail layout: the two linear layouts and the toolbar are final
 * fields that the constructor sets once. Callers get an instance only through the static
 * factories. Every inflate overload ends in DataBindingUtil.inflate with the
 * fragment_premium_detail layout, and every bind overload ends in ViewDataBinding.bind with that
 * same layout, so the data binding library chooses the concrete subclass, not the caller.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public abstract class FragmentPremiumDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llPremiumDetails;

    @NonNull
    public final LinearLayout llPremiumSummary;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Protected so that only a subclass can supply the views it has looked up; _localFieldCount is
     * passed to ViewDataBinding unchanged.
     */
    protected FragmentPremiumDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llPremiumDetails, LinearLayout llPremiumSummary, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llPremiumDetails = llPremiumDetails;
        this.llPremiumSummary = llPremiumSummary;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentPremiumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Overloads that take no component fall back to DataBindingUtil.getDefaultComponent(), so
        // the inflate paths differ only in how the parent is handled.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPremiumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentPremiumDetailBinding>inflate(inflater, R.layout.fragment_premium_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPremiumDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPremiumDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return DataBindingUtil.<FragmentPremiumDetailBinding>inflate(inflater, R.layout.fragment_premium_detail, null, false, component);
    }

    public static FragmentPremiumDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPremiumDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id tells the library which binding to build for the view, which is why the
        // result can be cast to this type.
        return (FragmentPremiumDetailBinding)bind(component, view, R.layout.fragment_premium_detail);
    }
}
