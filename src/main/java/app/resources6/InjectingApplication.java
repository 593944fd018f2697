/*
 * Builds the dependency graph lazily and injects the application into it once, before the
 * superclass startup runs. componentManager wraps a supplier that builds the generated singleton
 * component with this application as its context. generatedComponent asks the manager for that
 * component. injectIfNeeded casts it to ApplicationInjector and injects the application.
 */
package app.resources6;

import com.evrolor.talretor.DaggerTalretorApplication_HiltComponents_SingletonC;
import com.evrolor.talretor.TalretorApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectingApplication extends BaseTalretorApplication implements GeneratedComponentManagerHolder {

  /**
   * Guard for injectIfNeeded; it is set before injecting, so a repeated call skips injection.
   */
  public boolean injected = false;

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              // The supplier is only invoked when the manager first needs the component, and this
              // application is passed in as the context module.
              return DaggerTalretorApplication_HiltComponents_SingletonC.builder()
                  .applicationContextModule(new ApplicationContextModule(InjectingApplication.this))
                  .build();
            }
          });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).inject((TalretorApplication) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection runs first so that injected fields are already set when super.onCreate runs.
    injectIfNeeded();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
