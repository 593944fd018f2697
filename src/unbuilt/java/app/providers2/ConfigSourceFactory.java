/*
 * Supplies the module's config source: get() and the static provideConfigSource both read
 * ProviderModule.getConfigSource, pass it with a null-return message to d00.d_2.c and cast the
 * result to ln.g_2.
 */
package app.providers2;

public final class ConfigSourceFactory implements d00.e_2 {
  public final ProviderModule module;

  public ConfigSourceFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public ln.g_2 get() {
    return provideConfigSource(module);
  }

  public static ConfigSourceFactory create(ProviderModule module) {
    return new ConfigSourceFactory(module);
  }

  public static ln.g_2 provideConfigSource(ProviderModule instance) {
    return (ln.g_2) d00.d_2.c(instance.getConfigSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
