/*
 * Turns the print module's providesApp method into a Factory of Application: get() reads a
 * BaseApplication from the provider and hands it to the module through the static proxy.
 */
package com.evrolor.talretor.components;

import android.app.Application;

import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintModule_ProvidesAppFactory implements Factory<Application> {
  private final PrintModule module;

  private final Provider<BaseApplication> appProvider;

  public PrintModule_ProvidesAppFactory(PrintModule module,
      Provider<BaseApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Application get() {
    return proxyProvidesApp(module, appProvider.get());
  }

  public static PrintModule_ProvidesAppFactory create(PrintModule module,
      Provider<BaseApplication> appProvider) {
    return new PrintModule_ProvidesAppFactory(module, appProvider);
  }

  /**
   * A null return from the module is not passed on; checkNotNull throws NullPointerException with
   * the message below instead.
   */
  public static Application proxyProvidesApp(PrintModule instance, BaseApplication app) {
    return Preconditions.checkNotNull(instance.providesApp(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
