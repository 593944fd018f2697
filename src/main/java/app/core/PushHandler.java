/*
 * Contract for Firebase Cloud Messaging token refreshes and incoming messages, with handleMessage
 * returning a boolean.
 */
package app.core;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public interface PushHandler {

    void onNewToken(final String token);

    boolean handleMessage(final Context context, final RemoteMessage remoteMessage);
}
