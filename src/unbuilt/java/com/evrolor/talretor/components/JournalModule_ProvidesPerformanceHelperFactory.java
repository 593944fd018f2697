/*
 * Adapts the journal module's performance helper method to Factory. Each get() runs the module
 * method afresh, leaving caching to any wrapper such as DoubleCheck, and the proxy throws
 * NullPointerException if the module returns null.
 */
package com.evrolor.talretor.components;

import com.evrolor.common.tracking.FirebasePerfHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JournalModule_ProvidesPerformanceHelperFactory
    implements Factory<FirebasePerfHelper> {
  private final JournalModule module;

  public JournalModule_ProvidesPerformanceHelperFactory(JournalModule module) {
    this.module = module;
  }

  @Override
  public FirebasePerfHelper get() {
    return proxyProvidesPerformanceHelper(module);
  }

  public static JournalModule_ProvidesPerformanceHelperFactory create(JournalModule module) {
    return new JournalModule_ProvidesPerformanceHelperFactory(module);
  }

  public static FirebasePerfHelper proxyProvidesPerformanceHelper(JournalModule instance) {
    return Preconditions.checkNotNull(instance.providesPerformanceHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
