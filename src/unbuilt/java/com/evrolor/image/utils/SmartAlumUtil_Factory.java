/*
 * Dagger factory that builds a new SmartAlumUtil on each get(), passing whatever the API provider
 * returns at that call. The static create() method builds the factory from that provider.
 */
package com.evrolor.image.utils;

import com.evrolor.image.network.IInstagramAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlumUtil_Factory implements Factory<SmartAlumUtil> {
  private final Provider<IInstagramAPI> iInstagramAPIProvider;

  public SmartAlumUtil_Factory(Provider<IInstagramAPI> iInstagramAPIProvider) {
    this.iInstagramAPIProvider = iInstagramAPIProvider;
  }

  @Override
  public SmartAlumUtil get() {
    return new SmartAlumUtil(iInstagramAPIProvider.get());
  }

  public static SmartAlumUtil_Factory create(
      Provider<IInstagramAPI> iInstagramAPIProvider) {
    return new SmartAlumUtil_Factory(iInstagramAPIProvider);
  }
}
