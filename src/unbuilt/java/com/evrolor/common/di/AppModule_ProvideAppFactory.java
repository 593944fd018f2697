/*
 * Supplies the Application binding by passing the BaseApplication from its provider to
 * AppModule.provideApp and rejecting a null result with NullPointerException; get() resolves the
 * provider on each call, while proxyProvideApp takes an instance already in hand.
 */
package com.evrolor.common.di;

import android.app.Application;

import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppFactory implements Factory<Application> {
  private final Provider<BaseApplication> appProvider;

  public AppModule_ProvideAppFactory(Provider<BaseApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Application get() {
    // Nothing is cached here: each get() calls provideApp again, so a caller needing one instance
    // must wrap this factory, for example in DoubleCheck.
    return Preconditions.checkNotNull(
        AppModule.provideApp(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideAppFactory create(Provider<BaseApplication> appProvider) {
    return new AppModule_ProvideAppFactory(appProvider);
  }

  public static Application proxyProvideApp(BaseApplication app) {
    return Preconditions.checkNotNull(
        AppModule.provideApp(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
