/*
 * Declares member injection for HighResolutionFragment; InjectedDialogFragment calls it with
 * itself.
 */
package ui.injection;

import com.evrolor.talretor.ui.settings.HighResolutionFragment;

public interface SettingsDialogInjector {
  void injectHighResolutionFragment(HighResolutionFragment highResolutionFragment);
}
