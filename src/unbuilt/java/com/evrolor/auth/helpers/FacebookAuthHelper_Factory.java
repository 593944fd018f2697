/*
 * Supplies FacebookAuthHelper objects to Dagger. The providers for the application and the auth
 * API are kept as given, and no dependency is fetched until get runs.
 */
package com.evrolor.auth.helpers;

import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookAuthHelper_Factory implements Factory<FacebookAuthHelper> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<IAuthAPI> iAuthAPIProvider;

  public FacebookAuthHelper_Factory(Provider<BaseApplication> appProvider,
      Provider<IAuthAPI> iAuthAPIProvider) {
    this.appProvider = appProvider;
    this.iAuthAPIProvider = iAuthAPIProvider;
  }

  @Override
  public FacebookAuthHelper get() {
    // Java evaluates arguments left to right, so the application provider is read before the auth
    // API provider. A new helper is built on every call, and any sharing of dependencies rests on
    // the providers.
    return new FacebookAuthHelper(appProvider.get(), iAuthAPIProvider.get());
  }

  public static FacebookAuthHelper_Factory create(Provider<BaseApplication> appProvider,
      Provider<IAuthAPI> iAuthAPIProvider) {
    return new FacebookAuthHelper_Factory(appProvider, iAuthAPIProvider);
  }
}
