/*
 * Holds typed, final references to the child views of a form-input layout so callers reach each
 * child without repeated lookups. bind looks up seven required children under a given root in a
 * fixed order and builds the holder only when every one is found; otherwise it throws an exception
 * naming the first missing ID. inflate inflates the layout straight into a parent and then binds
 * against that parent, so the parent itself serves as the root the children are searched under.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evrolor.image.stickers.EmojiView;

public final class CustomFormInputBinding {
    public final View rootView;

    public final MaterialButton btnCollapsed;

    public final ConstraintLayout clMain;

    public final EmojiView emojiView;

    public final TextInputEditText et;

    public final AppCompatImageView ivIcon;

    public final TextInputLayout til;

    public final View viewFocus;

    public CustomFormInputBinding(View rootView, MaterialButton btnCollapsed, ConstraintLayout clMain,
                                  EmojiView emojiView, TextInputEditText et, AppCompatImageView ivIcon,
                                  TextInputLayout til, View viewFocus) {
        this.rootView = rootView;
        this.btnCollapsed = btnCollapsed;
        this.clMain = clMain;
        this.emojiView = emojiView;
        this.et = et;
        this.ivIcon = ivIcon;
        this.til = til;
        this.viewFocus = viewFocus;
    }

    public static CustomFormInputBinding bind(View rootView) {
        // Holds the ID currently being looked up, so the exception after the nested checks can
        // report exactly which child was absent.
        int id;
        id = ViewIds.btnCollapsed;
        MaterialButton btnCollapsed = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnCollapsed != null) {
            id = ViewIds.clMain;
            ConstraintLayout clMain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clMain != null) {
                id = ViewIds.emojiView;
                EmojiView emojiView = (EmojiView) ViewBindings.findChildViewById(rootView, id);
                if (emojiView != null) {
                    id = ViewIds.et;
                    TextInputEditText et = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                    if (et != null) {
                        id = ViewIds.ivIcon;
                        AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivIcon != null) {
                            id = ViewIds.til;
                            TextInputLayout til = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                            if (til != null) {
                                id = ViewIds.viewFocus;
                                View viewFocus = ViewBindings.findChildViewById(rootView, id);
                                if (viewFocus != null) {
                                    // Reached only when all seven lookups succeeded; rootView here
                                    // is whatever view was passed in, not necessarily the top
                                    // element of the inflated layout.
                                    return new CustomFormInputBinding(rootView, btnCollapsed, clMain, emojiView, et, ivIcon, til, viewFocus);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here, with id still set to the lookup that failed;
        // getResourceName turns that int into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CustomFormInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is rejected up front because the layout is inflated into it and the parent
        // then doubles as the binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the new views to parent, so bind then searches the
        // parent's subtree rather than a detached view.
        inflater.inflate(LayoutIds.custom_form_input, parent);
        return bind(parent);
    }
}
