/*
 * Binds the bottom_sheet_prints_text_style layout: a LinearLayout root with a ColorPickerView, a
 * FontPickerView and two AppCompatTextView views. inflate creates the views detached, attaches
 * them on request, and passes the root to bind. bind looks up the four children in a fixed order
 * and throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBindings;

import com.evrolor.common.customs.color.ColorPickerView;
import com.evrolor.print.customs.fontpicker.FontPickerView;

public final class PrintsTextStyleSheetBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ColorPickerView colorPicker;

  @NonNull
  public final FontPickerView fontPicker;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  public PrintsTextStyleSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ColorPickerView colorPicker, @NonNull FontPickerView fontPicker,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.fontPicker = fontPicker;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintsTextStyleSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so bind receives the layout root; attaching requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.bottom_sheet_prints_text_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintsTextStyleSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run color picker, font picker, subtitle, then title. If fpv_prints_text_font is
    // missing, the error names it and neither text view is searched.
    missingId: {
      id = ViewIds.cpv_text_color;
      ColorPickerView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = ViewIds.fpv_prints_text_font;
      FontPickerView fontPicker = ViewBindings.findChildViewById(rootView, id);
      if (fontPicker == null) {
        break missingId;
      }

      // Here tv_subtitle and tv_title are typed AppCompatTextView, whereas the other two sheets
      // read the same ids as TextView. Each layout's own view under these ids must match its
      // binding's declared type.
      id = ViewIds.tv_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found.
      return new PrintsTextStyleSheetBinding((LinearLayout) rootView, colorPicker, fontPicker,
          subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
