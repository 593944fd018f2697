/*
 * Declares typed references to the views of the note-and-photo entry layout, plus four bindable
 * values the layout can read: a fragment, an int mode, an Entry and a chips flag. Each value lives
 * in a protected field that the concrete subclass writes through the abstract setters, and the
 * matching getters read those fields back. The static inflate and bind overloads fill in the
 * default DataBindingComponent when none is given. They then forward to DataBindingUtil or
 * ViewDataBinding and cast the result to this type.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;
import com.evrolor.talretor.db.entities.Entry;
import com.evrolor.talretor.ui.lormerix.LormeRixNotePhotoFragment;

public abstract class FragmentLormeRixNotePhotoBinding extends ViewDataBinding {

    /**
     * Null until setFragment is called with a non-null value.
     */
    @Bindable
    protected LormeRixNotePhotoFragment mFragment;
    /**
     * As a primitive int it reads 0 until setMode is called.
     */
    @Bindable
    protected int mMode;
    /**
     * Null until setEntry is called, so layout code reading it must cope with null.
     */
    @Bindable
    protected Entry mEntry;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final AppCompatEditText etLormeRixComment;
    @NonNull
    public final HorizontalScrollView hsvOptions;
    @NonNull
    public final RelativeLayout rlCategories;
    @NonNull
    public final RelativeLayout rlLocation;
    @NonNull
    public final RelativeLayout rlVisibility;
    @NonNull
    public final RecyclerView rvEntryPhotos;
    @NonNull
    public final TextView tvEntryCommentLimit;
    @NonNull
    public final CustomFontTextView tvLocationIcon;
    @NonNull
    public final AppCompatTextView tvLocationText;
    @NonNull
    public final CustomFontTextView tvSelectedCategoryIcon;
    @NonNull
    public final AppCompatTextView tvSelectedCategoryText;
    @NonNull
    public final CustomFontTextView tvVisibilityIcon;
    @NonNull
    public final AppCompatTextView tvVisibilityText;

    /**
     * The concrete subclass passes views it has already located, and each one is stored as passed.
     * _localFieldCount tells the base class how many observable fields the subclass watches.
     */
    protected FragmentLormeRixNotePhotoBinding(DataBindingComponent _bindingComponent, View _root,
                                                  int _localFieldCount, ConstraintLayout clRoot,
                                                  AppCompatEditText etLormeRixComment,
                                                  HorizontalScrollView hsvOptions, RelativeLayout rlCategories,
                                                  RelativeLayout rlLocation, RelativeLayout rlVisibility,
                                                  RecyclerView rvEntryPhotos, TextView tvEntryCommentLimit,
                                                  CustomFontTextView tvLocationIcon, AppCompatTextView tvLocationText,
                                                  CustomFontTextView tvSelectedCategoryIcon,
                                                  AppCompatTextView tvSelectedCategoryText,
                                                  CustomFontTextView tvVisibilityIcon,
                                                  AppCompatTextView tvVisibilityText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.etLormeRixComment = etLormeRixComment;
        this.hsvOptions = hsvOptions;
        this.rlCategories = rlCategories;
        this.rlLocation = rlLocation;
        this.rlVisibility = rlVisibility;
        this.rvEntryPhotos = rvEntryPhotos;
        this.tvEntryCommentLimit = tvEntryCommentLimit;
        this.tvLocationIcon = tvLocationIcon;
        this.tvLocationText = tvLocationText;
        this.tvSelectedCategoryIcon = tvSelectedCategoryIcon;
        this.tvSelectedCategoryText = tvSelectedCategoryText;
        this.tvVisibilityIcon = tvVisibilityIcon;
        this.tvVisibilityText = tvVisibilityText;
    }

    /**
     * Abstract so the concrete subclass decides how a new fragment reaches the views; getFragment
     * only returns what was last stored in mFragment.
     */
    public abstract void setFragment(@Nullable LormeRixNotePhotoFragment fragment);

    @Nullable
    public LormeRixNotePhotoFragment getFragment() {
        return mFragment;
    }

    /**
     * Abstract like setFragment; getMode returns the last stored value, or 0 if none was set.
     */
    public abstract void setMode(int mode);

    public int getMode() {
        return mMode;
    }

    /**
     * Abstract like setFragment; getEntry returns the last stored Entry, or null if none was set.
     */
    public abstract void setEntry(@Nullable Entry Entry);

    @Nullable
    public Entry getEntry() {
        return mEntry;
    }

    /**
     * Declared after the accessors but bindable like the other three fields; it reads false until
     * setIsChipsInvisible is called.
     */
    @Bindable
    protected boolean mIsChipsInvisible;

    /**
     * Abstract like the other setters; getIsChipsInvisible only reads back mIsChipsInvisible.
     */
    public abstract void setIsChipsInvisible(boolean isChipsInvisible);

    public boolean getIsChipsInvisible() {
        return mIsChipsInvisible;
    }

    @NonNull
    public static FragmentLormeRixNotePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    @NonNull
    public static FragmentLormeRixNotePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                              boolean attachToRoot,
                                                              @Nullable DataBindingComponent component) {
        // The layout id passed is fragment_manage_entry_note_photo, so this binding stands for
        // that layout. The cast holds because DataBindingUtil returns the binding class registered
        // for that id.
        return (FragmentLormeRixNotePhotoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_manage_entry_note_photo, root, attachToRoot, component);
    }
    
    
    @NonNull
    public static FragmentLormeRixNotePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form below, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static FragmentLormeRixNotePhotoBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable DataBindingComponent component) {
        // No parent is given, so the root is created detached and its XML layout parameters are
        // not resolved against a container. The caller must attach the root view itself.
        return (FragmentLormeRixNotePhotoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_manage_entry_note_photo, null, false, component);
    }
    

    public static FragmentLormeRixNotePhotoBinding bind(@NonNull View view) {
        // Same as the two-argument bind, with the default component filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    
    public static FragmentLormeRixNotePhotoBinding bind(@NonNull View view,
                                                           @Nullable DataBindingComponent component) {
        // The view must be the root of a hierarchy inflated from fragment_manage_entry_note_photo,
        // the same layout the inflate overloads use.
        return (FragmentLormeRixNotePhotoBinding)bind(component, view, R.layout.fragment_manage_entry_note_photo);
    }
}
