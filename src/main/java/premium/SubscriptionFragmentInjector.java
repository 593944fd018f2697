/*
 * Contract the generated component implements to inject a SubscriptionFragment.
 */
package premium;

public interface SubscriptionFragmentInjector {
    void injectSubscriptionFragment(SubscriptionFragment subscriptionFragment);
}
