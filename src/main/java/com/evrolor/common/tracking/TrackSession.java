/*
 * Builds a tracking record of installation id, key, source, campaign and link, and renders it as
 * one text line through toString. The installation id comes from the application's
 * shared-preference manager and is created and stored on first use, so every session of the same
 * install reports the same id.
 */
package com.evrolor.common.tracking;

import com.evrolor.common.base.BaseApplication;

import java.util.Random;

public class TrackSession {

    private int installId;
    private String key;
    public String source;
    public String campaign;
    private String link;

    /**
     * Source, campaign and link all start empty.
     */
    public TrackSession(BaseApplication application) {
        this(application, "", "", "");
    }

    /**
     * A session for the running application with only a source and a campaign, e.g. the key and
     * campaign of an opened push notification.
     */
    public TrackSession(String source, String campaign) {
        this(BaseApplication.getInstance(), source, campaign, "");
    }

    public TrackSession(BaseApplication application, String source, String campaign, String link) {
        int id = application.commonSPManager().getInstallationId();
        // Zero marks an id that is not stored yet; the new random int may be negative and is saved
        // for later sessions.
        if (id == 0) {
            Random rand = new Random();
            id = rand.nextInt();
            application.commonSPManager().setInstallationId(id);
        }
        this.installId = id;
        this.source = source;
        this.campaign = campaign;
        this.link = link;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return String.format(
                "installId: %s, key: %s, source: %s, campaign: %s, link: %s",
                String.valueOf(installId),
                key,
                source,
                campaign,
                link
        );
    }
}
