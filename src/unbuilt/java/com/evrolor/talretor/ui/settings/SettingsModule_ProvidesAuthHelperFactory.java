/*
 * Dagger factory that yields an AuthHelper by calling SettingsModule.providesAuthHelper with the
 * application and the IAuthAPI taken from its two providers. get resolves both providers on every
 * call and passes the result through Preconditions.checkNotNull, which throws with the given
 * message if the module returns null. proxyProvidesAuthHelper applies the same null check for
 * callers that already hold both arguments.
 */
package com.evrolor.talretor.ui.settings;

import com.evrolor.auth.helpers.AuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesAuthHelperFactory implements Factory<AuthHelper> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<IAuthAPI> iAuthAPIProvider;

  public SettingsModule_ProvidesAuthHelperFactory(Provider<BaseApplication> appProvider,
      Provider<IAuthAPI> iAuthAPIProvider) {
    this.appProvider = appProvider;
    this.iAuthAPIProvider = iAuthAPIProvider;
  }

  @Override
  public AuthHelper get() {
    // appProvider is resolved before iAuthAPIProvider, in argument order.
    return Preconditions.checkNotNull(
        SettingsModule.providesAuthHelper(appProvider.get(), iAuthAPIProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesAuthHelperFactory create(
      Provider<BaseApplication> appProvider, Provider<IAuthAPI> iAuthAPIProvider) {
    return new SettingsModule_ProvidesAuthHelperFactory(appProvider, iAuthAPIProvider);
  }

  public static AuthHelper proxyProvidesAuthHelper(BaseApplication app, IAuthAPI iAuthAPI) {
    return Preconditions.checkNotNull(
        SettingsModule.providesAuthHelper(app, iAuthAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
