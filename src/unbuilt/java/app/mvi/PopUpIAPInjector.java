/*
 * Static helper that stores the given AppPrefs in the activity's premiumManager field.
 */
package app.mvi;

import app.reminders.AppPrefs;

import com.evrolor.talretor.customs.PopUpIAPActivity;

public abstract class PopUpIAPInjector {
    public static void setComponentHandle(PopUpIAPActivity activity, AppPrefs prefs) {
        activity.premiumManager = prefs;
    }
}
