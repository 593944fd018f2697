/*
 * Builds AuthHelper instances for Dagger from an application provider and an auth API provider.
 * The constructor and create only store the providers, and nothing is resolved until get is
 * called.
 */
package com.evrolor.auth.helpers;

import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthHelper_Factory implements Factory<AuthHelper> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<IAuthAPI> iAuthAPIProvider;

  public AuthHelper_Factory(Provider<BaseApplication> appProvider,
      Provider<IAuthAPI> iAuthAPIProvider) {
    this.appProvider = appProvider;
    this.iAuthAPIProvider = iAuthAPIProvider;
  }

  @Override
  public AuthHelper get() {
    // Each call asks both providers again and constructs a new AuthHelper; whether the two
    // dependencies are shared between helpers depends on the providers passed in.
    return new AuthHelper(appProvider.get(), iAuthAPIProvider.get());
  }

  public static AuthHelper_Factory create(Provider<BaseApplication> appProvider,
      Provider<IAuthAPI> iAuthAPIProvider) {
    return new AuthHelper_Factory(appProvider, iAuthAPIProvider);
  }
}
