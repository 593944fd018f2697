/*
 * Binds the quality-warning bottom sheet layout: a LinearLayout root with two option buttons, for
 * changing size and replacing the photo, plus title and subtitle text views. inflate creates the
 * layout unattached, adds it to parent only when asked, and hands the root to bind. bind finds the
 * four children by id in order and throws naming the first one missing.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrolor.common.ui.TalretorOptionButton;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class PrintsQualityWarningBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the option button class even though its id starts with tv_.
   */
  @NonNull
  public final TalretorOptionButton tvChangeSize;

  @NonNull
  public final TalretorOptionButton tvReplacePhoto;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public PrintsQualityWarningBinding(@NonNull LinearLayout rootView,
      @NonNull TalretorOptionButton tvChangeSize, @NonNull TalretorOptionButton tvReplacePhoto,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvChangeSize = tvChangeSize;
    this.tvReplacePhoto = tvReplacePhoto;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintsQualityWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bottom_sheet_prints_quality_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintsQualityWarningBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // tv_change_size is checked first, then tv_replace_photo, tv_subtitle and tv_title. Each
    // failure jumps past the constructor to the throw with id unchanged.
    missingId: {
      id = ViewIds.tv_change_size;
      TalretorOptionButton tvChangeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeSize == null) {
        break missingId;
      }

      id = ViewIds.tv_replace_photo;
      TalretorOptionButton tvReplacePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvReplacePhoto == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached with all four children found; the root must still be a LinearLayout for the
      // cast.
      return new PrintsQualityWarningBinding((LinearLayout) rootView, tvChangeSize, tvReplacePhoto,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
