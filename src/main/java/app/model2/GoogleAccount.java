/*
 * Mutable holder pairing a Google account id with a reference string; each field starts null and
 * is read and written only through its own getter and setter.
 */
package app.model2;

public class GoogleAccount {
    private String googleId;
    private String googleReference;

    public String getGoogleId() {
        return this.googleId;
    }

    public String getGoogleReference() {
        return this.googleReference;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setGoogleReference(String googleReference) {
        this.googleReference = googleReference;
    }
}
