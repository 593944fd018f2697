/*
 * Binds a font list item whose CardView root holds one image view. bind casts the root first, then
 * looks up iv_font and throws with that id's resource name if it is absent. Otherwise rootField
 * and cardView both receive the same CardView.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class FontItemBinding {

	@NonNull
	public final CardView rootField;

	@NonNull
	public final CardView cardView;

	@NonNull
	public final AppCompatImageView fontIcon;

	public FontItemBinding(@NonNull CardView root, @NonNull CardView cardView, @NonNull AppCompatImageView fontIcon) {
		this.rootField = root;
		this.cardView = cardView;
		this.fontIcon = fontIcon;
	}

	@NonNull
	public CardView getRoot() {
		return rootField;
	}

	@NonNull
	public static FontItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.item_font, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FontItemBinding bind(@NonNull View rootView) {
		// Casting before the lookup means a root that is not a CardView fails with
		// ClassCastException even when iv_font would be present.
		CardView cardView = (CardView) rootView;
		int id = ViewIds.iv_font;
		AppCompatImageView fontIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
		if (fontIcon == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The same object is passed twice, so getRoot() and cardView are interchangeable.
		return new FontItemBinding(cardView, cardView, fontIcon);
	}
}
