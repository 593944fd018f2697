package com.evrolor.talretor.services;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.talretor.network.retrofit.ITalretorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that builds ITalretorAPI from the module and the app. The app is read from its provider on
 * each get(), so caching depends on the provider passed in.
 */
public final class ServiceModule_ProvidesITalretorAPIFactory implements Factory<ITalretorAPI> {
  private final ServiceModule module;

  private final Provider<BaseApplication> appProvider;

  public ServiceModule_ProvidesITalretorAPIFactory(
      ServiceModule module, Provider<BaseApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ITalretorAPI get() {
    // appProvider.get() runs before the module method. A failure creating the app surfaces here,
    // and a null API throws.
    return Preconditions.checkNotNull(
        module.providesITalretorAPI(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvidesITalretorAPIFactory create(
      ServiceModule module, Provider<BaseApplication> appProvider) {
    return new ServiceModule_ProvidesITalretorAPIFactory(module, appProvider);
  }

  /**
   * Direct form that takes an already-resolved app and applies the same non-null check.
   */
  public static ITalretorAPI proxyProvidesITalretorAPI(
      ServiceModule instance, BaseApplication app) {
    return Preconditions.checkNotNull(
        instance.providesITalretorAPI(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
