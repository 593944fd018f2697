/*
 * Process-wide holder for a session token, created lazily on first getInstance.
 */
package app.ui;

import android.text.TextUtils;

public class SessionState {
    public static SessionState instance;
    public String token = "";

    public static SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

    public void clearToken() {
        this.token = "";
    }

    public String getToken() {
        return this.token;
    }

    /**
     * A null or empty token is ignored and the previous token is kept; only clearToken resets it
     * to empty.
     */
    public void setToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        this.token = token;
    }
}
