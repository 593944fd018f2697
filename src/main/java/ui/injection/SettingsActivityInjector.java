/*
 * Declares member injection for SettingsActivity; InjectedSettingsActivity calls it with itself.
 */
package ui.injection;

import com.evrolor.talretor.ui.settings.SettingsActivity;

public interface SettingsActivityInjector {
  void inject(SettingsActivity settingsActivity);
}
