/*
 * Declares the injection call InjectableBottomSheetDialogFragment makes for an
 * InformationalBottomSheetFragment.
 */
package app.dialogs;

public interface FragmentInjector {
    void injectFragment(InformationalBottomSheetFragment informationalBottomSheetFragment);
}
