/*
 * Binds the bottom_sheet_prints_style_border layout: a LinearLayout root with a ColorPickerView, a
 * RecyclerView of pages, a StateConstraintLayout and three text views. inflate creates the views
 * detached, adds them to parent on request, and hands the root to bind. bind checks the six
 * children in a fixed order and throws a NullPointerException naming the first missing id.
 * Otherwise it returns a binding that holds all of them.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.evrolor.common.customs.color.ColorPickerView;
import com.evrolor.common.ui.state.StateConstraintLayout;

public final class PrintsStyleBorderSheetBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ColorPickerView colorPicker;

  @NonNull
  public final RecyclerView pagesList;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final AppCompatTextView colorTitle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public PrintsStyleBorderSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ColorPickerView colorPicker, @NonNull RecyclerView pagesList,
      @NonNull StateConstraintLayout stateLayout, @NonNull AppCompatTextView colorTitle,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.pagesList = pagesList;
    this.stateLayout = stateLayout;
    this.colorTitle = colorTitle;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintsStyleBorderSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached so bind sees the layout root; attaching requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.bottom_sheet_prints_style_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintsStyleBorderSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Six lookups run in this order: color picker, pages list, state layout, color title,
    // subtitle, title. For example, if only ViewIds.state is missing, the first two succeed, id
    // holds state at the break, and the three text views are never looked up.
    missingId: {
      id = ViewIds.cpv_border_color;
      ColorPickerView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = ViewIds.rvPages;
      RecyclerView pagesList = ViewBindings.findChildViewById(rootView, id);
      if (pagesList == null) {
        break missingId;
      }

      id = ViewIds.state;
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The color title is typed AppCompatTextView, while subtitle and title below are plain
      // TextView. The lookup casts to the declared type, so the view under tv_color_title must be
      // an AppCompatTextView.
      id = ViewIds.tv_color_title;
      AppCompatTextView colorTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorTitle == null) {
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

      // The root is cast to LinearLayout only after all six children are found.
      return new PrintsStyleBorderSheetBinding((LinearLayout) rootView, colorPicker, pagesList,
          stateLayout, colorTitle, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
