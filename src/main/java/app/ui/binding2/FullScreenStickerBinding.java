/*
 * Binds the item_full_screen_sticker layout: a FrameLayout root wrapping a single EmojiView found
 * under ev_full_screen. inflate creates and optionally attaches the tree, then bind looks up that
 * one child and either returns the holder or throws with the ID's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.evrolor.image.stickers.EmojiView;
import androidx.viewbinding.ViewBindings;

public final class FullScreenStickerBinding {
    public final FrameLayout rootView;

    /**
     * Looked up by ev_full_screen, not by v_emoji, so this field and the decision sheet's
     * emojiView come from different IDs.
     */
    public final EmojiView emojiView;

    public FullScreenStickerBinding(FrameLayout rootView, EmojiView emojiView) {
        this.rootView = rootView;
        this.emojiView = emojiView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FullScreenStickerBinding bind(View rootView) {
        int id;
        missingId: {
            EmojiView emojiView;

            id = ViewIds.ev_full_screen;
            emojiView = ViewBindings.findChildViewById(rootView, id);
            if (emojiView == null) {
                break missingId;
            }

            // The cast happens only after the EmojiView is found, so a root with a missing child
            // reports the missing ID rather than a cast failure.
            return new FullScreenStickerBinding((FrameLayout) rootView, emojiView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FullScreenStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_full_screen_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FullScreenStickerBinding.bind(root);
    }
}
