/*
 * Produces GoogleAuthHelper objects for Dagger from stored application and auth API providers.
 * Construction and create only keep the providers, so a null provider fails only later, inside
 * get.
 */
package com.evrolor.auth.helpers;

import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleAuthHelper_Factory implements Factory<GoogleAuthHelper> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<IAuthAPI> iAuthAPIProvider;

  public GoogleAuthHelper_Factory(Provider<BaseApplication> appProvider,
      Provider<IAuthAPI> iAuthAPIProvider) {
    this.appProvider = appProvider;
    this.iAuthAPIProvider = iAuthAPIProvider;
  }

  @Override
  public GoogleAuthHelper get() {
    // Both providers are consulted on each call, application first, and each call returns a
    // separate GoogleAuthHelper built from whatever those providers hand back.
    return new GoogleAuthHelper(appProvider.get(), iAuthAPIProvider.get());
  }

  public static GoogleAuthHelper_Factory create(Provider<BaseApplication> appProvider,
      Provider<IAuthAPI> iAuthAPIProvider) {
    return new GoogleAuthHelper_Factory(appProvider, iAuthAPIProvider);
  }
}
