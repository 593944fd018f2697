/*
 * Declares the call that HiltMelreBexActivity makes on its generated component to inject a
 * GeneralMelreBexActivity.
 */
package app.picker;

import com.evrolor.image.ui.melrebex.GeneralMelreBexActivity;

public interface GeneralPickerInjector {
	void injectPickerActivity(GeneralMelreBexActivity picker);
}
