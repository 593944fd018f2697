/*
 * Contract the generated component implements to inject a SubscriptionDetailsFragment.
 */
package premium;

public interface PremiumFragmentInjector {
    void injectFragment(SubscriptionDetailsFragment fragment);
}
