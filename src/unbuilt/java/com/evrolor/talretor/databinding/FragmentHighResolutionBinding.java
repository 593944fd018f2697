/*
 * Holds typed references to the views of the high-resolution settings layout and to the fragment
 * bound to it, and offers static entry points that inflate or bind that layout. Each inflate or
 * bind overload that takes no component fills in the default DataBindingComponent and forwards to
 * its counterpart. That counterpart asks DataBindingUtil or ViewDataBinding for the binding and
 * casts it to this type. The concrete subclass supplies setFragment and decides what a fragment
 * change does to the views, while getFragment just reads back the shared mFragment field that
 * setter writes.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.settings.HighResolutionFragment;

public abstract class FragmentHighResolutionBinding extends ViewDataBinding {

    /**
     * Bindable so layout expressions can observe it. It stays null until setFragment is called
     * with a non-null value.
     */
    @Bindable
    protected HighResolutionFragment mFragment;
    @NonNull
    public final LinearLayout llHighResUploadStatus;
    @NonNull
    public final ProgressBar pbHighResUploadStatus;
    @NonNull
    public final SwitchCompat scHighResUploadOption;
    @NonNull
    public final SwitchCompat scHighResWifiOption;
    @NonNull
    public final TextView tvHighResNote;
    @NonNull
    public final TextView tvHighResNumber;
    @NonNull
    public final TextView tvHighResUploadNumber;
    @NonNull
    public final CustomFontTextView tvMembershipIcon;
    @NonNull
    public final TextView tvMembershipText;
    @NonNull
    public final TextView tvPremiumPlans;

    /**
     * The concrete subclass calls this with views it has already located in the inflated
     * hierarchy, and each one is stored as passed. _localFieldCount tells the base class how many
     * observable fields the subclass tracks.
     */
    protected FragmentHighResolutionBinding(DataBindingComponent _bindingComponent, View _root,
                                            int _localFieldCount, LinearLayout llHighResUploadStatus,
                                            ProgressBar pbHighResUploadStatus, SwitchCompat scHighResUploadOption,
                                            SwitchCompat scHighResWifiOption, TextView tvHighResNote,
                                            TextView tvHighResNumber, TextView tvHighResUploadNumber,
                                            CustomFontTextView tvMembershipIcon, TextView tvMembershipText,
                                            TextView tvPremiumPlans) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llHighResUploadStatus = llHighResUploadStatus;
        this.pbHighResUploadStatus = pbHighResUploadStatus;
        this.scHighResUploadOption = scHighResUploadOption;
        this.scHighResWifiOption = scHighResWifiOption;
        this.tvHighResNote = tvHighResNote;
        this.tvHighResNumber = tvHighResNumber;
        this.tvHighResUploadNumber = tvHighResUploadNumber;
        this.tvMembershipIcon = tvMembershipIcon;
        this.tvMembershipText = tvMembershipText;
        this.tvPremiumPlans = tvPremiumPlans;
    }

    /**
     * Abstract so the concrete subclass decides how a new fragment reaches the views; getFragment
     * only returns what was last stored in mFragment.
     */
    public abstract void setFragment(@Nullable HighResolutionFragment fragment);

    @Nullable
    public HighResolutionFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentHighResolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    @NonNull
    public static FragmentHighResolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot,
                                                        @Nullable DataBindingComponent component) {
        // The cast holds because DataBindingUtil returns the binding class registered for this
        // layout id.
        return (FragmentHighResolutionBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_high_resolution, root, attachToRoot, component);
    }
    
    
    @NonNull
    public static FragmentHighResolutionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form below, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static FragmentHighResolutionBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable DataBindingComponent component) {
        // No parent is given, so the root is created detached and its XML layout parameters are
        // not resolved against a container; the caller must add the root view to a hierarchy
        // itself.
        return (FragmentHighResolutionBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_high_resolution, null, false, component);
    }
    

    public static FragmentHighResolutionBinding bind(@NonNull View view) {
        // Same as the two-argument bind, with the default component filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    
    public static FragmentHighResolutionBinding bind(@NonNull View view,
                                                     @Nullable DataBindingComponent component) {
        // The view must be the root of a hierarchy inflated from fragment_high_resolution.
        return (FragmentHighResolutionBinding)bind(component, view, R.layout.fragment_high_resolution);
    }
}
