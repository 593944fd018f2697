package app.print.postpurchase;

/**
 * Implemented by the fragment component that injects PostPurchaseBottomSheetFragment fields.
 */
public interface PostPurchaseBottomSheetInjector {
    void injectPostPurchaseBottomSheetFragment(final PostPurchaseBottomSheetFragment fragment);
}
