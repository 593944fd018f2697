package premium;

/**
 * Implemented by the generated fragment component; HiltPremiumPagerFragmentBase casts its component to
 * this to inject the premium pager fragment.
 */
public interface PremiumPagerFragmentInjector {
    void injectPremiumPagerFragment(PremiumPagerFragment fragment);
}
