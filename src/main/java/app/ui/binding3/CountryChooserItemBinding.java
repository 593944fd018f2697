/*
 * Binds one row of a country chooser: an emoji view and a name text inside a LinearLayout root.
 * inflate creates the row and attaches it only if asked. bind finds the two children and throws
 * with the name of the first missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrolor.image.stickers.EmojiView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CountryChooserItemBinding {
    public final LinearLayout rootView;

    public final EmojiView emojiView;

    public final TextView nameText;

    public CountryChooserItemBinding(LinearLayout rootView, EmojiView emojiView,
            TextView nameText) {
        this.rootView = rootView;
        this.emojiView = emojiView;
        this.nameText = nameText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToViewGroup is false, viewGroup may be null; the row is then built without layout
     * params from a parent.
     */
    public static CountryChooserItemBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToViewGroup) {
        View root = layoutInflater.inflate(LayoutIds.item_country_chooser, viewGroup, false);
        if (attachToViewGroup) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static CountryChooserItemBinding bind(View view) {
        int i = ViewIds.emoji_view;
        EmojiView emojiView = ViewBindings.findChildViewById(view, i);
        if (emojiView != null) {
            i = ViewIds.tv_name;
            TextView textView = ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // Both the emoji and the name are required, so a row missing either never yields a
                // binding.
                return new CountryChooserItemBinding((LinearLayout) view, emojiView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
