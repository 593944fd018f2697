/*
 * Creates a SmartLockUtil from the application via RegisterModule.providesSmartLockUtil; the
 * register component wraps this factory in DoubleCheck, so the one instance it builds is reused
 * within that component.
 */
package com.evrolor.auth.di;

import com.evrolor.auth.SmartLockUtil;
import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProvidesSmartLockUtilFactory implements Factory<SmartLockUtil> {
  private final Provider<BaseApplication> appProvider;

  public RegisterModule_ProvidesSmartLockUtilFactory(Provider<BaseApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SmartLockUtil get() {
    // Asks the app provider on each call and throws NullPointerException if the module returns
    // null.
    return Preconditions.checkNotNull(
        RegisterModule.providesSmartLockUtil(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegisterModule_ProvidesSmartLockUtilFactory create(Provider<BaseApplication> appProvider) {
    return new RegisterModule_ProvidesSmartLockUtilFactory(appProvider);
  }

  /** Proxies {@link RegisterModule#providesSmartLockUtil(BaseApplication)}. */
  public static SmartLockUtil proxyProvidesSmartLockUtil(BaseApplication app) {
    // Bypasses the provider for an application the caller already holds, keeping the same null
    // check.
    return Preconditions.checkNotNull(
        RegisterModule.providesSmartLockUtil(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
