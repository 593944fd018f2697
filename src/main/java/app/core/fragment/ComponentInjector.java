/*
 * Injection contract that BaseInjectableFragment.injectOnce calls on the generated component.
 */
package app.core.fragment;

public interface ComponentInjector {
    void inject(OrderStatusFragment orderStatusFragment);
}
