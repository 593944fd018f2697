/*
 * Request body for a user search, holding a filter, optional email hashes, a trip id and an
 * author-invite flag, all filled through setters before the request is sent.
 */
package com.evrolor.talretor.network.model.request.user;

import android.content.Context;

import com.evrolor.talretor.utils.SPManager;

import java.util.List;

public class UserSearchRequest {
    String filter;
    List<String> emailHashes;
    Integer tripId;
    boolean isAuthorInvite;

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * Email hashes are attached only when the device now has more contacts than the stored count,
     * which is raised first. For example, with 10 stored, passing 12 attaches the hashes and
     * stores 12, and a later request passing 12 again leaves emailHashes unset.
     */
    public void setEmailHashes(Context context, int deviceContactsNumber, List<String> emailHashes) {
        if (deviceContactsNumber > SPManager.getInstance(context).getLocalContactsNumber()) {
            SPManager.getInstance(context).setLocalContactsNumber(deviceContactsNumber);
            this.emailHashes = emailHashes;
        }
    }

    public void setTripId(Integer tripId) {
        this.tripId = tripId;
    }

    public void setAuthorInvite(boolean authorInvite) {
        isAuthorInvite = authorInvite;
    }

    public String getFilter() {
        return filter;
    }
}
