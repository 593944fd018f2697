/*
 * Gives typed access to a full screen image viewer layout: a bottom card, a loading view, a
 * toolbar and two ViewPager2 pagers under a ConstraintLayout root. container is a second reference
 * to that root. inflate builds the layout, attaches it when asked and passes it to bind. bind
 * resolves five ids in order and throws on the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.evrolor.common.customs.ContentLoadingFullProgressView;
import androidx.viewbinding.ViewBindings;

public final class FullScreenImageViewerBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBottom;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ContentLoadingFullProgressView loadingView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Both pagers share the ViewPager2 type. bind maps vp_bottom to vpBottom and vp_horizontal to
   * vpHorizontal, and the constructor relies on that argument order.
   */
  @NonNull
  public final ViewPager2 vpBottom;

  @NonNull
  public final ViewPager2 vpHorizontal;

  public FullScreenImageViewerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBottom, @NonNull ConstraintLayout container,
      @NonNull ContentLoadingFullProgressView loadingView, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 vpBottom, @NonNull ViewPager2 vpHorizontal) {
    this.rootView = rootView;
    this.cardBottom = cardBottom;
    this.container = container;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.vpBottom = vpBottom;
    this.vpHorizontal = vpHorizontal;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageViewerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned itself, not the parent, because attaching is done separately
    // below and bind must receive the layout's own root.
    View root = inflater.inflate(LayoutIds.fragment_full_screen_image_viewer_new, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageViewerBinding2 bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    missingId: {
      id = ViewIds.card_bottom;
      CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      // The cast comes right after the card lookup, so a root of another type throws
      // ClassCastException before the remaining ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The clfp_loading view must be a ContentLoadingFullProgressView, otherwise the typed
      // assignment throws ClassCastException.
      id = ViewIds.clfp_loading;
      ContentLoadingFullProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.vp_bottom;
      ViewPager2 vpBottom = ViewBindings.findChildViewById(rootView, id);
      if (vpBottom == null) {
        break missingId;
      }

      id = ViewIds.vp_horizontal;
      ViewPager2 vpHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vpHorizontal == null) {
        break missingId;
      }

      return new FullScreenImageViewerBinding2((ConstraintLayout) rootView, cardBottom, container,
          loadingView, toolbar, vpBottom, vpHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
