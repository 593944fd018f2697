package com.iterable.iterableapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stands in for Iterable's SDK entry point (com.iterable:iterableapi, not served), with the members
 * the app calls. There is no Iterable backend here: the user id and the user's fields are kept on
 * this device, events are logged, no in-app message ever arrives, and a deep link is handed back as
 * it was given (nothing can unwrap a tracked link without the server).
 */
public class IterableApi {
    private static final String TAG = "IterableApi";
    private static final IterableApi sharedInstance = new IterableApi();

    private Context applicationContext;
    private String apiKey;
    private IterableConfig config;
    private String userId;
    private JSONObject userDataFields = new JSONObject();
    private final IterableInAppManager inAppManager = new IterableInAppManager();

    public static IterableApi getInstance() {
        return sharedInstance;
    }

    public static void initialize(Context context, String apiKey, IterableConfig config) {
        sharedInstance.applicationContext = context.getApplicationContext();
        sharedInstance.apiKey = apiKey;
        sharedInstance.config = config != null ? config : new IterableConfig.Builder().build();
    }

    /** A null id signs the user out of Iterable. */
    public void setUserId(String userId) {
        this.userId = userId;
        this.userDataFields = new JSONObject();
    }

    public String getUserId() {
        return userId;
    }

    /** Keeps the fields for the signed-in user; without a user there is nobody to update. */
    public void updateUser(JSONObject dataFields) {
        if (userId == null) {
            Log.e(TAG, "updateUser: no user is set");
            return;
        }
        userDataFields = dataFields;
    }

    public void track(String eventName, JSONObject dataFields) {
        if (userId == null) {
            Log.e(TAG, "track: no user is set");
            return;
        }
        Log.d(TAG, "track " + eventName + " " + dataFields);
    }

    public IterableInAppManager getInAppManager() {
        return inAppManager;
    }

    /**
     * Hands the link to the configured URL handler, and opens it with the system when the handler
     * does not take it; no tracked Iterable link can be unwrapped without the server, so the link
     * goes on as given.
     */
    public boolean handleAppLink(String uri) {
        if (uri == null || applicationContext == null) {
            return false;
        }
        Uri link = Uri.parse(uri);
        if (config.urlHandler != null && config.urlHandler.handleIterableURL(link,
                new IterableActionContext(new IterableAction("openUrl")))) {
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, link).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            applicationContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "handleAppLink: nothing opens " + uri, e);
            return false;
        }
    }

    public void getAndTrackDeepLink(String uri, IterableHelper.IterableActionHandler onCallback) {
        onCallback.execute(uri);
    }
}
