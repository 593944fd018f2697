/*
 * Dagger factory that builds SettingsPresenter instances from eight providers. The providers are
 * kept as they are, and none is resolved when the factory is constructed. Each call to get() then
 * asks every provider for a value and passes the values to the SettingsPresenter constructor.
 * Whether two presenters share dependencies depends on how each provider is scoped.
 */
package com.evrolor.talretor.ui.settings;

import com.evrolor.auth.SmartLockUtil;
import com.evrolor.auth.helpers.AuthHelper;
import com.evrolor.auth.helpers.FacebookAuthHelper;
import com.evrolor.auth.helpers.GoogleAuthHelper;
import com.evrolor.common.base.BaseApplication;
import com.evrolor.talretor.helpers.ShortcutsHelper;
import com.evrolor.talretor.utils.SPManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * The eight provider fields are final and are set once by the constructor. They are read only in
   * get(), so no dependency is created until a presenter is requested.
   */
  private final Provider<BaseApplication> appProvider;

  private final Provider<SettingsActivity> activityProvider;

  private final Provider<SPManager> spManagerProvider;

  private final Provider<ShortcutsHelper> shortcutsHelperProvider;

  private final Provider<AuthHelper> authHelperProvider;

  private final Provider<GoogleAuthHelper> googleAuthHelperProvider;

  private final Provider<FacebookAuthHelper> facebookAuthHelperProvider;

  private final Provider<SmartLockUtil> smartLockUtilProvider;

  public SettingsPresenter_Factory(Provider<BaseApplication> appProvider,
      Provider<SettingsActivity> activityProvider, Provider<SPManager> spManagerProvider,
      Provider<ShortcutsHelper> shortcutsHelperProvider, Provider<AuthHelper> authHelperProvider,
      Provider<GoogleAuthHelper> googleAuthHelperProvider,
      Provider<FacebookAuthHelper> facebookAuthHelperProvider,
      Provider<SmartLockUtil> smartLockUtilProvider) {
    this.appProvider = appProvider;
    this.activityProvider = activityProvider;
    this.spManagerProvider = spManagerProvider;
    this.shortcutsHelperProvider = shortcutsHelperProvider;
    this.authHelperProvider = authHelperProvider;
    this.googleAuthHelperProvider = googleAuthHelperProvider;
    this.facebookAuthHelperProvider = facebookAuthHelperProvider;
    this.smartLockUtilProvider = smartLockUtilProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Builds a new presenter on every call. The argument order matches the constructor:
    // application, activity, SPManager, shortcuts helper, auth helper, Google helper, Facebook
    // helper, SmartLockUtil.
    return new SettingsPresenter(appProvider.get(), activityProvider.get(), spManagerProvider.get(), shortcutsHelperProvider.get(), authHelperProvider.get(), googleAuthHelperProvider.get(), facebookAuthHelperProvider.get(), smartLockUtilProvider.get());
  }

  /**
   * Static entry point with the same parameter order as the constructor. It just wraps the
   * providers in a new factory.
   */
  public static SettingsPresenter_Factory create(Provider<BaseApplication> appProvider,
      Provider<SettingsActivity> activityProvider, Provider<SPManager> spManagerProvider,
      Provider<ShortcutsHelper> shortcutsHelperProvider, Provider<AuthHelper> authHelperProvider,
      Provider<GoogleAuthHelper> googleAuthHelperProvider,
      Provider<FacebookAuthHelper> facebookAuthHelperProvider,
      Provider<SmartLockUtil> smartLockUtilProvider) {
    return new SettingsPresenter_Factory(appProvider, activityProvider, spManagerProvider, shortcutsHelperProvider, authHelperProvider, googleAuthHelperProvider, facebookAuthHelperProvider, smartLockUtilProvider);
  }
}
