/*
 * A Dagger factory for SPManager that passes the BaseApplication from its provider to
 * UserSearchModule.providesSPManager.
 */
package com.evrolor.talretor.ui.usersearch;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.talretor.utils.SPManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSearchModule_ProvidesSPManagerFactory implements Factory<SPManager> {
  private final Provider<BaseApplication> appProvider;

  public UserSearchModule_ProvidesSPManagerFactory(Provider<BaseApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SPManager get() {
    return Preconditions.checkNotNull(UserSearchModule.providesSPManager(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserSearchModule_ProvidesSPManagerFactory create(
      Provider<BaseApplication> appProvider) {
    return new UserSearchModule_ProvidesSPManagerFactory(appProvider);
  }

  /**
   * Takes the application directly instead of a provider, with the same null check.
   */
  public static SPManager proxyProvidesSPManager(BaseApplication app) {
    return Preconditions.checkNotNull(UserSearchModule.providesSPManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
