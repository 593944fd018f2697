/*
 * Builds a TrackingHelper from the BaseApplication, a Retrofit and a CommonSPManager, each pulled
 * from its own provider at get() time and handed to AppModule.providesTrackingHelper. A null
 * result throws NullPointerException with the provides-method message. DaggerApplicationComponent
 * wraps this factory in DoubleCheck, so there the helper is built once.
 * proxyProvidesTrackingHelper makes the same call with the instances passed in directly.
 */
package com.evrolor.common.di;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.tracking.TrackingHelper;
import com.evrolor.common.utils.CommonSPManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvidesTrackingHelperFactory implements Factory<TrackingHelper> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CommonSPManager> spManagerProvider;

  public AppModule_ProvidesTrackingHelperFactory(Provider<BaseApplication> appProvider,
      Provider<Retrofit> retrofitProvider, Provider<CommonSPManager> spManagerProvider) {
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.spManagerProvider = spManagerProvider;
  }

  @Override
  public TrackingHelper get() {
    // Arguments are evaluated left to right, so the app is fetched first. With the component's
    // wiring, fetching Retrofit first also creates the shared CommonSPManager, so the later
    // spManager call returns that same cached object.
    return Preconditions.checkNotNull(
        AppModule.providesTrackingHelper(appProvider.get(), retrofitProvider.get(), spManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesTrackingHelperFactory create(
      Provider<BaseApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<CommonSPManager> spManagerProvider) {
    return new AppModule_ProvidesTrackingHelperFactory(appProvider, retrofitProvider, spManagerProvider);
  }

  public static TrackingHelper proxyProvidesTrackingHelper(BaseApplication app, Retrofit retrofit,
      CommonSPManager spManager) {
    return Preconditions.checkNotNull(
        AppModule.providesTrackingHelper(app, retrofit, spManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
