/*
 * Binds the sticker picker cell: a PickableLayout root containing one sticker view, with rootView
 * and pickerLayout both set to that root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.evrolor.image.stickers.EmojiView;
import com.evrolor.image.ui.melrebex.PickableLayout;
import androidx.viewbinding.ViewBindings;

public final class StickerItemBinding {

  @NonNull
  public final PickableLayout rootView;

  @NonNull
  public final EmojiView stickerView;

  @NonNull
  public final PickableLayout pickerLayout;

  public StickerItemBinding(@NonNull PickableLayout rootView, @NonNull EmojiView stickerView,
      @NonNull PickableLayout pickerLayout) {
    this.rootView = rootView;
    this.stickerView = stickerView;
    this.pickerLayout = pickerLayout;
  }

  @NonNull
  public PickableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; a true attachToParent then adds the view
    // explicitly and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_element_picker_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItemBinding bind(@NonNull View rootView) {
    // Only one child is required, so a direct null check stands in for the labeled block; its
    // failure message carries the resource name of the sticker view's ID.
    int id = ViewIds.ev_picker_sticker;
    EmojiView stickerView = ViewBindings.findChildViewById(rootView, id);
    if (stickerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast runs after the lookup, so a missing sticker view is reported before a root of the
    // wrong type raises ClassCastException.
    PickableLayout pickerLayout = (PickableLayout) rootView;

    return new StickerItemBinding((PickableLayout) rootView, stickerView, pickerLayout);
  }
}
