/*
 * A Dagger factory that builds a FacebookAuthHelper by taking a BaseApplication and an IAuthAPI
 * from their providers and passing them to UserSearchModule.providesFacebookAuthHelper.
 */
package com.evrolor.talretor.ui.usersearch;

import com.evrolor.auth.helpers.FacebookAuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSearchModule_ProvidesFacebookAuthHelperFactory implements Factory<FacebookAuthHelper> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<IAuthAPI> iAuthAPIProvider;

  public UserSearchModule_ProvidesFacebookAuthHelperFactory(Provider<BaseApplication> appProvider,
      Provider<IAuthAPI> iAuthAPIProvider) {
    this.appProvider = appProvider;
    this.iAuthAPIProvider = iAuthAPIProvider;
  }

  @Override
  public FacebookAuthHelper get() {
    return Preconditions.checkNotNull(UserSearchModule.providesFacebookAuthHelper(appProvider.get(), iAuthAPIProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserSearchModule_ProvidesFacebookAuthHelperFactory create(
      Provider<BaseApplication> appProvider, Provider<IAuthAPI> iAuthAPIProvider) {
    return new UserSearchModule_ProvidesFacebookAuthHelperFactory(appProvider, iAuthAPIProvider);
  }

  /**
   * Applies the same null check for callers that already hold the application and API instances
   * and need no providers.
   */
  public static FacebookAuthHelper proxyProvidesFacebookAuthHelper(BaseApplication app,
      IAuthAPI iAuthAPI) {
    return Preconditions.checkNotNull(UserSearchModule.providesFacebookAuthHelper(app, iAuthAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
