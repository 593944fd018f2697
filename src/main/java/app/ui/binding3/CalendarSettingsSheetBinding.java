/*
 * Binds the calendar settings bottom sheet to typed fields: two start buttons with their layouts,
 * four option buttons and a title. inflate creates the view tree detached, adds it to the parent
 * if asked, then hands it to bind. bind checks the nine child ids one after another and builds the
 * binding only if each one is present. The first absent id stops the chain, and its resource name
 * goes into the thrown NullPointerException.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import com.google.android.material.button.MaterialButton;
import com.evrolor.common.ui.TalretorOptionButton;
import androidx.viewbinding.ViewBindings;

public final class CalendarSettingsSheetBinding {

	@NonNull
	public final LinearLayout rootField;

	@NonNull
	public final MaterialButton startDayButton;

	@NonNull
	public final MaterialButton startYearButton;

	@NonNull
	public final TalretorOptionButton changeLanguageButton;

	@NonNull
	public final LinearLayout startDayLayout;

	@NonNull
	public final LinearLayout startYearLayout;

	@NonNull
	public final TalretorOptionButton changeFontsButton;

	@NonNull
	public final TalretorOptionButton publicHolidaysButton;

	@NonNull
	public final TalretorOptionButton specialDatesButton;

	@NonNull
	public final AppCompatTextView titleView;

	/**
	 * Assigns every reference directly with no lookup or null checks, so bind is where the
	 * presence of each view is enforced.
	 */
	public CalendarSettingsSheetBinding(@NonNull LinearLayout root, @NonNull MaterialButton startDayButton, @NonNull MaterialButton startYearButton, @NonNull TalretorOptionButton changeLanguageButton, @NonNull LinearLayout startDayLayout, @NonNull LinearLayout startYearLayout, @NonNull TalretorOptionButton changeFontsButton, @NonNull TalretorOptionButton publicHolidaysButton, @NonNull TalretorOptionButton specialDatesButton, @NonNull AppCompatTextView titleView) {
		this.rootField = root;
		this.startDayButton = startDayButton;
		this.startYearButton = startYearButton;
		this.changeLanguageButton = changeLanguageButton;
		this.startDayLayout = startDayLayout;
		this.startYearLayout = startYearLayout;
		this.changeFontsButton = changeFontsButton;
		this.publicHolidaysButton = publicHolidaysButton;
		this.specialDatesButton = specialDatesButton;
		this.titleView = titleView;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootField;
	}

	@NonNull
	public static CalendarSettingsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent while attachToRoot is false lets the inflater build layout params from
		// the parent without adding the view; the add happens below only when asked. When
		// attachToParent is true, parent must be non-null, since addView is called on it.
		View root = inflater.inflate(LayoutIds.bottom_sheet_calendar_settings, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static CalendarSettingsSheetBinding bind(@NonNull View rootView) {
		// Holds the id being looked up, so a failure names the missing view.
		int id = ViewIds.bt_start_day;
		// Lookups run in field order. For example, if ll_start_year is absent, id still holds that
		// value when the chain falls through, so the message names it even though the three views
		// before it were found.
		MaterialButton startDayButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
		if (startDayButton != null) {
			id = ViewIds.bt_start_year;
			MaterialButton startYearButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
			if (startYearButton != null) {
				id = ViewIds.job_change_language;
				TalretorOptionButton changeLanguageButton = (TalretorOptionButton) ViewBindings.findChildViewById(rootView, id);
				if (changeLanguageButton != null) {
					id = ViewIds.ll_start_day;
					LinearLayout startDayLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
					if (startDayLayout != null) {
						id = ViewIds.ll_start_year;
						LinearLayout startYearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
						if (startYearLayout != null) {
							id = ViewIds.tv_change_fonts;
							TalretorOptionButton changeFontsButton = (TalretorOptionButton) ViewBindings.findChildViewById(rootView, id);
							if (changeFontsButton != null) {
								id = ViewIds.tv_public_holidays;
								TalretorOptionButton publicHolidaysButton = (TalretorOptionButton) ViewBindings.findChildViewById(rootView, id);
								if (publicHolidaysButton != null) {
									id = ViewIds.tv_special_dates;
									TalretorOptionButton specialDatesButton = (TalretorOptionButton) ViewBindings.findChildViewById(rootView, id);
									if (specialDatesButton != null) {
										id = ViewIds.tv_title;
										AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
										if (titleView != null) {
											// The rootView cast happens only after all nine
											// children are found, so a root of another type
											// surfaces here as a ClassCastException rather than as
											// a missing-view error.
											return new CalendarSettingsSheetBinding((LinearLayout) rootView, startDayButton, startYearButton, changeLanguageButton, startDayLayout, startYearLayout, changeFontsButton, publicHolidaysButton, specialDatesButton, titleView);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when some lookup returned null; getResourceName turns the int id into its
		// package:type/entry name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
