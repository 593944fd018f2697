/*
 * Declares the call HiltBottomSheetDialog makes on its component to inject a PickerBottomSheet.
 */
package app.picker;

public interface PickerHostInjector {
	void injectPickerHost(PickerBottomSheet fragment);
}
