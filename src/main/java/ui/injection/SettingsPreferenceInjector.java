/*
 * Declares member injection for SettingsFragment; InjectedFragment calls it with itself.
 */
package ui.injection;

import com.evrolor.talretor.ui.settings.SettingsFragment;

public interface SettingsPreferenceInjector {
  void inject(SettingsFragment settingsFragment);
}
