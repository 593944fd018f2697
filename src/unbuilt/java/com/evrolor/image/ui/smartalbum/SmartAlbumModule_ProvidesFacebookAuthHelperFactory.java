/*
 * Builds FacebookAuthHelper by calling SmartAlbumModule.providesFacebookAuthHelper with an
 * application and an auth API. get resolves both providers and calls the module every time,
 * keeping no copy, so caching is left to a wrapper such as DoubleCheck; the static proxy method
 * makes the same call with values already in hand.
 */
package com.evrolor.image.ui.smartalbum;

import com.evrolor.auth.helpers.FacebookAuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SmartAlbumModule_ProvidesFacebookAuthHelperFactory
    implements Factory<FacebookAuthHelper> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<IAuthAPI> iAuthAPIProvider;

  public SmartAlbumModule_ProvidesFacebookAuthHelperFactory(
      Provider<BaseApplication> appProvider, Provider<IAuthAPI> iAuthAPIProvider) {
    this.appProvider = appProvider;
    this.iAuthAPIProvider = iAuthAPIProvider;
  }

  @Override
  public FacebookAuthHelper get() {
    // The application is requested before the auth API; a null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        SmartAlbumModule.providesFacebookAuthHelper(appProvider.get(), iAuthAPIProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used in DaggerSmartAlbumComponent to pair the app adapter with the cached auth API provider.
   */
  public static SmartAlbumModule_ProvidesFacebookAuthHelperFactory create(
      Provider<BaseApplication> appProvider, Provider<IAuthAPI> iAuthAPIProvider) {
    return new SmartAlbumModule_ProvidesFacebookAuthHelperFactory(appProvider, iAuthAPIProvider);
  }

  /** Proxies {@link SmartAlbumModule#providesFacebookAuthHelper(BaseApplication, IAuthAPI)}. */
  public static FacebookAuthHelper proxyProvidesFacebookAuthHelper(
      BaseApplication app, IAuthAPI iAuthAPI) {
    return Preconditions.checkNotNull(
        SmartAlbumModule.providesFacebookAuthHelper(app, iAuthAPI),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
