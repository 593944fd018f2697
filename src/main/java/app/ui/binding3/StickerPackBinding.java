/*
 * Binds a sticker pack view: an image icon and a view with id v_selected under a LinearLayout
 * root. inflate builds the tree and optionally attaches it. bind finds iv_sticker_pack, casts the
 * root, then finds v_selected, throwing with the resource name of whichever id is missing.
 * rootField and stickerLayout end up as the same LinearLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class StickerPackBinding {

	@NonNull
	public final LinearLayout rootField;

	@NonNull
	public final AppCompatImageView stickerIcon;

	@NonNull
	public final LinearLayout stickerLayout;

	/**
	 * Typed as a plain View, so any view class with id v_selected is accepted without a cast.
	 */
	@NonNull
	public final View selectedView;

	public StickerPackBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView stickerIcon, @NonNull LinearLayout stickerLayout, @NonNull View selectedView) {
		this.rootField = root;
		this.stickerIcon = stickerIcon;
		this.stickerLayout = stickerLayout;
		this.selectedView = selectedView;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootField;
	}

	@NonNull
	public static StickerPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.view_sticker_pack, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static StickerPackBinding bind(@NonNull View rootView) {
		// Holds the id being looked up, so a failure names the missing view.
		int id = ViewIds.iv_sticker_pack;
		AppCompatImageView stickerIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
		if (stickerIcon != null) {
			// The root cast sits between the two lookups. A missing icon is reported before a
			// wrong root type is noticed, but a missing v_selected is reported only after the cast
			// succeeds.
			LinearLayout stickerLayout = (LinearLayout) rootView;
			id = ViewIds.v_selected;
			View selectedView = ViewBindings.findChildViewById(rootView, id);
			if (selectedView != null) {
				return new StickerPackBinding(stickerLayout, stickerIcon, stickerLayout, selectedView);
			}
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
