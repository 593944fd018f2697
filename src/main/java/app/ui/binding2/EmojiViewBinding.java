/*
 * Binds a layout holding one text view and one SVG image view under a FrameLayout root, either
 * from an existing view through bind or by inflating the layout through inflate. bind throws an
 * exception naming the resource of the first child it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.caverock.androidsvg.SVGImageView;
import androidx.viewbinding.ViewBindings;

public final class EmojiViewBinding {
    public final FrameLayout root;

    public final androidx.appcompat.widget.AppCompatTextView emojiText;

    public final SVGImageView emojiImage;

    public EmojiViewBinding(FrameLayout root, androidx.appcompat.widget.AppCompatTextView emojiText,
            SVGImageView emojiImage) {
        this.root = root;
        this.emojiText = emojiText;
        this.emojiImage = emojiImage;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static EmojiViewBinding bind(View rootView) {
        int id;
        id = ViewIds.etv_view_emoji;
        androidx.appcompat.widget.AppCompatTextView emojiText = (androidx.appcompat.widget.AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
        if (emojiText != null) {
            id = ViewIds.iv_view_emoji;
            SVGImageView emojiImage = (SVGImageView)ViewBindings.findChildViewById(rootView, id);
            if (emojiImage != null) {
                // The root is cast only after both children are found, so a root that is not a
                // FrameLayout passes both lookups and then fails here with ClassCastException.
                return new EmojiViewBinding((FrameLayout)rootView, emojiText, emojiImage);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EmojiViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout parameters. Attaching
        // is done separately, so bind always receives the inflated root. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(LayoutIds.view_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return EmojiViewBinding.bind(root);
    }
}
