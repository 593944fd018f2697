/*
 * Dagger factory that builds a new JournalImageUploadHelper on every get(), pulling a
 * BaseApplication and an IImageAPI from the providers at that moment rather than at construction.
 * Any reuse or scoping has to come from whatever wraps this factory; the static create just wraps
 * the constructor.
 */
package com.evrolor.talretor.helpers;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.image.network.IImageAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class JournalImageUploadHelper_Factory implements Factory<JournalImageUploadHelper> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<IImageAPI> iImageAPIProvider;

  public JournalImageUploadHelper_Factory(Provider<BaseApplication> appProvider,
      Provider<IImageAPI> iImageAPIProvider) {
    this.appProvider = appProvider;
    this.iImageAPIProvider = iImageAPIProvider;
  }

  @Override
  public JournalImageUploadHelper get() {
    // Both providers are queried on every call, so nothing is cached in the factory itself.
    return new JournalImageUploadHelper(appProvider.get(), iImageAPIProvider.get());
  }

  public static JournalImageUploadHelper_Factory create(Provider<BaseApplication> appProvider,
      Provider<IImageAPI> iImageAPIProvider) {
    return new JournalImageUploadHelper_Factory(appProvider, iImageAPIProvider);
  }
}
