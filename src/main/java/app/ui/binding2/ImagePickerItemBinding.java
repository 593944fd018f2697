/*
 * Binds the image picker cell: a PickableLayout root holding a single image view, with
 * pickerLayout and rootView both naming the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.evrolor.image.ui.melrebex.PickableLayout;
import androidx.viewbinding.ViewBindings;

public final class ImagePickerItemBinding {

  @NonNull
  public final PickableLayout rootView;

  @NonNull
  public final AppCompatImageView pickerImage;

  @NonNull
  public final PickableLayout pickerLayout;

  public ImagePickerItemBinding(@NonNull PickableLayout rootView,
      @NonNull AppCompatImageView pickerImage, @NonNull PickableLayout pickerLayout) {
    this.rootView = rootView;
    this.pickerImage = pickerImage;
    this.pickerLayout = pickerLayout;
  }

  @NonNull
  public PickableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without attaching, so its layout params come from
    // the parent; the optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_element_picker_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickerItemBinding bind(@NonNull View rootView) {
    // With only one required child, a plain null check replaces the labeled block, throwing with
    // that ID's resource name if the image view is absent.
    int id = ViewIds.iv_picker_image;
    AppCompatImageView pickerImage = ViewBindings.findChildViewById(rootView, id);
    if (pickerImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast follows the lookup, so a missing image is reported before a root of the wrong type
    // raises ClassCastException.
    PickableLayout pickerLayout = (PickableLayout) rootView;

    return new ImagePickerItemBinding((PickableLayout) rootView, pickerImage, pickerLayout);
  }
}
