/*
 * Declares the typed binding for card_entry_general. It holds final references to the layout's
 * collage grid, reaction images, linear and relative layouts, three guidelines and text views. It
 * also holds four bindable inputs: an EntryItem, a formatted date-time string and two booleans,
 * showEdit and showComments. The subclass supplies every view through the protected constructor
 * and implements the four abstract setters, while each getter only returns the matching protected
 * field. The static inflate and bind overloads end in DataBindingUtil with
 * R.layout.card_entry_general, filling in the default DataBindingComponent when the caller passes
 * none.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.collage.GridCollageView;
import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;
import com.evrolor.talretor.beans.EntryItem;

public abstract class CardEntryGeneralBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never changes, so it stays valid for
     * the binding's lifetime.
     */
    @NonNull
    public final GridCollageView gcEntryPictures;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final ImageView ivTop1Reaction;

    @NonNull
    public final ImageView ivTop2Reaction;

    @NonNull
    public final ImageView ivUserReaction;

    @NonNull
    public final LinearLayout llVelraFen;

    @NonNull
    public final LinearLayout llEntryEdit;

    @NonNull
    public final LinearLayout llEntryLikeList;

    @NonNull
    public final RelativeLayout rlEntryDraft;

    @NonNull
    public final RelativeLayout rlEntryReaction;

    @NonNull
    public final RelativeLayout rlUserLists;

    @NonNull
    public final CustomFontTextView tvEntryCategoryIcon;

    @NonNull
    public final AppCompatTextView tvVelraFenCount;

    @NonNull
    public final CustomFontTextView tvEntryOption;

    @NonNull
    public final AppCompatTextView tvEntryText;

    @NonNull
    public final TextView tvEntryTime;

    @NonNull
    public final TextView tvReactionCount;

    @NonNull
    public final CustomFontTextView tvVisibilityIcon;

    @NonNull
    public final AppCompatTextView tvVisibilityText;

    @Bindable
    protected EntryItem mEntry;

    /**
     * Also null by default; the string arrives already formatted, since no formatting happens in
     * this type.
     */
    @Bindable
    protected String mFormattedDateTime;

    /**
     * Both flags start false, so before any setter runs the getters report false.
     */
    @Bindable
    protected boolean mShowEdit;

    @Bindable
    protected boolean mShowComments;

    protected CardEntryGeneralBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        GridCollageView gcEntryPictures, Guideline guidelineEnd, Guideline guidelineStart,
        Guideline guidelineTop, ImageView ivTop1Reaction, ImageView ivTop2Reaction,
        ImageView ivUserReaction, LinearLayout llVelraFen, LinearLayout llEntryEdit,
        LinearLayout llEntryLikeList, RelativeLayout rlEntryDraft, RelativeLayout rlEntryReaction,
        RelativeLayout rlUserLists, CustomFontTextView tvEntryCategoryIcon,
        AppCompatTextView tvVelraFenCount, CustomFontTextView tvEntryOption,
        AppCompatTextView tvEntryText, TextView tvEntryTime, TextView tvReactionCount,
        CustomFontTextView tvVisibilityIcon, AppCompatTextView tvVisibilityText) {
        // Unlike the auto card, no field here is a nested binding, so nothing is registered with
        // setContainedBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.gcEntryPictures = gcEntryPictures;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.ivTop1Reaction = ivTop1Reaction;
        this.ivTop2Reaction = ivTop2Reaction;
        this.ivUserReaction = ivUserReaction;
        this.llVelraFen = llVelraFen;
        this.llEntryEdit = llEntryEdit;
        this.llEntryLikeList = llEntryLikeList;
        this.rlEntryDraft = rlEntryDraft;
        this.rlEntryReaction = rlEntryReaction;
        this.rlUserLists = rlUserLists;
        this.tvEntryCategoryIcon = tvEntryCategoryIcon;
        this.tvVelraFenCount = tvVelraFenCount;
        this.tvEntryOption = tvEntryOption;
        this.tvEntryText = tvEntryText;
        this.tvEntryTime = tvEntryTime;
        this.tvReactionCount = tvReactionCount;
        this.tvVisibilityIcon = tvVisibilityIcon;
        this.tvVisibilityText = tvVisibilityText;
    }

    /**
     * Declared abstract so the subclass decides which views the entry feeds; getEntry reflects
     * only what that implementation wrote to mEntry.
     */
    public abstract void setEntry(@Nullable EntryItem entry);

    @Nullable
    public EntryItem getEntry() {
        return mEntry;
    }

    public abstract void setFormattedDateTime(@Nullable String formattedDateTime);

    @Nullable
    public String getFormattedDateTime() {
        return mFormattedDateTime;
    }

    public abstract void setShowEdit(boolean showEdit);

    /**
     * Reads the stored flag, not the current visibility of any view.
     */
    public boolean getShowEdit() {
        return mShowEdit;
    }

    public abstract void setShowComments(boolean showComments);

    public boolean getShowComments() {
        return mShowComments;
    }

    @NonNull
    public static CardEntryGeneralBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardEntryGeneralBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true the card is added to root; with false, root only supplies layout
        // parameters.
        return DataBindingUtil.<CardEntryGeneralBinding>inflate(inflater, R.layout.card_entry_general, root, attachToRoot, component);
    }

    @NonNull
    public static CardEntryGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardEntryGeneralBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Null parent and false: the card stays detached and its XML layout parameters are not
        // resolved against a parent.
        return DataBindingUtil.<CardEntryGeneralBinding>inflate(inflater, R.layout.card_entry_general, null, false, component);
    }

    public static CardEntryGeneralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardEntryGeneralBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes view came from card_entry_general; the layout id tells the base class
        // which binding to build.
        return (CardEntryGeneralBinding) bind(component, view, R.layout.card_entry_general);
    }
}
