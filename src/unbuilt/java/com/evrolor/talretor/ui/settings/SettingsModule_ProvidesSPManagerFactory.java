/*
 * Dagger factory for SPManager that hands the application from its provider to
 * SettingsModule.providesSPManager. Preconditions.checkNotNull turns a null return into an
 * exception carrying the message shown. proxyProvidesSPManager gives the same result for an
 * application passed in directly.
 */
package com.evrolor.talretor.ui.settings;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.talretor.utils.SPManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesSPManagerFactory implements Factory<SPManager> {
  private final Provider<BaseApplication> appProvider;

  public SettingsModule_ProvidesSPManagerFactory(Provider<BaseApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SPManager get() {
    // No caching happens in this class; each get calls the module again.
    return Preconditions.checkNotNull(
        SettingsModule.providesSPManager(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesSPManagerFactory create(
      Provider<BaseApplication> appProvider) {
    return new SettingsModule_ProvidesSPManagerFactory(appProvider);
  }

  public static SPManager proxyProvidesSPManager(BaseApplication app) {
    return Preconditions.checkNotNull(
        SettingsModule.providesSPManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
