/*
 * Yields the Kotlin Function0<Unit> that InitModule builds from the BaseApplication to start
 * trackers, and throws NullPointerException if the module returns null. The function is only
 * returned here, not run. The application component calls proxyInitTrackers directly with its seed
 * and puts the result in the set returned by getInitActions.
 */
package com.evrolor.common.di.module;

import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitModule_InitTrackers$common_prodReleaseFactory implements Factory<Function0<Unit>> {
  private final Provider<BaseApplication> appProvider;

  public InitModule_InitTrackers$common_prodReleaseFactory(Provider<BaseApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Function0<Unit> get() {
    return Preconditions.checkNotNull(
        InitModule.initTrackers$common_prodRelease(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InitModule_InitTrackers$common_prodReleaseFactory create(
      Provider<BaseApplication> appProvider) {
    return new InitModule_InitTrackers$common_prodReleaseFactory(appProvider);
  }

  /**
   * The component uses this static path rather than a provider, since it already holds the seed
   * instance.
   */
  public static Function0<Unit> proxyInitTrackers$common_prodRelease(BaseApplication app) {
    return Preconditions.checkNotNull(
        InitModule.initTrackers$common_prodRelease(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
