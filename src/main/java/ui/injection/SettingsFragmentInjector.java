/*
 * Declares member injection for NotificationSettingsFragment; InjectedSettingsFragment calls it
 * with itself.
 */
package ui.injection;

import com.evrolor.talretor.ui.settings.NotificationSettingsFragment;

public interface SettingsFragmentInjector {
  void injectNotificationSettingsFragment(NotificationSettingsFragment notificationSettingsFragment);
}
