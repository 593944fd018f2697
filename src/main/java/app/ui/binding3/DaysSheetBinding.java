/*
 * Binds the day-choice bottom sheet: a RadioGroup plus Monday, Saturday and Sunday radio buttons
 * under a ConstraintLayout root. inflate builds the tree, optionally attaches it, and passes it to
 * bind. bind requires all four ids in a fixed order and reports the first missing one by resource
 * name.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DaysSheetBinding {

	@NonNull
	public final ConstraintLayout rootField;

	@NonNull
	public final RadioButton mondayButton;

	@NonNull
	public final RadioButton saturdayButton;

	@NonNull
	public final RadioButton sundayButton;

	@NonNull
	public final RadioGroup daysGroup;

	public DaysSheetBinding(@NonNull ConstraintLayout root, @NonNull RadioButton mondayButton, @NonNull RadioButton saturdayButton, @NonNull RadioButton sundayButton, @NonNull RadioGroup daysGroup) {
		this.rootField = root;
		this.mondayButton = mondayButton;
		this.saturdayButton = saturdayButton;
		this.sundayButton = sundayButton;
		this.daysGroup = daysGroup;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootField;
	}

	@NonNull
	public static DaysSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is given to the inflater only for layout params; with attachToParent true it
		// must be non-null, because addView is called on it directly.
		View root = inflater.inflate(LayoutIds.bottom_sheet_days, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DaysSheetBinding bind(@NonNull View rootView) {
		// Holds the id being looked up, so a failure names the missing view.
		int id = ViewIds.rb_monday;
		// The buttons are looked up before their group. If rb_saturday and rg_days are both
		// absent, the error names rb_saturday, because the chain stops at the first null.
		RadioButton mondayButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
		if (mondayButton != null) {
			id = ViewIds.rb_saturday;
			RadioButton saturdayButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
			if (saturdayButton != null) {
				id = ViewIds.rb_sunday;
				RadioButton sundayButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
				if (sundayButton != null) {
					id = ViewIds.rg_days;
					RadioGroup daysGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
					if (daysGroup != null) {
						// The cast to ConstraintLayout comes last, so a wrong root type yields
						// ClassCastException only once every child exists.
						return new DaysSheetBinding((ConstraintLayout) rootView, mondayButton, saturdayButton, sundayButton, daysGroup);
					}
				}
			}
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
