/*
 * The injection entry point for a DecisionBottomSheetFragment.
 */
package app.imageedit;

public interface BottomSheetInjector {
    void injectBottomSheet(DecisionBottomSheetFragment fragment);
}
