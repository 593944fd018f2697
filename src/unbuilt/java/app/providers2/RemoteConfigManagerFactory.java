/*
 * Supplies Firebase Performance's shared RemoteConfigManager: get() and provideRemoteConfigManager
 * ask the module, which calls RemoteConfigManager.getInstance(), then pass the result with a
 * null-return message to d00.d_2.c and cast it back.
 */
package app.providers2;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigManagerFactory implements d00.e_2 {
  public final ProviderModule module;

  public RemoteConfigManagerFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager(module);
  }

  public static RemoteConfigManagerFactory create(ProviderModule module) {
    return new RemoteConfigManagerFactory(module);
  }

  public static RemoteConfigManager provideRemoteConfigManager(ProviderModule instance) {
    return (RemoteConfigManager) d00.d_2.c(instance.getRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
