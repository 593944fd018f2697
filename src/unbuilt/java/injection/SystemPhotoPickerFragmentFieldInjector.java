/*
 * Static setters that assign dependencies directly into SystemPhotoPickerFragment fields, one
 * field per method, with no checks on the argument.
 */
package injection;

import com.evrolor.image.ui.melrebex.source.SystemPhotoPickerFragment;

import app.media.MediaPermissions;
import app.media.MediaStoreHelper;

/**
 * Injects the fields of SystemPhotoPickerFragment.
 */
public abstract class SystemPhotoPickerFragmentFieldInjector {
  public static void setWiring(SystemPhotoPickerFragment instance,
      MediaStoreHelper mediaStoreHelper) {
    instance.mediaStoreHelper = mediaStoreHelper;
  }

  /**
   * Despite its name, this stores a MediaPermissions instance in photoPermissionHelper,
   * overwriting any existing value.
   */
  public static void setVisualProvider(SystemPhotoPickerFragment instance,
      MediaPermissions photoPermissionHelper) {
    instance.photoPermissionHelper = photoPermissionHelper;
  }
}
