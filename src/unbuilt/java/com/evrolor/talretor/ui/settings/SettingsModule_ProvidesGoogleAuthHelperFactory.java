/*
 * Dagger factory for GoogleAuthHelper. get pulls the application and the IAuthAPI from its
 * providers, passes them to SettingsModule.providesGoogleAuthHelper, and rejects a null result
 * through Preconditions.checkNotNull with the message shown. proxyProvidesGoogleAuthHelper runs
 * the same module call and check on arguments the caller passes in.
 */
package com.evrolor.talretor.ui.settings;

import com.evrolor.auth.helpers.GoogleAuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesGoogleAuthHelperFactory implements Factory<GoogleAuthHelper> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<IAuthAPI> iAuthAPIProvider;

  public SettingsModule_ProvidesGoogleAuthHelperFactory(Provider<BaseApplication> appProvider,
      Provider<IAuthAPI> iAuthAPIProvider) {
    this.appProvider = appProvider;
    this.iAuthAPIProvider = iAuthAPIProvider;
  }

  @Override
  public GoogleAuthHelper get() {
    return Preconditions.checkNotNull(
        SettingsModule.providesGoogleAuthHelper(appProvider.get(), iAuthAPIProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the providers; nothing is resolved until get is called.
   */
  public static SettingsModule_ProvidesGoogleAuthHelperFactory create(
      Provider<BaseApplication> appProvider, Provider<IAuthAPI> iAuthAPIProvider) {
    return new SettingsModule_ProvidesGoogleAuthHelperFactory(appProvider, iAuthAPIProvider);
  }

  public static GoogleAuthHelper proxyProvidesGoogleAuthHelper(BaseApplication app,
      IAuthAPI iAuthAPI) {
    return Preconditions.checkNotNull(
        SettingsModule.providesGoogleAuthHelper(app, iAuthAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
