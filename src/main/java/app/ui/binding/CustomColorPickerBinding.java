/*
 * Holds the views of the custom color picker bottom sheet for the code that drives it. Only the
 * three-argument inflate is offered, so a caller always chooses a parent and whether to attach.
 * That path then runs through bind, which finds all six children or throws. The SeekBars and the
 * preview card are only handed over here. No listener, range or color math is set in this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class CustomColorPickerBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnSave;

  public final CardView cvPreview;

  /**
   * Declared as SeekBar. The layout must therefore use SeekBar or a subclass under slider_hue, or
   * the cast in bind fails with ClassCastException.
   */
  public final SeekBar sliderHue;

  public final SeekBar sliderLightness;

  public final SeekBar sliderSaturation;

  public final TextView tvTitle;

  public CustomColorPickerBinding(LinearLayout rootView, MaterialButton btnSave,
      CardView cvPreview, SeekBar sliderHue, SeekBar sliderLightness,
      SeekBar sliderSaturation, TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cvPreview = cvPreview;
    this.sliderHue = sliderHue;
    this.sliderLightness = sliderLightness;
    this.sliderSaturation = sliderSaturation;
    this.tvTitle = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomColorPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added by hand instead. This keeps the
    // parent's layout parameters even when attachToParent is false.
    View root = inflater.inflate(R.layout.bottom_sheet_custom_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are tried in alphabetical order. If slider_lightness and tv_title are both absent, the
   * message names slider_lightness.
   */
  public static CustomColorPickerBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cv_preview;
      CardView cvPreview = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvPreview == null) {
        break missingId;
      }

      id = R.id.slider_hue;
      SeekBar sliderHue = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sliderHue == null) {
        break missingId;
      }

      id = R.id.slider_lightness;
      SeekBar sliderLightness = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sliderLightness == null) {
        break missingId;
      }

      id = R.id.slider_saturation;
      SeekBar sliderSaturation = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sliderSaturation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found. A root of another
      // type therefore fails with ClassCastException rather than with the missing-view message.
      return new CustomColorPickerBinding((LinearLayout) rootView, btnSave, cvPreview, sliderHue,
          sliderLightness, sliderSaturation, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
