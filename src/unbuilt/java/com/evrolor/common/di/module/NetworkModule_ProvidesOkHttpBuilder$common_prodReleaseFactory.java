/*
 * Builds the OkHttpClient.Builder behind the main Retrofit, passing NetworkModule the
 * BaseApplication and the CommonSPManager drawn from their providers at get() time. A null return
 * fails fast with NullPointerException. In the application component this factory sits between the
 * prefs provider and the Retrofit provider, and the DoubleCheck wrapper makes it run once.
 */
package com.evrolor.common.di.module;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.utils.CommonSPManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesOkHttpBuilder$common_prodReleaseFactory implements Factory<OkHttpClient.Builder> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<CommonSPManager> spManagerProvider;

  public NetworkModule_ProvidesOkHttpBuilder$common_prodReleaseFactory(
      Provider<BaseApplication> appProvider, Provider<CommonSPManager> spManagerProvider) {
    this.appProvider = appProvider;
    this.spManagerProvider = spManagerProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The app provider is read first. Under the component's wiring, the spManager provider then
    // returns the cached CommonSPManager, creating it on first use.
    return Preconditions.checkNotNull(
        NetworkModule.providesOkHttpBuilder$common_prodRelease(appProvider.get(), spManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesOkHttpBuilder$common_prodReleaseFactory create(
      Provider<BaseApplication> appProvider, Provider<CommonSPManager> spManagerProvider) {
    return new NetworkModule_ProvidesOkHttpBuilder$common_prodReleaseFactory(appProvider, spManagerProvider);
  }

  public static OkHttpClient.Builder proxyProvidesOkHttpBuilder$common_prodRelease(
      BaseApplication app, CommonSPManager spManager) {
    return Preconditions.checkNotNull(
        NetworkModule.providesOkHttpBuilder$common_prodRelease(app, spManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
