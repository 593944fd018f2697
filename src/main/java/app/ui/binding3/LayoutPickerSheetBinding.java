/*
 * Binds the layout picker bottom sheet: a RecyclerView list and a title TextView inside a
 * LinearLayout root. inflate produces the tree and attaches it to the parent only on request. bind
 * looks up rv_layout_picker, then tv_title, and builds the binding only when both are present.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class LayoutPickerSheetBinding {

	@NonNull
	public final LinearLayout rootField;

	@NonNull
	public final RecyclerView layoutsList;

	@NonNull
	public final TextView titleView;

	public LayoutPickerSheetBinding(@NonNull LinearLayout root, @NonNull RecyclerView layoutsList, @NonNull TextView titleView) {
		this.rootField = root;
		this.layoutsList = layoutsList;
		this.titleView = titleView;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootField;
	}

	@NonNull
	public static LayoutPickerSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false, so addView below adds the view only when attachToParent is true,
		// which then needs a non-null parent.
		View root = inflater.inflate(LayoutIds.bottom_sheet_layout_picker, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutPickerSheetBinding bind(@NonNull View rootView) {
		// Holds the id being looked up, so a failure names the missing view.
		int id = ViewIds.rv_layout_picker;
		RecyclerView layoutsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
		if (layoutsList != null) {
			id = ViewIds.tv_title;
			TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (titleView != null) {
				return new LayoutPickerSheetBinding((LinearLayout) rootView, layoutsList, titleView);
			}
		}
		// If the list is missing, id still holds rv_layout_picker and the title is never looked
		// up; if only the title is missing, the message names tv_title.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
