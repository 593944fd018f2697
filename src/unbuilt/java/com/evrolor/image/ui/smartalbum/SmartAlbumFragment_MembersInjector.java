/*
 * Sets SmartAlbumFragment's two injectable fields. injectMembers pulls a value from each provider
 * per call and assigns it; the static inject methods do the bare assignment for callers already
 * holding the value, as DaggerSmartAlbumComponent does.
 */
package com.evrolor.image.ui.smartalbum;

import com.evrolor.auth.helpers.FacebookAuthHelper;
import com.evrolor.image.utils.SmartAlumUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartAlbumFragment_MembersInjector implements MembersInjector<SmartAlbumFragment> {
  private final Provider<SmartAlumUtil> smartAlbumUtilProvider;

  private final Provider<FacebookAuthHelper> facebookLoginHelperProvider;

  public SmartAlbumFragment_MembersInjector(
      Provider<SmartAlumUtil> smartAlbumUtilProvider,
      Provider<FacebookAuthHelper> facebookLoginHelperProvider) {
    this.smartAlbumUtilProvider = smartAlbumUtilProvider;
    this.facebookLoginHelperProvider = facebookLoginHelperProvider;
  }

  public static MembersInjector<SmartAlbumFragment> create(
      Provider<SmartAlumUtil> smartAlbumUtilProvider,
      Provider<FacebookAuthHelper> facebookLoginHelperProvider) {
    return new SmartAlbumFragment_MembersInjector(
        smartAlbumUtilProvider, facebookLoginHelperProvider);
  }

  @Override
  public void injectMembers(SmartAlbumFragment instance) {
    // Util is fetched before the helper; each get may build an object if its provider has not
    // cached one yet.
    injectSmartAlbumUtil(instance, smartAlbumUtilProvider.get());
    injectFacebookLoginHelper(instance, facebookLoginHelperProvider.get());
  }

  public static void injectSmartAlbumUtil(
      SmartAlbumFragment instance, SmartAlumUtil smartAlbumUtil) {
    // Direct field write, so the fragment's field must be visible from this package.
    instance.smartAlbumUtil = smartAlbumUtil;
  }

  public static void injectFacebookLoginHelper(
      SmartAlbumFragment instance, FacebookAuthHelper facebookLoginHelper) {
    instance.facebookLoginHelper = facebookLoginHelper;
  }
}
