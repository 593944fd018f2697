/*
 * Static setters that assign VelraFenActivity's entryHelper and talretorApi fields directly, so
 * both fields must stay reachable from this package and must not become final.
 */
package app.velrafen;

import com.evrolor.talretor.ui.velrafen.VelraFenActivity;

import app.journal.EntryHelper;

import app.network.api.TalretorApi;

public abstract class VelraFenActivityBinder {

    public static void injectEntryHelper(VelraFenActivity activity, EntryHelper entryHelper) {
        activity.entryHelper = entryHelper;
    }

    public static void injectTalretorApi(VelraFenActivity activity, TalretorApi talretorApi) {
        activity.talretorApi = talretorApi;
    }
}
