/*
 * Binds an element picker albums section. Its LinearLayout root holds a drop link card, a
 * collections layout, an albums RecyclerView and three text views. inflate builds the layout,
 * attaches it only when asked and delegates to bind. bind checks six ids in order and returns a
 * full binding or throws with the first missing id's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class MelreBexAlbumsBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by card_drop_link, the same id DropLinkInfoBinding uses; each lookup searches only
   * under its own root.
   */
  @NonNull
  public final CardView dropLinkCard;

  @NonNull
  public final LinearLayout collections;

  /**
   * Only held here; this class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView albums;

  @NonNull
  public final TextView dropLink;

  @NonNull
  public final TextView showAll;

  @NonNull
  public final TextView title;

  public MelreBexAlbumsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView dropLinkCard, @NonNull LinearLayout collections,
      @NonNull RecyclerView albums, @NonNull TextView dropLink, @NonNull TextView showAll,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dropLinkCard = dropLinkCard;
    this.collections = collections;
    this.albums = albums;
    this.dropLink = dropLink;
    this.showAll = showAll;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MelreBexAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_element_picker_albums, parent, false);
    // addView needs a non-null parent, so pass a parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelreBexAlbumsBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    missingId: {
      id = ViewIds.card_drop_link;
      CardView dropLinkCard = ViewBindings.findChildViewById(rootView, id);
      if (dropLinkCard == null) {
        break missingId;
      }

      // For example, if card_drop_link is found but ll_collections is not, id still holds
      // ll_collections at the break and the message names it.
      id = ViewIds.ll_collections;
      LinearLayout collections = ViewBindings.findChildViewById(rootView, id);
      if (collections == null) {
        break missingId;
      }

      id = ViewIds.rv_albums;
      RecyclerView albums = ViewBindings.findChildViewById(rootView, id);
      if (albums == null) {
        break missingId;
      }

      id = ViewIds.tv_drop_link;
      TextView dropLink = ViewBindings.findChildViewById(rootView, id);
      if (dropLink == null) {
        break missingId;
      }

      id = ViewIds.tv_show_all;
      TextView showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      // ConnectButtonBinding also looks up tv_title but requires an AppCompatTextView; here any
      // TextView is accepted.
      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six children exist by here; the LinearLayout cast is the last step that can fail.
      return new MelreBexAlbumsBinding((LinearLayout) rootView, dropLinkCard, collections,
          albums, dropLink, showAll, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
