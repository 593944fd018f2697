/*
 * Supplies an AuthHelper by reading the application and IAuthAPI from their providers and passing
 * them to LoginModule.providesAuthHelper; the login component wraps this factory in DoubleCheck to
 * cache the result.
 */
package com.evrolor.auth.di;

import com.evrolor.auth.helpers.AuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidesAuthHelperFactory implements Factory<AuthHelper> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<IAuthAPI> iAuthAPIProvider;

  public LoginModule_ProvidesAuthHelperFactory(
      Provider<BaseApplication> appProvider, Provider<IAuthAPI> iAuthAPIProvider) {
    this.appProvider = appProvider;
    this.iAuthAPIProvider = iAuthAPIProvider;
  }

  @Override
  public AuthHelper get() {
    // Reads both providers on every call and performs no caching; a null from the module method is
    // turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        LoginModule.providesAuthHelper(appProvider.get(), iAuthAPIProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvidesAuthHelperFactory create(
      Provider<BaseApplication> appProvider, Provider<IAuthAPI> iAuthAPIProvider) {
    return new LoginModule_ProvidesAuthHelperFactory(appProvider, iAuthAPIProvider);
  }

  /** Proxies {@link LoginModule#providesAuthHelper(BaseApplication, IAuthAPI)}. */
  public static AuthHelper proxyProvidesAuthHelper(
      BaseApplication app, IAuthAPI iAuthAPI) {
    // Same call and null check as get, for callers that already hold the two instances and have no
    // providers.
    return Preconditions.checkNotNull(
        LoginModule.providesAuthHelper(app, iAuthAPI),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
