/*
 * Declares the typed binding for the view_entry_types_detail layout. It holds four bindable values
 * (listener, activity, mode, isValid) with getters, leaves the setters to a concrete subclass and
 * offers static inflate and bind helpers. Each helper without a component argument passes
 * DataBindingUtil's default component to its overload, so every path ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind for that layout.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewEntryTypesDetailBinding extends ViewDataBinding {
    @Bindable
    protected com.evrolor.talretor.interfaces.OnEntryTypeClickListener mListener;
    @Bindable
    protected com.evrolor.talretor.ui.lormerix.LormeRixActivity mActivity;
    @Bindable
    protected int mMode;
    @Bindable
    protected boolean mIsValid;

    /**
     * Subclasses pass the view root and the count of observed local fields up to ViewDataBinding.
     */
    protected ViewEntryTypesDetailBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setListener(@Nullable com.evrolor.talretor.interfaces.OnEntryTypeClickListener listener);
    @Nullable
    public com.evrolor.talretor.interfaces.OnEntryTypeClickListener getListener() {
        return mListener;
    }

    @Nullable
    public com.evrolor.talretor.ui.lormerix.LormeRixActivity getActivity() {
        return mActivity;
    }
    public abstract void setActivity(@Nullable com.evrolor.talretor.ui.lormerix.LormeRixActivity activity);

    public abstract void setMode(int Mode);
    public int getMode() {
        return mMode;
    }

    public abstract void setIsValid(boolean IsValid);
    public boolean getIsValid() {
        return mIsValid;
    }

    @NonNull
    public static ViewEntryTypesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewEntryTypesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        // The cast holds only when the binding created for this layout is a subtype of this class;
        // attachToRoot decides whether the inflated view is added to root.
        return (ViewEntryTypesDetailBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evrolor.talretor.R.layout.view_entry_types_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ViewEntryTypesDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewEntryTypesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return (ViewEntryTypesDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evrolor.talretor.R.layout.view_entry_types_detail, null, false, component);
    }
    public static ViewEntryTypesDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewEntryTypesDetailBinding bind(@NonNull View view,
        @Nullable androidx.databinding.DataBindingComponent component) {
        // Binds a view of this layout that is already inflated instead of inflating a new one.
        return (ViewEntryTypesDetailBinding)bind(component, view, com.evrolor.talretor.R.layout.view_entry_types_detail);
    }
}
