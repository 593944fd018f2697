/*
 * Exposes the journal module's IntentHelper method as a Factory whose get() calls the module each
 * time with no caching of its own; the static proxy turns a null return into a
 * NullPointerException with a fixed message.
 */
package com.evrolor.talretor.components;

import com.evrolor.common.helpers.IntentHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JournalModule_ProvidesIntentHelperFactory implements Factory<IntentHelper> {
  private final JournalModule module;

  public JournalModule_ProvidesIntentHelperFactory(JournalModule module) {
    this.module = module;
  }

  @Override
  public IntentHelper get() {
    return proxyProvidesIntentHelper(module);
  }

  public static JournalModule_ProvidesIntentHelperFactory create(JournalModule module) {
    return new JournalModule_ProvidesIntentHelperFactory(module);
  }

  public static IntentHelper proxyProvidesIntentHelper(JournalModule instance) {
    return Preconditions.checkNotNull(instance.providesIntentHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
