/*
 * Static setter that stores the given API object in a StampsActivity's field as a plain
 * assignment, with no null check.
 */
package app.stamps;

import app.network.api.TalretorApi;

import com.evrolor.talretor.ui.stamps.StampsActivity;

public abstract class StampsActivityFieldInjector {
    public static void injectHelper(final StampsActivity stampsActivity, final TalretorApi talretorAPI) {
        stampsActivity.iTalretorAPI = talretorAPI;
    }
}
