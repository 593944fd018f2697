/*
 * Binds the stickers element layout: a LinearLayout root with a sticker-packs LinearLayout and a
 * stickers recycler view. inflate creates it unattached, adds it to parent when asked, and calls
 * bind. bind finds ll_sticker_packs and rv_stickers by id, throwing with the name of the first
 * absent one. It uses the root itself for rootLayout, so rootView and rootLayout are the same
 * object.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class StickersElementBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStickerPacks;

  /**
   * Same object as rootView; bind fills both from the layout root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvStickers;

  public StickersElementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStickerPacks, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvStickers) {
    this.rootView = rootView;
    this.llStickerPacks = llStickerPacks;
    this.rootLayout = rootLayout;
    this.rvStickers = rvStickers;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickersElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_stickers_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickersElementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.ll_sticker_packs;
      LinearLayout llStickerPacks = ViewBindings.findChildViewById(rootView, id);
      if (llStickerPacks == null) {
        break missingId;
      }

      // No lookup: the root is cast directly, so this step can only fail with ClassCastException,
      // never with the missing-view message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.rv_stickers;
      RecyclerView rvStickers = ViewBindings.findChildViewById(rootView, id);
      if (rvStickers == null) {
        break missingId;
      }

      return new StickersElementBinding((LinearLayout) rootView, llStickerPacks, rootLayout,
          rvStickers);
    }
    // If ll_sticker_packs is found but rv_stickers is not, id is rv_stickers here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
