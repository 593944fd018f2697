/*
 * Dagger factory for FacebookAuthHelper that feeds SettingsModule.providesFacebookAuthHelper the
 * application and the IAuthAPI from its providers. Both providers are asked again on each get, and
 * a null return from the module is turned into an exception by Preconditions.checkNotNull. The
 * static proxy method does the same null check on arguments supplied by the caller.
 */
package com.evrolor.talretor.ui.settings;

import com.evrolor.auth.helpers.FacebookAuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesFacebookAuthHelperFactory implements Factory<FacebookAuthHelper> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<IAuthAPI> iAuthAPIProvider;

  public SettingsModule_ProvidesFacebookAuthHelperFactory(Provider<BaseApplication> appProvider,
      Provider<IAuthAPI> iAuthAPIProvider) {
    this.appProvider = appProvider;
    this.iAuthAPIProvider = iAuthAPIProvider;
  }

  @Override
  public FacebookAuthHelper get() {
    // Whether each get yields a new helper depends on the module method and on whether the two
    // providers cache their values.
    return Preconditions.checkNotNull(
        SettingsModule.providesFacebookAuthHelper(appProvider.get(), iAuthAPIProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesFacebookAuthHelperFactory create(
      Provider<BaseApplication> appProvider, Provider<IAuthAPI> iAuthAPIProvider) {
    return new SettingsModule_ProvidesFacebookAuthHelperFactory(appProvider, iAuthAPIProvider);
  }

  public static FacebookAuthHelper proxyProvidesFacebookAuthHelper(BaseApplication app,
      IAuthAPI iAuthAPI) {
    return Preconditions.checkNotNull(
        SettingsModule.providesFacebookAuthHelper(app, iAuthAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
