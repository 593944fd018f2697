/*
 * Supplies an AuthHelper for the register flow by handing the application and IAuthAPI from its
 * providers to RegisterModule.providesAuthHelper; the register component caches its output with
 * DoubleCheck.
 */
package com.evrolor.auth.di;

import com.evrolor.auth.helpers.AuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProvidesAuthHelperFactory implements Factory<AuthHelper> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<IAuthAPI> iAuthAPIProvider;

  public RegisterModule_ProvidesAuthHelperFactory(
      Provider<BaseApplication> appProvider, Provider<IAuthAPI> iAuthAPIProvider) {
    this.appProvider = appProvider;
    this.iAuthAPIProvider = iAuthAPIProvider;
  }

  @Override
  public AuthHelper get() {
    // Both providers are read on every call and nothing is cached here; a null from the module
    // becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        RegisterModule.providesAuthHelper(appProvider.get(), iAuthAPIProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegisterModule_ProvidesAuthHelperFactory create(
      Provider<BaseApplication> appProvider, Provider<IAuthAPI> iAuthAPIProvider) {
    return new RegisterModule_ProvidesAuthHelperFactory(appProvider, iAuthAPIProvider);
  }

  /** Proxies {@link RegisterModule#providesAuthHelper(BaseApplication, IAuthAPI)}. */
  public static AuthHelper proxyProvidesAuthHelper(
      BaseApplication app, IAuthAPI iAuthAPI) {
    // For callers that already hold the app and API instances; the module call and null check
    // match get.
    return Preconditions.checkNotNull(
        RegisterModule.providesAuthHelper(app, iAuthAPI),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
