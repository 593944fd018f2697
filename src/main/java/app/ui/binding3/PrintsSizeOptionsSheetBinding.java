/*
 * Binds the bottom_sheet_prints_size_options layout: a LinearLayout root with three
 * TalretorOptionButton views and two text views for subtitle and title. inflate builds the views
 * detached, attaches them only on request, and passes the new root to bind. bind looks up the five
 * children in a fixed order and builds the binding only when all are present. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.evrolor.common.ui.TalretorOptionButton;

public final class PrintsSizeOptionsSheetBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TalretorOptionButton addMorePhotosButton;

  @NonNull
  public final TalretorOptionButton changeSizeButton;

  @NonNull
  public final TalretorOptionButton deleteSizeButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public PrintsSizeOptionsSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TalretorOptionButton addMorePhotosButton,
      @NonNull TalretorOptionButton changeSizeButton, @NonNull TalretorOptionButton deleteSizeButton,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addMorePhotosButton = addMorePhotosButton;
    this.changeSizeButton = changeSizeButton;
    this.deleteSizeButton = deleteSizeButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintsSizeOptionsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so bind receives the layout root itself; attaching requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.bottom_sheet_prints_size_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintsSizeOptionsSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Order of lookups decides the reported id. For example, with tv_change_size and tv_title both
    // missing, add_more_photos is found, change_size fails, and the message names tv_change_size
    // without tv_delete_size, tv_subtitle or tv_title ever being searched.
    missingId: {
      // These ids carry a tv prefix yet are read as TalretorOptionButton; the layout must use that
      // type for each.
      id = ViewIds.tv_add_more_photos;
      TalretorOptionButton addMorePhotosButton = ViewBindings.findChildViewById(rootView, id);
      if (addMorePhotosButton == null) {
        break missingId;
      }

      id = ViewIds.tv_change_size;
      TalretorOptionButton changeSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeSizeButton == null) {
        break missingId;
      }

      id = ViewIds.tv_delete_size;
      TalretorOptionButton deleteSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteSizeButton == null) {
        break missingId;
      }

      // Unlike the three ids above, tv_subtitle and tv_title are read as plain TextView, so any
      // TextView subclass in the layout satisfies them.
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

      // The root is cast to LinearLayout only after all five children are found; a different root
      // type throws ClassCastException.
      return new PrintsSizeOptionsSheetBinding((LinearLayout) rootView, addMorePhotosButton,
          changeSizeButton, deleteSizeButton, subtitleText, titleText);
    }
    // At this point id holds whichever lookup last failed, and getResourceName turns it into the
    // resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
