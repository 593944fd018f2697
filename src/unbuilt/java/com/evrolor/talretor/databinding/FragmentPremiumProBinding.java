/*
 * Holds the views of the pro subscription layout: a barrier, three included option bindings, the
 * text and card views and the three option containers are final fields. Three bindable values sit
 * beside them: a discount string, the owning PremiumProFragment and whether the user is premium.
 * The constructor stores every view it is given and registers the three included bindings with
 * this one. The setters are abstract and left to a concrete subclass, the getters read the
 * protected fields, and the static inflate and bind overloads all use the fragment_premium_pro
 * layout, with the default DataBindingComponent when none is passed.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.premium.PremiumProFragment;

public abstract class FragmentPremiumProBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier2;

    /**
     * Nested binding for one included option row; like the other two included bindings, the
     * constructor registers it as contained.
     */
    @NonNull
    public final ViewProOptionBinding incProAMonth;

    @NonNull
    public final ViewProOptionBinding incProSixMonths;

    @NonNull
    public final ViewProOptionBinding incProYear;

    @NonNull
    public final TextView tvProBilling;

    @NonNull
    public final TextView tvProDescription;

    @NonNull
    public final CardView tvProDetails;

    @NonNull
    public final TextView tvProDiscount;

    @NonNull
    public final CustomFontTextView tvProPage;

    @NonNull
    public final TextView tvProPp;

    @NonNull
    public final TextView tvProRestore;

    @NonNull
    public final TextView tvProSubscribed;

    @NonNull
    public final TextView tvProTitle;

    @NonNull
    public final TextView tvProTs;

    @NonNull
    public final TextView tvProTspp;

    @NonNull
    public final RelativeLayout vProAMonth;

    @NonNull
    public final RelativeLayout vProSixMonths;

    @NonNull
    public final CardView vProSubscribed;

    @NonNull
    public final RelativeLayout vProYear;

    /**
     * Null until setDiscount runs; getDiscount returns it unchanged, null included.
     */
    @Bindable
    protected String mDiscount;

    @Bindable
    protected PremiumProFragment mFragment;

    /**
     * Defaults to false, so the getter reports a non-premium user until the setter runs.
     */
    @Bindable
    protected boolean mIsUserPremium;

    /**
     * The parameters must stay in the same order in which the subclass passes its looked-up views;
     * swapping two views of the same type would still compile but would bind the wrong view.
     */
    protected FragmentPremiumProBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            Barrier barrier2, ViewProOptionBinding incProAMonth, ViewProOptionBinding incProSixMonths,
            ViewProOptionBinding incProYear, TextView tvProBilling, TextView tvProDescription, CardView tvProDetails,
            TextView tvProDiscount, CustomFontTextView tvProPage, TextView tvProPp, TextView tvProRestore,
            TextView tvProSubscribed, TextView tvProTitle, TextView tvProTs, TextView tvProTspp,
            RelativeLayout vProAMonth, RelativeLayout vProSixMonths, CardView vProSubscribed,
            RelativeLayout vProYear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier2 = barrier2;
        this.incProAMonth = incProAMonth;
        // Registering each included binding right after storing it makes this binding its
        // container, so a rebind request from an included row is forwarded to this binding.
        setContainedBinding(this.incProAMonth);
        this.incProSixMonths = incProSixMonths;
        setContainedBinding(this.incProSixMonths);
        this.incProYear = incProYear;
        setContainedBinding(this.incProYear);
        this.tvProBilling = tvProBilling;
        this.tvProDescription = tvProDescription;
        this.tvProDetails = tvProDetails;
        this.tvProDiscount = tvProDiscount;
        this.tvProPage = tvProPage;
        this.tvProPp = tvProPp;
        this.tvProRestore = tvProRestore;
        this.tvProSubscribed = tvProSubscribed;
        this.tvProTitle = tvProTitle;
        this.tvProTs = tvProTs;
        this.tvProTspp = tvProTspp;
        this.vProAMonth = vProAMonth;
        this.vProSixMonths = vProSixMonths;
        this.vProSubscribed = vProSubscribed;
        this.vProYear = vProYear;
    }

    /**
     * Abstract: the concrete binding chooses how a new discount is stored and shown in the views.
     */
    public abstract void setDiscount(@Nullable String discount);

    @Nullable
    public String getDiscount() {
        return mDiscount;
    }

    public abstract void setFragment(@Nullable PremiumProFragment fragment);

    @Nullable
    public PremiumProFragment getFragment() {
        return mFragment;
    }

    public abstract void setIsUserPremium(boolean isUserPremium);

    public boolean getIsUserPremium() {
        return mIsUserPremium;
    }

    @NonNull
    public static FragmentPremiumProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPremiumProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentPremiumProBinding>inflate(inflater, R.layout.fragment_premium_pro, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPremiumProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPremiumProBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Returns a root that has no parent, so the caller must attach it.
        return DataBindingUtil.<FragmentPremiumProBinding>inflate(inflater, R.layout.fragment_premium_pro, null, false, component);
    }

    public static FragmentPremiumProBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPremiumProBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id selects which binding the library builds for the view, which is what lets
        // this cast hold.
        return (FragmentPremiumProBinding)bind(component, view, R.layout.fragment_premium_pro);
    }
}
