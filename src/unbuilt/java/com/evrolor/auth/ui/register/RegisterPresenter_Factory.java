/*
 * Creates RegisterPresenter objects for Dagger from six providers: application, activity, auth
 * API, SmartLockUtil, CommonSPManager and AuthHelper. Providers are only stored at construction or
 * by create. get resolves them all at once and passes them by position, so the argument order must
 * follow the presenter constructor's parameters.
 */
package com.evrolor.auth.ui.register;

import com.evrolor.auth.SmartLockUtil;
import com.evrolor.auth.helpers.AuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.utils.CommonSPManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<RegisterActivity> activityProvider;

  private final Provider<IAuthAPI> iAuthAPIProvider;

  private final Provider<SmartLockUtil> smartLockUtilProvider;

  private final Provider<CommonSPManager> spManagerProvider;

  /**
   * Here the AuthHelper comes last, after CommonSPManager, unlike LoginOptionsPresenter_Factory,
   * where it precedes the Google and Facebook helpers. Keep each list matched to its own
   * constructor.
   */
  private final Provider<AuthHelper> authHelperProvider;

  public RegisterPresenter_Factory(Provider<BaseApplication> appProvider,
      Provider<RegisterActivity> activityProvider, Provider<IAuthAPI> iAuthAPIProvider,
      Provider<SmartLockUtil> smartLockUtilProvider, Provider<CommonSPManager> spManagerProvider,
      Provider<AuthHelper> authHelperProvider) {
    this.appProvider = appProvider;
    this.activityProvider = activityProvider;
    this.iAuthAPIProvider = iAuthAPIProvider;
    this.smartLockUtilProvider = smartLockUtilProvider;
    this.spManagerProvider = spManagerProvider;
    this.authHelperProvider = authHelperProvider;
  }

  @Override
  public RegisterPresenter get() {
    // Each provider is consulted once per call, left to right, and each call returns a new
    // presenter.
    return new RegisterPresenter(appProvider.get(), activityProvider.get(), iAuthAPIProvider.get(), smartLockUtilProvider.get(), spManagerProvider.get(), authHelperProvider.get());
  }

  public static RegisterPresenter_Factory create(Provider<BaseApplication> appProvider,
      Provider<RegisterActivity> activityProvider, Provider<IAuthAPI> iAuthAPIProvider,
      Provider<SmartLockUtil> smartLockUtilProvider, Provider<CommonSPManager> spManagerProvider,
      Provider<AuthHelper> authHelperProvider) {
    // create takes the same six providers in the same order as the constructor and stores them
    // unchecked.
    return new RegisterPresenter_Factory(appProvider, activityProvider, iAuthAPIProvider, smartLockUtilProvider, spManagerProvider, authHelperProvider);
  }
}
