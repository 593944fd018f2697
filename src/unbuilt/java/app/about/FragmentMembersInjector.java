package app.about;

import com.evrolor.common.helpers.AnonymousLoginGate;

import app.journal.EntryHelper;
import app.network.api.TrackerApi;

/**
 * Field setters for EntryOptionsSheet; each one overwrites its field on every call.
 */
public abstract class FragmentMembersInjector {

    public static void injectHelper(EntryOptionsSheet sheet, AnonymousLoginGate helper) {
        sheet.loginGate = helper;
    }

    public static void injectAction(EntryOptionsSheet sheet, EntryHelper entryHelper) {
        sheet.entryHelper = entryHelper;
    }

    public static void injectTracker(EntryOptionsSheet sheet, TrackerApi tracker) {
        sheet.tracker = tracker;
    }
}
