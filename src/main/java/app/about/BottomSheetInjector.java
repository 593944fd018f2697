/*
 * Static helper that stores the given IntentHelper in an AboutFragment's intentHelper field.
 */
package app.about;

import com.evrolor.common.helpers.IntentHelper;

public abstract class BottomSheetInjector {

    public static void injectHelper(AboutFragment aboutFragment, IntentHelper intentHelper) {
        aboutFragment.intentHelper = intentHelper;
    }
}
