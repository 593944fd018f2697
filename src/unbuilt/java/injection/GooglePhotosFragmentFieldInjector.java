/*
 * setWiring assigns the given PhotosAuthManager to the googleOAuthHelper field of a
 * GooglePhotosFragment, replacing any earlier value.
 */
package injection;

import com.evrolor.image.ui.melrebex.source.GooglePhotosFragment;

import app.auth.PhotosAuthManager;

/**
 * Injects the fields of GooglePhotosFragment.
 */
public abstract class GooglePhotosFragmentFieldInjector {
  public static void setWiring(GooglePhotosFragment instance, PhotosAuthManager googleOAuthHelper) {
    instance.googleOAuthHelper = googleOAuthHelper;
  }
}
