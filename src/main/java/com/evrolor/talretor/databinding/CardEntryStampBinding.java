/*
 * Gives typed access to the single ImageView of the card_entry_stamp layout. The inflate and bind
 * overloads mirror each other. Those without a DataBindingComponent fetch the library's default
 * one. Each resolves card_entry_stamp through DataBindingUtil and casts the result to this type.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardEntryStampBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCardEntryStamp;

    /**
     * The image view arrives already located in the inflated hierarchy and is stored once.
     * localFieldCount passes to ViewDataBinding unchanged.
     */
    protected CardEntryStampBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView ivCardEntryStamp
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivCardEntryStamp = ivCardEntryStamp;
    }

    @NonNull
    public static CardEntryStampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is false, root only supplies layout parameters and the caller must add the
     * returned view itself.
     */
    @NonNull
    public static CardEntryStampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CardEntryStampBinding)DataBindingUtil.<CardEntryStampBinding>inflate(inflater, com.evrolor.talretor.R.layout.card_entry_stamp, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CardEntryStampBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses a null parent and no attachment, so the returned root view belongs to no container yet.
     */
    @NonNull
    public static CardEntryStampBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (CardEntryStampBinding)DataBindingUtil.<CardEntryStampBinding>inflate(inflater, com.evrolor.talretor.R.layout.card_entry_stamp, null, false, bindingComponent);
    }
    public static CardEntryStampBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Attaches this binding type to a view already inflated from card_entry_stamp rather than
     * creating a new one.
     */
    public static CardEntryStampBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (CardEntryStampBinding)bind(bindingComponent, view, com.evrolor.talretor.R.layout.card_entry_stamp);
    }
}
