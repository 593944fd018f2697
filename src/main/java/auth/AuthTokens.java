/*
 * Immutable pair of an id token and an auth code, both set once in the constructor with no null
 * check and read through getters.
 */
package auth;

public final class AuthTokens {
    public static final int $stable = 0;

    private final String idToken;

    private final String authCode;

    public AuthTokens(String idToken, String authCode) {
        this.idToken = idToken;
        this.authCode = authCode;
    }

    public final String getAuthCode() {
        return this.authCode;
    }

    public final String getIdToken() {
        return this.idToken;
    }
}
