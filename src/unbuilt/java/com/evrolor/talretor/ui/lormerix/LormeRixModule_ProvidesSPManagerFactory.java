/*
 * Adapts the static LormeRixModule.providesSPManager method to Dagger's Factory interface. It
 * offers both a provider-backed get() and a static proxy that takes the application directly.
 */
package com.evrolor.talretor.ui.lormerix;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.talretor.utils.SPManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SPManager from LormeRixModule; the application is fetched lazily from the provider
 * on each get().
 */
public final class LormeRixModule_ProvidesSPManagerFactory implements Factory<SPManager> {
  private final Provider<BaseApplication> appProvider;

  public LormeRixModule_ProvidesSPManagerFactory(Provider<BaseApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SPManager get() {
    // A null result from the module method raises NullPointerException with this message instead
    // of reaching the injection site.
    return Preconditions.checkNotNull(
        LormeRixModule.providesSPManager(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LormeRixModule_ProvidesSPManagerFactory create(
      Provider<BaseApplication> appProvider) {
    return new LormeRixModule_ProvidesSPManagerFactory(appProvider);
  }

  /**
   * Applies the same null check as get(), for a caller that already holds the application.
   */
  public static SPManager proxyProvidesSPManager(BaseApplication app) {
    return Preconditions.checkNotNull(
        LormeRixModule.providesSPManager(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
