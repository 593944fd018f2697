package premium;

/**
 * Component contract that fills the fields of SubscriptionInfoFragment; HiltSecondaryFragmentBase
 * casts its component to this.
 */
public interface PremiumFragmentInjector2 {
    void inject(SubscriptionInfoFragment fragment);
}
