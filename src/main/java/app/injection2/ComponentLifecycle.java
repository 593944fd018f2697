/*
 * Callbacks for when a component is created and destroyed.
 */
package app.injection2;

public interface ComponentLifecycle {
  void onComponentCreated();

  void onComponentDestroyed();
}
