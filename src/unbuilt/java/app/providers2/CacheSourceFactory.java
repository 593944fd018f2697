/*
 * Supplies the module's cache source: get() and the static provideCacheSource both read
 * ProviderModule.getCacheSource, pass it with a null-return message to d00.d_2.c and cast the
 * result to kn.b_2.
 */
package app.providers2;

public final class CacheSourceFactory implements d00.e_2 {
  public final ProviderModule module;

  public CacheSourceFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public kn.b_2 get() {
    return provideCacheSource(module);
  }

  public static CacheSourceFactory create(ProviderModule module) {
    return new CacheSourceFactory(module);
  }

  public static kn.b_2 provideCacheSource(ProviderModule instance) {
    return (kn.b_2) d00.d_2.c(instance.getCacheSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
