/*
 * Injection target for BookSettingsBottomSheet, called from HiltBottomSheetDialog.inject.
 */
package app.book.detail;

public interface BottomSheetCallbackProvider {
    void setCallback(BookSettingsBottomSheet arg);
}
