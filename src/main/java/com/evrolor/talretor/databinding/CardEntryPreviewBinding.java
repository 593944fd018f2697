/*
 * Gives typed access to the five views of the card_entry_preview layout: a photo, a container and
 * three text views. Callers can use these fields instead of looking views up. Each static inflate
 * or bind call resolves that layout through DataBindingUtil and casts the result to this type.
 * Overloads without a DataBindingComponent pass the library's default component. The view fields
 * are set once in the constructor and never reassigned.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardEntryPreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPreviewEntryPhoto;
    @NonNull
    public final LinearLayout llEntryPreview;
    @NonNull
    public final TextView tvPreviewEntryComment;
    @NonNull
    public final TextView tvPreviewEntryDate;
    @NonNull
    public final TextView tvPreviewEntryTime;

    /**
     * Subclasses pass in views they have already located in the inflated hierarchy.
     * localFieldCount goes to ViewDataBinding unchanged.
     */
    protected CardEntryPreviewBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView ivPreviewEntryPhoto
        , LinearLayout llEntryPreview
        , TextView tvPreviewEntryComment
        , TextView tvPreviewEntryDate
        , TextView tvPreviewEntryTime
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivPreviewEntryPhoto = ivPreviewEntryPhoto;
        this.llEntryPreview = llEntryPreview;
        this.tvPreviewEntryComment = tvPreviewEntryComment;
        this.tvPreviewEntryDate = tvPreviewEntryDate;
        this.tvPreviewEntryTime = tvPreviewEntryTime;
    }

    /**
     * With attachToRoot true, the card is added to root at once. With false, root only supplies
     * layout parameters and the caller adds the view itself.
     */
    @NonNull
    public static CardEntryPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardEntryPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CardEntryPreviewBinding)DataBindingUtil.<CardEntryPreviewBinding>inflate(inflater, com.evrolor.talretor.R.layout.card_entry_preview, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the returned root view is not in any
     * container until the caller adds it.
     */
    @NonNull
    public static CardEntryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardEntryPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (CardEntryPreviewBinding)DataBindingUtil.<CardEntryPreviewBinding>inflate(inflater, com.evrolor.talretor.R.layout.card_entry_preview, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from card_entry_preview instead of inflating a new one, again
     * using the default component.
     */
    public static CardEntryPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CardEntryPreviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (CardEntryPreviewBinding)bind(bindingComponent, view, com.evrolor.talretor.R.layout.card_entry_preview);
    }
}
