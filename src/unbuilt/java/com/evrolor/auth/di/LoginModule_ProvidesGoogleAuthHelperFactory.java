/*
 * Supplies a GoogleAuthHelper by passing the application and IAuthAPI from its providers to
 * LoginModule.providesGoogleAuthHelper; the login component wraps this factory in DoubleCheck so
 * only one helper is built per component.
 */
package com.evrolor.auth.di;

import com.evrolor.auth.helpers.GoogleAuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidesGoogleAuthHelperFactory
    implements Factory<GoogleAuthHelper> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<IAuthAPI> iAuthAPIProvider;

  public LoginModule_ProvidesGoogleAuthHelperFactory(
      Provider<BaseApplication> appProvider, Provider<IAuthAPI> iAuthAPIProvider) {
    this.appProvider = appProvider;
    this.iAuthAPIProvider = iAuthAPIProvider;
  }

  @Override
  public GoogleAuthHelper get() {
    // No caching here: every get reads both providers and calls the module again, and a null
    // result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        LoginModule.providesGoogleAuthHelper(appProvider.get(), iAuthAPIProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvidesGoogleAuthHelperFactory create(
      Provider<BaseApplication> appProvider, Provider<IAuthAPI> iAuthAPIProvider) {
    return new LoginModule_ProvidesGoogleAuthHelperFactory(appProvider, iAuthAPIProvider);
  }

  /**
   * Proxies {@link LoginModule#providesGoogleAuthHelper(BaseApplication, IAuthAPI)}
   * .
   */
  public static GoogleAuthHelper proxyProvidesGoogleAuthHelper(
      BaseApplication app, IAuthAPI iAuthAPI) {
    // Direct path for callers already holding the instances, with the same non-null rule as get.
    return Preconditions.checkNotNull(
        LoginModule.providesGoogleAuthHelper(app, iAuthAPI),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
