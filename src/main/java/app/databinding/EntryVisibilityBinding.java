/*
 * Declares the binding contract for the entry-visibility list item: it keeps the radio button and
 * two text views from a subclass constructor, plus the integer visibility that a concrete binding
 * turns into text and an icon through setEntryVisibility. The static inflate methods inflate the
 * item layout through the data binding library and cast the result to this type, so that layout
 * must produce a subclass of it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.resources6.LayoutIds;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class EntryVisibilityBinding extends ViewDataBinding {

    public final AppCompatRadioButton visibilityRadio;

    public final TextView draftInfoText;

    public final TextView titleText;

    /**
     * Holds the last value given to setEntryVisibility; EntryVisibilityItemBinding reads it in
     * executeBindings.
     */
    public int visibility;

    public EntryVisibilityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppCompatRadioButton visibilityRadio, TextView draftInfoText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.visibilityRadio = visibilityRadio;
        this.draftInfoText = draftInfoText;
        this.titleText = titleText;
    }

    public abstract void setEntryVisibility(int visibility);

    public static EntryVisibilityBinding inflate(LayoutInflater inflater,
                                                 ViewGroup root, boolean attachToRoot) {
        // Falls back to the library's default binding component when the caller passes none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EntryVisibilityBinding inflate(LayoutInflater inflater,
                                                 ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return (EntryVisibilityBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_entry_visibility, root, attachToRoot,
                _bindingComponent);
    }
}
