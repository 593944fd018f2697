package com.iterable.iterableapi;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Stands in for the push handling of Iterable's SDK (com.iterable:iterableapi, not served), with
 * the members the app calls. A push is Iterable's when its data carries Iterable's "itbl" payload;
 * there is no Iterable backend here, so such a push is taken and logged, not shown, and a new token
 * is not registered anywhere.
 */
public class IterableFirebaseMessagingService {
    private static final String TAG = "IterableFCM";

    /** Whether the message was Iterable's (and so taken here). */
    public static boolean handleMessageReceived(Context context, RemoteMessage remoteMessage) {
        if (!remoteMessage.getData().containsKey("itbl")) {
            return false;
        }
        Log.i(TAG, "Iterable push not shown: " + remoteMessage.getData());
        return true;
    }

    public static void handleTokenRefresh() {
        Log.i(TAG, "No Iterable backend to register the new token with");
    }
}
