package ui.shopping.discount;

/**
 * HiltPickerBottomSheet casts the fragment component to this type to inject DiscountCodeFragment.
 */
public interface DiscountCodeFragmentInjector {
    void injectDiscountCodeFragment(DiscountCodeFragment fragment);
}
