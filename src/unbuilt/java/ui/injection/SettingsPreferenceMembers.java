/*
 * Static helper that sets a SettingsFragment's intentHelper field; passing null just stores null.
 */
package ui.injection;

import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.talretor.ui.settings.SettingsFragment;

public abstract class SettingsPreferenceMembers {
  public static void injectOwner(SettingsFragment instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }
}
