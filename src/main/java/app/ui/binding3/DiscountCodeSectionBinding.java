/*
 * Wraps the discount code section layout, whose LinearLayout root is its only bound view; inflate
 * creates it, and bind casts it without any child lookups.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.LayoutIds;

public final class DiscountCodeSectionBinding {

	@NonNull
	public final LinearLayout rootField;

	public DiscountCodeSectionBinding(@NonNull LinearLayout root) {
		this.rootField = root;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootField;
	}

	@NonNull
	public static DiscountCodeSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.item_discount_code_section, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DiscountCodeSectionBinding bind(@NonNull View rootView) {
		// With no child lookup to fail, this check is the only guard. Casting null succeeds in
		// Java, so without it the binding would hold a null root; instead a null root throws with
		// the message rootView.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		return new DiscountCodeSectionBinding((LinearLayout) rootView);
	}
}
