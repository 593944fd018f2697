/*
 * Dagger factory for SmartLockUtil that calls SettingsModule.providesSmartLockUtil with the
 * application from its provider. A null return fails Preconditions.checkNotNull, which throws with
 * the message shown. proxyProvidesSmartLockUtil runs the same call and check when the caller
 * already has the application.
 */
package com.evrolor.talretor.ui.settings;

import com.evrolor.auth.SmartLockUtil;
import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesSmartLockUtilFactory implements Factory<SmartLockUtil> {
  private final Provider<BaseApplication> appProvider;

  public SettingsModule_ProvidesSmartLockUtilFactory(Provider<BaseApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SmartLockUtil get() {
    // The provider and the module are called anew on each get; this class keeps no instance.
    return Preconditions.checkNotNull(
        SettingsModule.providesSmartLockUtil(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesSmartLockUtilFactory create(
      Provider<BaseApplication> appProvider) {
    return new SettingsModule_ProvidesSmartLockUtilFactory(appProvider);
  }

  public static SmartLockUtil proxyProvidesSmartLockUtil(BaseApplication app) {
    return Preconditions.checkNotNull(
        SettingsModule.providesSmartLockUtil(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
