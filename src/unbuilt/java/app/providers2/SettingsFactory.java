/*
 * Supplies settings: get() and provideSettings call ProviderModule.createSettings, which runs
 * tn.a_2.f() on every request, and cast the result after d00.d_2.c.
 */
package app.providers2;

public final class SettingsFactory implements d00.e_2 {
  public final ProviderModule module;

  public SettingsFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public tn.a_2 get() {
    return provideSettings(module);
  }

  public static SettingsFactory create(ProviderModule module) {
    return new SettingsFactory(module);
  }

  public static tn.a_2 provideSettings(ProviderModule instance) {
    return (tn.a_2) d00.d_2.c(instance.createSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
