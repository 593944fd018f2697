/*
 * Dagger factory for ShortcutsHelper that obtains the application from its provider and passes it
 * to SettingsModule.providesShortcutsHelper. The result must not be null:
 * Preconditions.checkNotNull throws with the message shown if it is. proxyProvidesShortcutsHelper
 * applies the same rule to an application the caller provides.
 */
package com.evrolor.talretor.ui.settings;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.talretor.helpers.ShortcutsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesShortcutsHelperFactory implements Factory<ShortcutsHelper> {
  private final Provider<BaseApplication> appProvider;

  public SettingsModule_ProvidesShortcutsHelperFactory(Provider<BaseApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ShortcutsHelper get() {
    // Each get calls the provider and the module again, so repeated calls may yield different
    // instances.
    return Preconditions.checkNotNull(
        SettingsModule.providesShortcutsHelper(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesShortcutsHelperFactory create(
      Provider<BaseApplication> appProvider) {
    return new SettingsModule_ProvidesShortcutsHelperFactory(appProvider);
  }

  public static ShortcutsHelper proxyProvidesShortcutsHelper(BaseApplication app) {
    return Preconditions.checkNotNull(
        SettingsModule.providesShortcutsHelper(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
