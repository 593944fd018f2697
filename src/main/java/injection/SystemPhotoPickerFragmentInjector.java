/*
 * Member-injection entry point InjectableSystemPhotoPickerFragment calls on its generated
 * component.
 */
package injection;

import com.evrolor.image.ui.melrebex.source.SystemPhotoPickerFragment;

public interface SystemPhotoPickerFragmentInjector {
  void injectSystemPhotoPickerFragment(SystemPhotoPickerFragment systemPhotoPickerFragment);
}
