package app.resources6;

import com.evrolor.talretor.TalretorApplication;

import di.AppComponent;

/**
 * Static helpers that each write one field of the application instance.
 */
public abstract class ApplicationFieldInjector {
  /**
   * Assigns the dependency to the application's field.
   *
   * @param instance The instance to inject dependencies into.
   * @param component The component for injecting into the field's type.
   */
  public static void injectFirstDependency(TalretorApplication instance, AppComponent component) {
    // Overwrites any earlier value of field c; nothing here rejects null.
    instance.c = component;
  }

  /**
   * Assigns the dependency to the application's field.
   *
   * @param instance The instance to inject dependencies into.
   * @param component The component for injecting into the field's type.
   */
  public static void injectSecondDependency(TalretorApplication instance, u5.a_2 component) {
    // Overwrites any earlier value of field d; nothing here rejects null.
    instance.d = component;
  }
}
