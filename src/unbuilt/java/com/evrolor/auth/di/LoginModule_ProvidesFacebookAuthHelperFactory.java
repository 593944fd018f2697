/*
 * Supplies a FacebookAuthHelper built by LoginModule.providesFacebookAuthHelper from the
 * application and IAuthAPI its providers return; in the login component the result is cached by
 * DoubleCheck and shares the same API instance as the other helpers.
 */
package com.evrolor.auth.di;

import com.evrolor.auth.helpers.FacebookAuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidesFacebookAuthHelperFactory
    implements Factory<FacebookAuthHelper> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<IAuthAPI> iAuthAPIProvider;

  public LoginModule_ProvidesFacebookAuthHelperFactory(
      Provider<BaseApplication> appProvider, Provider<IAuthAPI> iAuthAPIProvider) {
    this.appProvider = appProvider;
    this.iAuthAPIProvider = iAuthAPIProvider;
  }

  @Override
  public FacebookAuthHelper get() {
    // Each call reads both providers anew and builds through the module; a null result throws
    // NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNull(
        LoginModule.providesFacebookAuthHelper(appProvider.get(), iAuthAPIProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvidesFacebookAuthHelperFactory create(
      Provider<BaseApplication> appProvider, Provider<IAuthAPI> iAuthAPIProvider) {
    return new LoginModule_ProvidesFacebookAuthHelperFactory(appProvider, iAuthAPIProvider);
  }

  /**
   * Proxies {@link LoginModule#providesFacebookAuthHelper(BaseApplication,
   * IAuthAPI)}.
   */
  public static FacebookAuthHelper proxyProvidesFacebookAuthHelper(
      BaseApplication app, IAuthAPI iAuthAPI) {
    // Skips the providers and calls the module directly with the given instances, applying the
    // same null check.
    return Preconditions.checkNotNull(
        LoginModule.providesFacebookAuthHelper(app, iAuthAPI),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
