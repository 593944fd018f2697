/*
 * Binds the bottom_sheet_calendar_background_color layout and exposes its LinearLayout root, a
 * ColorPickerView, and the subtitle and title TextViews. inflate creates the tree and passes it to
 * bind, which finds each child by id and builds the holder. There is no inflate overload without a
 * parent argument here. parent may be null only when attachToParent is false.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrolor.common.customs.color.ColorPickerView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CalendarBackgroundColorSheetBinding {
  public final LinearLayout rootView;

  public final ColorPickerView colorPicker;

  public final TextView subtitleText;

  public final TextView titleText;

  public CalendarBackgroundColorSheetBinding(LinearLayout rootView, ColorPickerView colorPicker,
      TextView subtitleText, TextView titleText) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static CalendarBackgroundColorSheetBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in the order colour picker, subtitle, title. If the picker and subtitle are
      // both absent, the exception names only cpv_background_color.
      id = ViewIds.cpv_background_color;
      ColorPickerView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new CalendarBackgroundColorSheetBinding((LinearLayout) rootView, colorPicker, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CalendarBackgroundColorSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bottom_sheet_calendar_background_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
