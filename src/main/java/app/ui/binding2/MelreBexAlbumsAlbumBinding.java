/*
 * Binds an item whose ConstraintLayout root contains a PickableAlbumLayout, exposing the root
 * twice, as rootView and container. bind casts the root, then looks up pal_album and throws naming
 * it when absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.evrolor.image.ui.melrebex.PickableAlbumLayout;
import androidx.viewbinding.ViewBindings;

public final class MelreBexAlbumsAlbumBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PickableAlbumLayout album;

  public MelreBexAlbumsAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull PickableAlbumLayout album) {
    this.rootView = rootView;
    this.container = container;
    this.album = album;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MelreBexAlbumsAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_element_picker_albums_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelreBexAlbumsAlbumBinding bind(@NonNull View rootView) {
    // Java's definite assignment rules accept the later read of id because the only break follows
    // id's assignment.
    int id;
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout throws ClassCastException before the
      // child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.pal_album;
      PickableAlbumLayout album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      return new MelreBexAlbumsAlbumBinding((ConstraintLayout) rootView, container, album);
    }
    // Only pal_album can reach this line, since it is the only id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
