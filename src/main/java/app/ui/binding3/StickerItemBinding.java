/*
 * Binds one sticker grid item: a ConstraintLayout root holding an emoji view, a selected-state
 * icon and a mask view. inflate inflates the item layout and passes its root to bind. bind
 * requires all three children and throws with the name of the first missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import com.evrolor.image.stickers.EmojiView;

public final class StickerItemBinding {

    /**
     * bind casts the item root to ConstraintLayout, so a different root class fails with
     * ClassCastException.
     */
    public final ConstraintLayout root;

    public final EmojiView emojiView;

    public final ImageView selectedIcon;

    /**
     * Declared as plain View, so any view class under this id satisfies the lookup.
     */
    public final View mask;

    public StickerItemBinding(ConstraintLayout root, EmojiView emojiView, ImageView selectedIcon,
                               View mask) {
        this.root = root;
        this.emojiView = emojiView;
        this.selectedIcon = selectedIcon;
        this.mask = mask;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StickerItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId:
        {
            // The lookups run in this order, so an item missing every child reports emoji_view.
            id = ViewIds.emoji_view;
            EmojiView emojiView = ViewBindings.findChildViewById(rootView, id);
            if (emojiView == null) {
                break missingId;
            }
            id = ViewIds.iv_item_sticker_selected;
            ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }
            id = ViewIds.v_item_sticker_mask;
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            // Reached only when the emoji view, the icon and the mask were all found.
            return new StickerItemBinding((ConstraintLayout) rootView, emojiView, selectedIcon,
                    mask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; with attachToParent true it must be non-null,
        // since addView is called on it here.
        View root = inflater.inflate(LayoutIds.item_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
