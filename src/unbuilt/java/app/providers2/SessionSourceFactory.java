/*
 * Supplies the module's session source: get() and the static provideSessionSource read
 * ProviderModule.getSessionSource, pass it with a null-return message to d00.d_2.c and cast the
 * result to fm.f_2.
 */
package app.providers2;

public final class SessionSourceFactory implements d00.e_2 {
  public final ProviderModule module;

  public SessionSourceFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public fm.f_2 get() {
    return provideSessionSource(module);
  }

  public static SessionSourceFactory create(ProviderModule module) {
    return new SessionSourceFactory(module);
  }

  public static fm.f_2 provideSessionSource(ProviderModule instance) {
    return (fm.f_2) d00.d_2.c(instance.getSessionSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
