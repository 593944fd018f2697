/*
 * Holds a report against a user, with a reason and optional trip and entry ids. The two-argument
 * constructor sets only the user and reason, so trip and entry stay 0 unless their setters are
 * called.
 */
package com.evrolor.talretor.network.model.request.user;

public class UserReportRequest {
    /**
     * Reason strings meant for the reason field; setReason accepts any string and does not check
     * it against these.
     */
    public static final String REASON_NO_FIT = "no_fit";
    public static final String REASON_RISKY = "risky";
    public static final String REASON_DONT_LIKE = "dont_like";
    public static final String REASON_SPAM_SCAM = "spam_scam";

    private int userId;
    private String reason;
    private int tripId;
    private int entryId;

    /**
     * Every field starts at its default: ids 0 and reason null.
     */
    public UserReportRequest() {
    }

    public UserReportRequest(int userId, String reason) {
        this.userId = userId;
        this.reason = reason;
    }

    public int getEntryId() {
        return entryId;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getTripId() {
        return tripId;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
