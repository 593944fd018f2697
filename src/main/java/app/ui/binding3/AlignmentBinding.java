/*
 * Holds typed references to three image views under one LinearLayout root. The static bind looks
 * up the justified, left and right icons in that order. It builds the binding only when all three
 * are found; otherwise it throws a NullPointerException naming the resource of the first id it
 * failed to find.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class AlignmentBinding {

	@NonNull
	public final LinearLayout rootField;

	@NonNull
	public final AppCompatImageView justifiedIcon;

	@NonNull
	public final AppCompatImageView leftIcon;

	@NonNull
	public final AppCompatImageView rightIcon;

	public AlignmentBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView justifiedIcon, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon) {
		this.rootField = root;
		this.justifiedIcon = justifiedIcon;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
	}

	@NonNull
	public static AlignmentBinding bind(@NonNull View rootView) {
		// Holds the id being looked up, so a failure names the missing view.
		int id = ViewIds.iv_align_justified;
		AppCompatImageView justifiedIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
		if (justifiedIcon != null) {
			id = ViewIds.iv_align_left;
			AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (leftIcon != null) {
				id = ViewIds.iv_align_right;
				AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
				if (rightIcon != null) {
					// The root is cast only after every child is found, so a root that is not a
					// LinearLayout raises ClassCastException only when no child is missing.
					return new AlignmentBinding((LinearLayout) rootView, justifiedIcon, leftIcon, rightIcon);
				}
			}
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
