/*
 * Holds the views of an item_calendar_holiday row: a checkbox, date and name text views, and a
 * timeline image view under a ConstraintLayout root. inflate builds the row and passes it to bind,
 * which resolves each child by id in that order and stops at the first one missing.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CalendarHolidayItemBinding {
  public final ConstraintLayout rootView;

  public final AppCompatCheckBox checkBox;

  public final TextView dateText;

  public final TextView nameText;

  public final AppCompatImageView timelineView;

  public CalendarHolidayItemBinding(ConstraintLayout rootView, AppCompatCheckBox checkBox,
      TextView dateText, TextView nameText, AppCompatImageView timelineView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.dateText = dateText;
    this.nameText = nameText;
    this.timelineView = timelineView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * A missing view throws NullPointerException carrying the resource name of its id. For example,
   * an absent tv_holiday_name leaves id at ViewIds.tv_holiday_name when the block is left, and
   * v_holidays_timeline is then never looked up.
   */
  public static CalendarHolidayItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.cb_holiday;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.tv_holiday_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.tv_holiday_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.v_holidays_timeline;
      AppCompatImageView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      return new CalendarHolidayItemBinding((ConstraintLayout) rootView, checkBox, dateText, nameText, timelineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * When attachToParent is true, the row is added to parent before bind runs. If bind then throws,
   * parent still holds the unbound view.
   */
  public static CalendarHolidayItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_calendar_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
