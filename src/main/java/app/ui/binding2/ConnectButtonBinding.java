/*
 * Holds the views of a connect button layout: a CustomButton and two text views found by id under
 * a ConstraintLayout root. bind looks them up in order and throws naming the first missing id, so
 * a returned binding has every field set.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.ViewIds;
import com.evrolor.common.customs.CustomButton;
import androidx.viewbinding.ViewBindings;

public final class ConnectButtonBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomButton connectButton;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView accessText;

  @NonNull
  public final AppCompatTextView title;

  public ConnectButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton connectButton, @NonNull ConstraintLayout container,
      @NonNull TextView accessText, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.container = container;
    this.accessText = accessText;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConnectButtonBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    missingId: {
      id = ViewIds.cb_connect;
      CustomButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      // container needs no lookup, so it can't lead to the missing-id path. The cast throws
      // ClassCastException on a root that is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.tv_access_text;
      TextView accessText = ViewBindings.findChildViewById(rootView, id);
      if (accessText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      // The declared type is AppCompatTextView, so the tv_title view must be that class or a
      // subclass, or this assignment throws ClassCastException.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ConnectButtonBinding((ConstraintLayout) rootView, connectButton, container,
          accessText, title);
    }
    // Reached only through a break; id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
