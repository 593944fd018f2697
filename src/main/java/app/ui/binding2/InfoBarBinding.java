package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the picker's info bar (view_picker_info_bar); there is no inflate, so callers inflate and
 * pass the root.
 */
public final class InfoBarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  public InfoBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InfoBarBinding bind(@NonNull View rootView) {
    // container is the root itself, so it needs no lookup.
    ConstraintLayout container = (ConstraintLayout) rootView;
    return new InfoBarBinding(container, container);
  }
}
