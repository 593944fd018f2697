/*
 * Inflates or binds a flight selection view. Its LinearLayout root holds a final icon, a from
 * selector and a to selector, and for each end a code text and a name text, all
 * AutoResizeTextView. inflate inflates without attaching, adds the view to parent itself when
 * asked, and then delegates to bind. bind locates seven children in order and either builds the
 * binding or throws naming the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.evrolor.common.customs.AutoResizeTextView;
import androidx.viewbinding.ViewBindings;

public final class FlightViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView finalIcon;

  @NonNull
  public final RelativeLayout fromSelect;

  @NonNull
  public final RelativeLayout toSelect;

  @NonNull
  public final AutoResizeTextView fromCode;

  @NonNull
  public final AutoResizeTextView fromName;

  @NonNull
  public final AutoResizeTextView toCode;

  @NonNull
  public final AutoResizeTextView toName;

  public FlightViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView finalIcon,
      @NonNull RelativeLayout fromSelect, @NonNull RelativeLayout toSelect,
      @NonNull AutoResizeTextView fromCode, @NonNull AutoResizeTextView fromName,
      @NonNull AutoResizeTextView toCode, @NonNull AutoResizeTextView toName) {
    this.rootView = rootView;
    this.finalIcon = finalIcon;
    this.fromSelect = fromSelect;
    this.toSelect = toSelect;
    this.fromCode = fromCode;
    this.fromName = fromName;
    this.toCode = toCode;
    this.toName = toName;
  }

  @NonNull
  public static FlightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false applies the parent's layout params and returns the
    // inflated root itself rather than the parent, which is the view bind needs.
    View root = inflater.inflate(LayoutIds.view_flight, parent, false);
    // addView dereferences parent, so a null parent is allowed only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    missingId: {
      // Each step assigns id first, so at a break id names the view that wasn't found. For
      // example, if the icon and from selector are found but ll_flight_to_select is not, id is
      // left set to it.
      id = ViewIds.iv_flight_final_icon;
      AppCompatImageView finalIcon = ViewBindings.findChildViewById(rootView, id);
      if (finalIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_flight_from_select;
      RelativeLayout fromSelect = ViewBindings.findChildViewById(rootView, id);
      if (fromSelect == null) {
        break missingId;
      }

      id = ViewIds.ll_flight_to_select;
      RelativeLayout toSelect = ViewBindings.findChildViewById(rootView, id);
      if (toSelect == null) {
        break missingId;
      }

      // The four text lookups go from side first, then to side, code before name; the first absent
      // one decides the message.
      id = ViewIds.tv_flight_from_final_code;
      AutoResizeTextView fromCode = ViewBindings.findChildViewById(rootView, id);
      if (fromCode == null) {
        break missingId;
      }

      id = ViewIds.tv_flight_from_final_name;
      AutoResizeTextView fromName = ViewBindings.findChildViewById(rootView, id);
      if (fromName == null) {
        break missingId;
      }

      id = ViewIds.tv_flight_to_final_code;
      AutoResizeTextView toCode = ViewBindings.findChildViewById(rootView, id);
      if (toCode == null) {
        break missingId;
      }

      id = ViewIds.tv_flight_to_final_name;
      AutoResizeTextView toName = ViewBindings.findChildViewById(rootView, id);
      if (toName == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all seven children are found, and throws
      // ClassCastException for any other root type.
      return new FlightViewBinding((LinearLayout) rootView, finalIcon, fromSelect, toSelect,
          fromCode, fromName, toCode, toName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
