/*
 * Component entry point that injects members into a CloudBackupViewModel;
 * InjectedPreferenceFragment calls it with itself.
 */
package ui.injection;

import com.evrolor.talretor.ui.settings.CloudBackupViewModel;

public interface ComponentInjector {
  void injectCloudBackupViewModel(CloudBackupViewModel cloudBackupViewModel);
}
