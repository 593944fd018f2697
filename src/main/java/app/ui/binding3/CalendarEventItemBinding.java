/*
 * Holds the views of one item_calendar_event row: a ConstraintLayout root, delete, icon and
 * timeline image views, and date and name text views. bind checks the five children in turn and
 * returns a filled holder only when all are present. Otherwise it turns the id of the first absent
 * child into its resource name and throws. inflate builds the row against an optional parent and
 * then binds it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CalendarEventItemBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView deleteButton;

  public final AppCompatImageView eventIcon;

  public final TextView dateText;

  public final TextView nameText;

  public final AppCompatImageView timelineView;

  public CalendarEventItemBinding(ConstraintLayout rootView, AppCompatImageView deleteButton,
      AppCompatImageView eventIcon, TextView dateText, TextView nameText,
      AppCompatImageView timelineView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.eventIcon = eventIcon;
    this.dateText = dateText;
    this.nameText = nameText;
    this.timelineView = timelineView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Order matters only for the error. With iv_event_delete present but iv_event_icon missing, id
   * equals ViewIds.iv_event_icon when the break happens, so that name appears in the message.
   */
  public static CalendarEventItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_event_delete;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.iv_event_icon;
      AppCompatImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_event_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.tv_event_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.v_event_timeline;
      AppCompatImageView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      return new CalendarEventItemBinding((ConstraintLayout) rootView, deleteButton, eventIcon,
          dateText, nameText, timelineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passing parent to the inflater while attachToRoot is false lets it size the root with the
   * parent's layout params without adding it. The row is added by hand only when attachToParent is
   * true, so parent must be non-null in that case.
   */
  public static CalendarEventItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_calendar_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
