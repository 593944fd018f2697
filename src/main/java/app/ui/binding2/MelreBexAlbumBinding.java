/*
 * Binds an album item for an element picker with a ConstraintLayout root: a card, an element
 * count, a select all text and a title. inflate delegates to bind, which finds the four children
 * in order and throws naming the first id that returns null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class MelreBexAlbumBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the card_select_all id.
   */
  @NonNull
  public final CardView albumCard;

  /**
   * elementCount and title are AppCompatTextView while selectAll is a plain TextView; the declared
   * types decide which class each view must have for bind's typed lookups to succeed.
   */
  @NonNull
  public final AppCompatTextView elementCount;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final AppCompatTextView title;

  public MelreBexAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView albumCard, @NonNull AppCompatTextView elementCount,
      @NonNull TextView selectAll, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.albumCard = albumCard;
    this.elementCount = elementCount;
    this.selectAll = selectAll;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MelreBexAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_element_picker_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelreBexAlbumBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    missingId: {
      // Lookups run card, count, select all, then title. For example, with the count missing, id
      // stops at tv_album_element_count.
      id = ViewIds.card_select_all;
      CardView albumCard = ViewBindings.findChildViewById(rootView, id);
      if (albumCard == null) {
        break missingId;
      }

      id = ViewIds.tv_album_element_count;
      AppCompatTextView elementCount = ViewBindings.findChildViewById(rootView, id);
      if (elementCount == null) {
        break missingId;
      }

      id = ViewIds.tv_album_select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = ViewIds.tv_album_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every child is present by here, so only the root cast can still fail.
      return new MelreBexAlbumBinding((ConstraintLayout) rootView, albumCard, elementCount,
          selectAll, title);
    }
    // id holds the lookup that returned null, so its resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
