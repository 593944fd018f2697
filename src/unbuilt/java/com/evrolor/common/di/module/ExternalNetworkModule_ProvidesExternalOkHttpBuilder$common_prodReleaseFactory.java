/*
 * Supplies the OkHttpClient.Builder for external calls by invoking ExternalNetworkModule's
 * no-argument method and rejecting a null result with NullPointerException. The factory needs no
 * inputs, so every create() call returns one shared instance.
 */
package com.evrolor.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ExternalNetworkModule_ProvidesExternalOkHttpBuilder$common_prodReleaseFactory implements Factory<OkHttpClient.Builder> {
  /**
   * One instance is enough because the factory has no fields. Each get() still calls the module
   * again, so builders are not shared between calls.
   */
  private static final ExternalNetworkModule_ProvidesExternalOkHttpBuilder$common_prodReleaseFactory INSTANCE = new ExternalNetworkModule_ProvidesExternalOkHttpBuilder$common_prodReleaseFactory();

  @Override
  public OkHttpClient.Builder get() {
    return Preconditions.checkNotNull(
        ExternalNetworkModule.providesExternalOkHttpBuilder$common_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ExternalNetworkModule_ProvidesExternalOkHttpBuilder$common_prodReleaseFactory create(
      ) {
    return INSTANCE;
  }

  public static OkHttpClient.Builder proxyProvidesExternalOkHttpBuilder$common_prodRelease() {
    return Preconditions.checkNotNull(
        ExternalNetworkModule.providesExternalOkHttpBuilder$common_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
