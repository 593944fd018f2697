/*
 * Creates SmartAlumUtil from an IInstagramAPI via SmartAlbumModule.providesSmartAlbumUtil,
 * resolving the API from its provider on every get and throwing NullPointerException with a
 * message if the module returns null. The proxy method does the same with an API supplied by the
 * caller.
 */
package com.evrolor.image.ui.smartalbum;

import com.evrolor.image.network.IInstagramAPI;
import com.evrolor.image.utils.SmartAlumUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SmartAlbumModule_ProvidesSmartAlbumUtilFactory
    implements Factory<SmartAlumUtil> {
  private final Provider<IInstagramAPI> iInstagramAPIProvider;

  public SmartAlbumModule_ProvidesSmartAlbumUtilFactory(
      Provider<IInstagramAPI> iInstagramAPIProvider) {
    this.iInstagramAPIProvider = iInstagramAPIProvider;
  }

  @Override
  public SmartAlumUtil get() {
    // When the provider is DoubleCheck-wrapped, as in DaggerSmartAlbumComponent, repeated get
    // calls here share one IInstagramAPI while still calling the module each time.
    return Preconditions.checkNotNull(
        SmartAlbumModule.providesSmartAlbumUtil(iInstagramAPIProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SmartAlbumModule_ProvidesSmartAlbumUtilFactory create(
      Provider<IInstagramAPI> iInstagramAPIProvider) {
    return new SmartAlbumModule_ProvidesSmartAlbumUtilFactory(iInstagramAPIProvider);
  }

  /** Proxies {@link SmartAlbumModule#providesSmartAlbumUtil(IInstagramAPI)}. */
  public static SmartAlumUtil proxyProvidesSmartAlbumUtil(IInstagramAPI iInstagramAPI) {
    return Preconditions.checkNotNull(
        SmartAlbumModule.providesSmartAlbumUtil(iInstagramAPI),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
