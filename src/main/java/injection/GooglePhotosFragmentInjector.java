/*
 * Injection entry point InjectableGooglePhotosFragment calls through its generated component.
 */
package injection;

import com.evrolor.image.ui.melrebex.source.GooglePhotosFragment;

public interface GooglePhotosFragmentInjector {
  void injectGooglePhotosFragment(GooglePhotosFragment googlePhotosFragment);
}
