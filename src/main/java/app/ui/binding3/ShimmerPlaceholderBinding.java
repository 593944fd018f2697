/*
 * Binds a layout that is just a ShimmerFrameLayout. bind checks for null, casts the root and
 * stores it in both fields, so rootView and shimmerContent are the same object; there are no
 * children to look up and no inflate or getRoot.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContent;

  public ShimmerPlaceholderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContent) {
    this.rootView = rootView;
    this.shimmerContent = shimmerContent;
  }

  @NonNull
  public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout view = (ShimmerFrameLayout) rootView;
    return new ShimmerPlaceholderBinding((ShimmerFrameLayout) rootView, view);
  }
}
