/*
 * Wraps an album search item whose inflated root is itself a PickableAlbumLayout, so both public
 * fields refer to the same view. inflate builds the view and hands it to bind, which only checks
 * for null and casts.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.LayoutIds;
import com.evrolor.image.ui.melrebex.PickableAlbumLayout;

public final class AlbumSearchAlbumBinding {
  /**
   * Root of the item; bind passes this same object to albumLayout as well.
   */
  @NonNull
  public final PickableAlbumLayout rootView;

  @NonNull
  public final PickableAlbumLayout albumLayout;

  public AlbumSearchAlbumBinding(@NonNull PickableAlbumLayout rootView,
      @NonNull PickableAlbumLayout albumLayout) {
    this.rootView = rootView;
    this.albumLayout = albumLayout;
  }

  @NonNull
  public PickableAlbumLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSearchAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, and root itself comes back rather
    // than the parent; attaching happens below, and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.item_album_search_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumSearchAlbumBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with an exception naming the parameter, before the cast below
    // can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a PickableAlbumLayout.
    PickableAlbumLayout albumLayout = (PickableAlbumLayout) rootView;

    return new AlbumSearchAlbumBinding((PickableAlbumLayout) rootView, albumLayout);
  }
}
