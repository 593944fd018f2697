package app.about;

import com.evrolor.common.helpers.AnonymousLoginGate;

import app.journal.EntryHelper;
import app.network.api.TalretorApi;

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

    public static void injectTracker(EntryOptionsSheet sheet, TalretorApi tracker) {
        sheet.tracker = tracker;
    }
}
