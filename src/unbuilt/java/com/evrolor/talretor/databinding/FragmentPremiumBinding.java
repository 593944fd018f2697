/*
 * Holds the views of the premium screen layout: the parent layout, the loading overlay, the
 * toolbar and the view pager are final fields. Two bindable values, the loading state and the
 * owning PremiumFragment, feed the layout's expressions. The setters are abstract, so the concrete
 * binding decides how a new value is stored and shown in the views; the getters just read the
 * protected fields. Instances come only from the static inflate and bind overloads, which all use
 * the fragment_premium layout and fall back to the default DataBindingComponent when none is
 * given.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.premium.PremiumFragment;

public abstract class FragmentPremiumBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlParentView;

    @NonNull
    public final ContentLoadingFullProgressView rlPremiumLoading;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager vpPremiumInfo;

    /**
     * Starts false, so the getter reports not loading until setIsLoading is called.
     */
    @Bindable
    protected boolean mIsLoading;

    /**
     * Null until setFragment is called, and getFragment returns null in that case.
     */
    @Bindable
    protected PremiumFragment mFragment;

    protected FragmentPremiumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rlParentView, ContentLoadingFullProgressView rlPremiumLoading, Toolbar toolbar,
            ViewPager vpPremiumInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlParentView = rlParentView;
        this.rlPremiumLoading = rlPremiumLoading;
        this.toolbar = toolbar;
        this.vpPremiumInfo = vpPremiumInfo;
    }

    /**
     * Abstract, so the subclass can record the change and schedule a rebind; this class only keeps
     * the field.
     */
    public abstract void setIsLoading(boolean isLoading);

    public boolean getIsLoading() {
        return mIsLoading;
    }

    public abstract void setFragment(@Nullable PremiumFragment fragment);

    @Nullable
    public PremiumFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentPremiumBinding>inflate(inflater, R.layout.fragment_premium, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Uses a null parent and attachToRoot false; use the overload that takes a container when
        // the parent's layout parameters are needed.
        return DataBindingUtil.<FragmentPremiumBinding>inflate(inflater, R.layout.fragment_premium, null, false, component);
    }

    public static FragmentPremiumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPremiumBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentPremiumBinding)bind(component, view, R.layout.fragment_premium);
    }
}
