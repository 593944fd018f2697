/*
 * Builds a SmartLockUtil from the application by delegating to LoginModule.providesSmartLockUtil;
 * the login component caches the result with DoubleCheck, so the presenter gets the same instance
 * on each injection from one component.
 */
package com.evrolor.auth.di;

import com.evrolor.auth.SmartLockUtil;
import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidesSmartLockUtilFactory implements Factory<SmartLockUtil> {
  private final Provider<BaseApplication> appProvider;

  public LoginModule_ProvidesSmartLockUtilFactory(Provider<BaseApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SmartLockUtil get() {
    // Re-reads the app provider on each call; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        LoginModule.providesSmartLockUtil(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvidesSmartLockUtilFactory create(Provider<BaseApplication> appProvider) {
    return new LoginModule_ProvidesSmartLockUtilFactory(appProvider);
  }

  /** Proxies {@link LoginModule#providesSmartLockUtil(BaseApplication)}. */
  public static SmartLockUtil proxyProvidesSmartLockUtil(BaseApplication app) {
    // Same check for an application the caller passes in.
    return Preconditions.checkNotNull(
        LoginModule.providesSmartLockUtil(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
