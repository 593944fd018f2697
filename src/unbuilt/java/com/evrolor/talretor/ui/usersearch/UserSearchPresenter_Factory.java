/*
 * A Dagger factory for UserSearchPresenter that holds four providers and builds the presenter from
 * the application, the activity, the API and the Facebook helper. The static create method only
 * wraps the providers; nothing is built until get is called.
 */
package com.evrolor.talretor.ui.usersearch;

import com.evrolor.auth.helpers.FacebookAuthHelper;
import com.evrolor.common.base.BaseApplication;
import com.evrolor.talretor.network.retrofit.ITalretorAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSearchPresenter_Factory implements Factory<UserSearchPresenter> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<UserSearchActivity> activityProvider;

  private final Provider<ITalretorAPI> iTalretorAPIProvider;

  private final Provider<FacebookAuthHelper> facebookAuthHelperProvider;

  public UserSearchPresenter_Factory(Provider<BaseApplication> appProvider,
      Provider<UserSearchActivity> activityProvider, Provider<ITalretorAPI> iTalretorAPIProvider,
      Provider<FacebookAuthHelper> facebookAuthHelperProvider) {
    this.appProvider = appProvider;
    this.activityProvider = activityProvider;
    this.iTalretorAPIProvider = iTalretorAPIProvider;
    this.facebookAuthHelperProvider = facebookAuthHelperProvider;
  }

  @Override
  public UserSearchPresenter get() {
    return new UserSearchPresenter(appProvider.get(), activityProvider.get(), iTalretorAPIProvider.get(), facebookAuthHelperProvider.get());
  }

  public static UserSearchPresenter_Factory create(Provider<BaseApplication> appProvider,
      Provider<UserSearchActivity> activityProvider, Provider<ITalretorAPI> iTalretorAPIProvider,
      Provider<FacebookAuthHelper> facebookAuthHelperProvider) {
    return new UserSearchPresenter_Factory(appProvider, activityProvider, iTalretorAPIProvider, facebookAuthHelperProvider);
  }
}
