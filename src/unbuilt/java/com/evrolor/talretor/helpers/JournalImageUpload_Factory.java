/*
 * Dagger factory that constructs a new JournalImageUpload on each get(), pulling a BaseApplication
 * and an SPManager from the providers at call time instead of holding them. Reuse, if any, depends
 * on whatever wraps this factory; create only wraps the constructor.
 */
package com.evrolor.talretor.helpers;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.talretor.utils.SPManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class JournalImageUpload_Factory implements Factory<JournalImageUpload> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<SPManager> spManagerProvider;

  public JournalImageUpload_Factory(Provider<BaseApplication> appProvider,
      Provider<SPManager> spManagerProvider) {
    this.appProvider = appProvider;
    this.spManagerProvider = spManagerProvider;
  }

  @Override
  public JournalImageUpload get() {
    // Both dependencies are fetched again on each call; the factory holds only the providers.
    return new JournalImageUpload(appProvider.get(), spManagerProvider.get());
  }

  public static JournalImageUpload_Factory create(Provider<BaseApplication> appProvider,
      Provider<SPManager> spManagerProvider) {
    return new JournalImageUpload_Factory(appProvider, spManagerProvider);
  }
}
