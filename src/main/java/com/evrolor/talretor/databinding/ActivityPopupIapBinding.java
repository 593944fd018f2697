/*
 * Declares typed references to the views of the activity_popup_iap layout plus one bindable
 * Boolean, isLoading, that only the subclass turns into view state. Callers get an instance from
 * the static inflate or bind methods, which pass through DataBindingUtil with
 * R.layout.activity_popup_iap. They then call setIsLoading to drive the loading display and can
 * read the value back with getIsLoading.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;

public abstract class ActivityPopupIapBinding extends ViewDataBinding {

    @NonNull
    public final CustomFontTextView ctvInviteClose;

    /**
     * Stays null until setIsLoading is called; the subclass treats null as false when it picks a
     * visibility.
     */
    @Bindable
    protected Boolean mIsLoading;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final ImageView ivPopupIcon;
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
     * The subclass supplies views in parameter order; several parameters share the TextView type,
     * so swapping two of them would still compile but would put the wrong view in a field.
     */
    protected ActivityPopupIapBinding(DataBindingComponent _bindingComponent, final View _root, final int _localFieldCount
            , final CustomFontTextView ctvInviteClose
            , final Guideline guidelineEnd
            , final Guideline guidelineStart
            , final ImageView ivPopupIcon
            , final TextView tvPopupDesc
            , final TextView tvPopupFeature
            , final TextView tvPopupNegative
            , final TextView tvPopupNeutral
            , final TextView tvPopupPositive
            , final TextView tvPopupTitle
            , final View vPopupBgColor
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctvInviteClose = ctvInviteClose;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.ivPopupIcon = ivPopupIcon;
        this.tvPopupDesc = tvPopupDesc;
        this.tvPopupFeature = tvPopupFeature;
        this.tvPopupNegative = tvPopupNegative;
        this.tvPopupNeutral = tvPopupNeutral;
        this.tvPopupPositive = tvPopupPositive;
        this.tvPopupTitle = tvPopupTitle;
        this.vPopupBgColor = vPopupBgColor;
    }

    /**
     * The subclass stores the value, marks it dirty and schedules a rebind; null is accepted.
     */
    public abstract void setIsLoading(@Nullable Boolean IsLoading);
    /**
     * Returns the last value passed to setIsLoading, or null if none has been set.
     */
    @Nullable
    public Boolean getIsLoading() {
        return mIsLoading;
    }
    @NonNull
    public static ActivityPopupIapBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPopupIapBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPopupIapBinding>inflate(inflater, R.layout.activity_popup_iap, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPopupIapBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes no parent and no attachment, so the caller must add the returned root to a hierarchy.
     */
    @NonNull
    public static ActivityPopupIapBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPopupIapBinding>inflate(inflater, R.layout.activity_popup_iap, null, false, bindingComponent);
    }
    public static ActivityPopupIapBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects a view inflated from activity_popup_iap, because the result is cast to this type.
     */
    public static ActivityPopupIapBinding bind(@NonNull final View view,
            @Nullable final DataBindingComponent bindingComponent) {
        return (ActivityPopupIapBinding) bind(bindingComponent, view, R.layout.activity_popup_iap);
    }
}
