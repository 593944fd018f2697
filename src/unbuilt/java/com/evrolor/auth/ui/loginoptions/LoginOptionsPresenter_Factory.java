/*
 * Constructs LoginOptionsPresenter for Dagger from nine providers covering the application, the
 * activity, tracking, the auth API, SmartLockUtil, the plain, Google and Facebook auth helpers,
 * and CommonSPManager. The constructor and create only keep the providers. get resolves all nine
 * and passes them by position to the presenter's constructor, so any change to that constructor's
 * parameter list must be mirrored in the order used here.
 */
package com.evrolor.auth.ui.loginoptions;

import com.evrolor.auth.SmartLockUtil;
import com.evrolor.auth.helpers.AuthHelper;
import com.evrolor.auth.helpers.FacebookAuthHelper;
import com.evrolor.auth.helpers.GoogleAuthHelper;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.tracking.TrackingHelper;
import com.evrolor.common.utils.CommonSPManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginOptionsPresenter_Factory implements Factory<LoginOptionsPresenter> {
  private final Provider<BaseApplication> appProvider;

  /**
   * The presenter is handed an activity from this provider. Separately,
   * LoginOptionsActivity_MembersInjector writes a presenter into a LoginOptionsActivity, so these
   * two types refer to each other through injection.
   */
  private final Provider<LoginOptionsActivity> activityProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<IAuthAPI> iAuthAPIProvider;

  private final Provider<SmartLockUtil> smartLockUtilProvider;

  private final Provider<AuthHelper> authHelperProvider;

  private final Provider<GoogleAuthHelper> googleAuthHelperProvider;

  private final Provider<FacebookAuthHelper> facebookAuthHelperProvider;

  private final Provider<CommonSPManager> spManagerProvider;

  public LoginOptionsPresenter_Factory(Provider<BaseApplication> appProvider,
      Provider<LoginOptionsActivity> activityProvider,
      Provider<TrackingHelper> trackingHelperProvider, Provider<IAuthAPI> iAuthAPIProvider,
      Provider<SmartLockUtil> smartLockUtilProvider, Provider<AuthHelper> authHelperProvider,
      Provider<GoogleAuthHelper> googleAuthHelperProvider,
      Provider<FacebookAuthHelper> facebookAuthHelperProvider,
      Provider<CommonSPManager> spManagerProvider) {
    this.appProvider = appProvider;
    this.activityProvider = activityProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.iAuthAPIProvider = iAuthAPIProvider;
    this.smartLockUtilProvider = smartLockUtilProvider;
    this.authHelperProvider = authHelperProvider;
    this.googleAuthHelperProvider = googleAuthHelperProvider;
    this.facebookAuthHelperProvider = facebookAuthHelperProvider;
    this.spManagerProvider = spManagerProvider;
  }

  @Override
  public LoginOptionsPresenter get() {
    // Java evaluates the arguments left to right, so the providers are asked in this order, from
    // appProvider first to spManagerProvider last. Every call yields a new presenter.
    return new LoginOptionsPresenter(appProvider.get(), activityProvider.get(), trackingHelperProvider.get(), iAuthAPIProvider.get(), smartLockUtilProvider.get(), authHelperProvider.get(), googleAuthHelperProvider.get(), facebookAuthHelperProvider.get(), spManagerProvider.get());
  }

  /**
   * This is a static alternative to the constructor with the same parameter order. It adds no
   * checks, so a null provider only fails once get is called.
   */
  public static LoginOptionsPresenter_Factory create(Provider<BaseApplication> appProvider,
      Provider<LoginOptionsActivity> activityProvider,
      Provider<TrackingHelper> trackingHelperProvider, Provider<IAuthAPI> iAuthAPIProvider,
      Provider<SmartLockUtil> smartLockUtilProvider, Provider<AuthHelper> authHelperProvider,
      Provider<GoogleAuthHelper> googleAuthHelperProvider,
      Provider<FacebookAuthHelper> facebookAuthHelperProvider,
      Provider<CommonSPManager> spManagerProvider) {
    return new LoginOptionsPresenter_Factory(appProvider, activityProvider, trackingHelperProvider, iAuthAPIProvider, smartLockUtilProvider, authHelperProvider, googleAuthHelperProvider, facebookAuthHelperProvider, spManagerProvider);
  }
}
