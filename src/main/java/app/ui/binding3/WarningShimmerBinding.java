/*
 * Inflates the frame layout straight into a required parent and then binds that parent, so
 * rootView is the caller's container rather than a newly created view. For that reason the class
 * offers no getRoot and no detached inflate. bind finds a warning FrameLayout, a frame_shimmer
 * view that it wraps through ShimmerPlaceholderBinding.bind, and two ImageView children, in that
 * order. It throws a NullPointerException naming the first missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class WarningShimmerBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout warningLayout;

  @NonNull
  public final ShimmerPlaceholderBinding shimmer;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  public WarningShimmerBinding(@NonNull View rootView, @NonNull FrameLayout warningLayout,
      @NonNull ShimmerPlaceholderBinding shimmer, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo) {
    this.rootView = rootView;
    this.warningLayout = warningLayout;
    this.shimmer = shimmer;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
  }

  @NonNull
  public static WarningShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added to it on inflation and then looked
    // up beneath it; a null parent fails here with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout to parent. Its return value is not kept,
    // because bind searches parent directly.
    inflater.inflate(LayoutIds.frame, parent);
    return bind(parent);
  }

  @NonNull
  public static WarningShimmerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.fl_warning;
      FrameLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = ViewIds.frame_shimmer;
      // frame_shimmer is fetched as a plain View and handed to ShimmerPlaceholderBinding.bind. Any
      // exception from that call propagates as thrown and does not go through the message below.
      View frameShimmer = ViewBindings.findChildViewById(rootView, id);
      if (frameShimmer == null) {
        break missingId;
      }
      ShimmerPlaceholderBinding shimmer = ShimmerPlaceholderBinding.bind(frameShimmer);

      // If iv_0 is missing, id holds iv_0 at the break, so the message names it even when iv_1 is
      // also absent.
      id = ViewIds.iv_0;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds.iv_1;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any view passed to bind is accepted as the root.
      return new WarningShimmerBinding(rootView, warningLayout, shimmer, imageOne, imageTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
