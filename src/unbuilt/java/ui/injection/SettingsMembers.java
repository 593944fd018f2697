/*
 * Static helpers that write a ProductFormat and a ComposerKt straight into a
 * CloudBackupViewModel's fields, one assignment per method.
 */
package ui.injection;

import com.evrolor.talretor.ui.settings.CloudBackupViewModel;

public abstract class SettingsMembers {
  public static void injectRelated(CloudBackupViewModel instance, ProductFormat productFormat) {
    instance.productFormat = productFormat;
  }

  public static void injectOwner(CloudBackupViewModel instance, ComposerKt composer) {
    instance.composer = composer;
  }
}
