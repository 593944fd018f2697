/*
 * Supplies Firebase Performance's shared GaugeManager: get() and provideGaugeManager ask the
 * module, which calls GaugeManager.getInstance(), then pass the result with a null-return message
 * to d00.d_2.c and cast it back.
 */
package app.providers2;

import com.google.firebase.perf.session.gauges.GaugeManager;

public final class GaugeManagerFactory implements d00.e_2 {
  public final ProviderModule module;

  public GaugeManagerFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public GaugeManager get() {
    return provideGaugeManager(module);
  }

  public static GaugeManagerFactory create(ProviderModule module) {
    return new GaugeManagerFactory(module);
  }

  public static GaugeManager provideGaugeManager(ProviderModule instance) {
    return (GaugeManager) d00.d_2.c(instance.getGaugeManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
