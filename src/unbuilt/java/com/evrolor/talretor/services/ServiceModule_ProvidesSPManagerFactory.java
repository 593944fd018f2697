/*
 * Builds an SPManager from a ServiceModule and the BaseApplication handed out by a provider, and
 * rejects a null result with NullPointerException.
 */
package com.evrolor.talretor.services;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.talretor.utils.SPManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesSPManagerFactory implements Factory<SPManager> {
  private final ServiceModule module;

  private final Provider<BaseApplication> appProvider;

  public ServiceModule_ProvidesSPManagerFactory(
      ServiceModule module, Provider<BaseApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SPManager get() {
    // appProvider.get() and the module method both run on every call, so this factory caches
    // nothing itself. A single SPManager per component comes from the DoubleCheck wrapper the
    // component places around it.
    return Preconditions.checkNotNull(
        module.providesSPManager(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvidesSPManagerFactory create(
      ServiceModule module, Provider<BaseApplication> appProvider) {
    return new ServiceModule_ProvidesSPManagerFactory(module, appProvider);
  }

  /**
   * Skips the provider and uses the given app as it is.
   */
  public static SPManager proxyProvidesSPManager(
      ServiceModule instance, BaseApplication app) {
    return Preconditions.checkNotNull(
        instance.providesSPManager(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
