/*
 * Creates the CommonSPManager from the BaseApplication through RepositoryModule and rejects a null
 * result with NullPointerException. It is the root of the component's network chain: the OkHttp
 * builder and TrackingHelper factories both take its provider, and the component's DoubleCheck
 * wrapper makes them share one instance.
 */
package com.evrolor.common.di.module;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.utils.CommonSPManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePrefs$common_prodReleaseFactory implements Factory<CommonSPManager> {
  private final Provider<BaseApplication> appProvider;

  public RepositoryModule_ProvidePrefs$common_prodReleaseFactory(
      Provider<BaseApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public CommonSPManager get() {
    // Each call here reaches RepositoryModule again; only an outer caching wrapper stops a second
    // CommonSPManager from being made.
    return Preconditions.checkNotNull(
        RepositoryModule.providePrefs$common_prodRelease(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidePrefs$common_prodReleaseFactory create(
      Provider<BaseApplication> appProvider) {
    return new RepositoryModule_ProvidePrefs$common_prodReleaseFactory(appProvider);
  }

  public static CommonSPManager proxyProvidePrefs$common_prodRelease(BaseApplication app) {
    return Preconditions.checkNotNull(
        RepositoryModule.providePrefs$common_prodRelease(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
