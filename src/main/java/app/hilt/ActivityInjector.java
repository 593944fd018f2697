/*
 * Declares one inject method for a PastOrderSummaryFragment, which InjectableFragmentBase calls
 * through the generated component.
 */
package app.hilt;

public interface ActivityInjector {
    void inject(PastOrderSummaryFragment pastOrderSummaryFragment);
}
