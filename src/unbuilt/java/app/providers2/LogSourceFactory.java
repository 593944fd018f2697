/*
 * Supplies the module's log source: get() and the static provideLogSource read
 * ProviderModule.getLogSource, pass it with a null-return message to d00.d_2.c and cast the result
 * to kn.b_2.
 */
package app.providers2;

public final class LogSourceFactory implements d00.e_2 {
  public final ProviderModule module;

  public LogSourceFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public kn.b_2 get() {
    return provideLogSource(module);
  }

  public static LogSourceFactory create(ProviderModule module) {
    return new LogSourceFactory(module);
  }

  public static kn.b_2 provideLogSource(ProviderModule instance) {
    return (kn.b_2) d00.d_2.c(instance.getLogSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
