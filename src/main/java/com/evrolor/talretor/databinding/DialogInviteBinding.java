/*
 * Declares the abstract binding for the dialog_invite layout, with twelve public final view
 * references set once by the constructor, plus static factories to create it. Every inflate
 * overload ends in DataBindingUtil.inflate with R.layout.dialog_invite, and both bind overloads
 * end in ViewDataBinding.bind with the same layout. Each overload that takes no
 * DataBindingComponent forwards DataBindingUtil.getDefaultComponent() to its sibling. Callers
 * reach the dialog's views through the fields once a factory has returned.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;

public abstract class DialogInviteBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clImageArea;

    @NonNull
    public final CustomFontTextView ctvInviteClose;

    @NonNull
    public final ImageView ivPopupIcon;

    @NonNull
    public final ImageView ivPopupImage;

    @NonNull
    public final ProgressBar rlInviteLoading;

    @NonNull
    public final TextView tvPopupDesc;

    @NonNull
    public final TextView tvPopupFeature;

    @NonNull
    public final TextView tvPopupNegative;

    @NonNull
    public final TextView tvPopupNeutral;

    @NonNull
    public final TextView tvPopupPositive;

    @NonNull
    public final TextView tvPopupTitle;

    @NonNull
    public final View vPopupBgColor;

    /**
     * Stores views that a subclass has already located, in the order of its parameters.
     * localFieldCount goes to ViewDataBinding as the number of observable fields to track, and
     * DialogInviteBindingImpl passes 0.
     */
    protected DialogInviteBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ConstraintLayout clImageArea, CustomFontTextView ctvInviteClose, ImageView ivPopupIcon, ImageView ivPopupImage, ProgressBar rlInviteLoading, TextView tvPopupDesc, TextView tvPopupFeature, TextView tvPopupNegative, TextView tvPopupNeutral, TextView tvPopupPositive, TextView tvPopupTitle, View vPopupBgColor) {
        super(bindingComponent, root, localFieldCount);
        this.clImageArea = clImageArea;
        this.ctvInviteClose = ctvInviteClose;
        this.ivPopupIcon = ivPopupIcon;
        this.ivPopupImage = ivPopupImage;
        this.rlInviteLoading = rlInviteLoading;
        this.tvPopupDesc = tvPopupDesc;
        this.tvPopupFeature = tvPopupFeature;
        this.tvPopupNegative = tvPopupNegative;
        this.tvPopupNeutral = tvPopupNeutral;
        this.tvPopupPositive = tvPopupPositive;
        this.tvPopupTitle = tvPopupTitle;
        this.vPopupBgColor = vPopupBgColor;
    }

    @NonNull
    public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the default component keeps this overload's behaviour the same as the
        // four-argument one, so there is a single code path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds only if the object DataBindingUtil builds for dialog_invite is a
        // DialogInviteBinding. With attachToRoot true, LayoutInflater adds the tree to root; with
        // false, root only supplies layout parameters.
        return ((DialogInviteBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_invite, root, attachToRoot, component));
    }

    @NonNull
    public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Uses a null parent and attachToRoot false, so the dialog root gets no container layout
        // parameters, and the caller places getRoot() itself.
        return ((DialogInviteBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_invite, null, false, component));
    }

    public static DialogInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // view is expected to be the root of a view tree inflated from dialog_invite, because the
        // binding is looked up for that layout id and then cast to this type.
        return (DialogInviteBinding)bind(component, view, R.layout.dialog_invite);
    }
}
