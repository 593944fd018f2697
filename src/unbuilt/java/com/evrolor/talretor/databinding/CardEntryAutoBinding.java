/*
 * Declares the typed binding for card_entry_auto. It holds final references to the layout's
 * button, progress bar, RecyclerView, text views and guidelines, the nested CardEntryTimeBinding
 * for the included time row, and one bindable boolean, isSuggestion. A subclass supplies all views
 * through the protected constructor and implements setIsSuggestion; the getter only reads the
 * stored field. The static inflate and bind overloads all end in DataBindingUtil with
 * R.layout.card_entry_auto, filling in the default DataBindingComponent when none is given.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;

public abstract class CardEntryAutoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnEntrySuggestionPost;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    /**
     * This is a child binding rather than a view; its root view is reached through
     * incTime.getRoot().
     */
    @NonNull
    public final CardEntryTimeBinding incTime;

    @NonNull
    public final ProgressBar pbEntrySuggestionLoading;

    @NonNull
    public final RecyclerView rvEntrySuggestionPhotos;

    @NonNull
    public final CustomFontTextView tvEntrySuggestionClose;

    @NonNull
    public final TextView tvEntrySuggestionEdit;

    @NonNull
    public final TextView tvEntrySuggestionNewPhotoCount;

    @NonNull
    public final CustomFontTextView tvInvisibleIcon;

    @NonNull
    public final TextView tvInvisibleText;

    @Bindable
    protected boolean mIsSuggestion;

    protected CardEntryAutoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnEntrySuggestionPost, Guideline guidelineEnd, Guideline guidelineStart,
        CardEntryTimeBinding incTime, ProgressBar pbEntrySuggestionLoading,
        RecyclerView rvEntrySuggestionPhotos, CustomFontTextView tvEntrySuggestionClose,
        TextView tvEntrySuggestionEdit, TextView tvEntrySuggestionNewPhotoCount,
        CustomFontTextView tvInvisibleIcon, TextView tvInvisibleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEntrySuggestionPost = btnEntrySuggestionPost;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.incTime = incTime;
        // Registers incTime as contained in this binding, so rebind requests from the time row are
        // routed through this card instead of being scheduled separately.
        setContainedBinding(this.incTime);
        this.pbEntrySuggestionLoading = pbEntrySuggestionLoading;
        this.rvEntrySuggestionPhotos = rvEntrySuggestionPhotos;
        this.tvEntrySuggestionClose = tvEntrySuggestionClose;
        this.tvEntrySuggestionEdit = tvEntrySuggestionEdit;
        this.tvEntrySuggestionNewPhotoCount = tvEntrySuggestionNewPhotoCount;
        this.tvInvisibleIcon = tvInvisibleIcon;
        this.tvInvisibleText = tvInvisibleText;
    }

    /**
     * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setIsSuggestion(boolean isSuggestion);

    public boolean getIsSuggestion() {
        // Returns the last value stored, not what the views currently show; the two differ until
        // the pending rebind runs.
        return mIsSuggestion;
    }

    @NonNull
    public static CardEntryAutoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardEntryAutoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true the card is added to root; with false, root only supplies layout
        // parameters.
        return DataBindingUtil.<CardEntryAutoBinding>inflate(inflater, R.layout.card_entry_auto, root, attachToRoot, component);
    }

    @NonNull
    public static CardEntryAutoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardEntryAutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Null parent and false: the card stays detached and its XML layout parameters are not
        // resolved against a parent.
        return DataBindingUtil.<CardEntryAutoBinding>inflate(inflater, R.layout.card_entry_auto, null, false, component);
    }

    public static CardEntryAutoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardEntryAutoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes view was inflated from card_entry_auto; the layout id tells the base
        // class which binding to build.
        return (CardEntryAutoBinding) bind(component, view, R.layout.card_entry_auto);
    }
}
