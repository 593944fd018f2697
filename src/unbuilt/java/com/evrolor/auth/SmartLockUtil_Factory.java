/*
 * Builds a SmartLockUtil on demand from the application that a provider supplies; nothing is
 * cached here, so each get call asks the provider again and returns a new instance.
 */
package com.evrolor.auth;

import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartLockUtil_Factory implements Factory<SmartLockUtil> {
  private final Provider<BaseApplication> appProvider;

  public SmartLockUtil_Factory(Provider<BaseApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SmartLockUtil get() {
    return new SmartLockUtil(appProvider.get());
  }

  public static SmartLockUtil_Factory create(Provider<BaseApplication> appProvider) {
    return new SmartLockUtil_Factory(appProvider);
  }
}
