package com.evrolor.talretor.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.evrolor.common.network.responses.EmptyResponse;
import com.evrolor.common.utils.PushNotification;
import com.evrolor.talretor.R;
import com.evrolor.talretor.network.model.request.friend.FriendRequest;
import com.evrolor.talretor.network.retrofit.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps a Context so it can create channels, reach the notification manager and send the invite
 * update requests.
 */
public class NotificationUtils extends ContextWrapper {

    public static final String COMMON_NOTI_CHANNEL_NAME = "General Notifications";
    public static final String UPLOAD_NOTI_CHANNEL_NAME = "Photo Upload Status";

    private NotificationManager mManager;

    public NotificationUtils(Context base) {
        super(base);

        // Channels exist only from Android O; creating them is repeated on every construction,
        // which the system accepts for an existing id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels();
        }
    }

    public NotificationManager getManager(){
        // Looked up lazily and cached for the life of this wrapper.
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannels(){

        // create android channel
        NotificationChannel androidChannel = new NotificationChannel(getBaseContext().getString(R.string.notification_channel_id_common),
                COMMON_NOTI_CHANNEL_NAME,NotificationManager.IMPORTANCE_DEFAULT);

        // Sets whether notifications posted to this channel should display notification lights
        androidChannel.enableLights(true);
        // Sets whether notification posted to this channel should vibrate.
        androidChannel.enableVibration(true);
        // Sets the notification light color for notifications posted to this channel
        androidChannel.setLightColor(getColor(R.color.primary));
        // Sets whether notifications posted to this channel appear as notification dots in the launcher.
        androidChannel.setShowBadge(true);

        // The general channel shows full content on the lock screen, while uploads stay private.
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        getManager().createNotificationChannel(androidChannel);


        // Low importance keeps upload progress silent, without sound or badge.
        NotificationChannel uploadChannel = new NotificationChannel(getBaseContext().getString(R.string.notification_channel_id_upload),
                UPLOAD_NOTI_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);

        // Sets whether notifications posted to this channel should display notification lights
        uploadChannel.enableLights(false);
        // Sets whether notification posted to this channel should vibrate.
        uploadChannel.enableVibration(false);
        // Sets the notification light color for notifications posted to this channel
        uploadChannel.setLightColor(getColor(R.color.primary));
        // Sets whether notifications posted to this channel appear as notification dots in the launcher.
        uploadChannel.setShowBadge(false);

        uploadChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        getManager().createNotificationChannel(uploadChannel);
    }

    public void handleTripInvite(Intent intent, boolean remove) {
        // Assumes the intent carries the notification extra; without it the next access throws.
        PushNotification pushNotification = intent.getParcelableExtra("extra_notification");

        FriendRequest friendRequest = new FriendRequest();
        friendRequest.setUserId(pushNotification.getFriendUserId());
        friendRequest.setTripId(pushNotification.getTripId());
        // remove selects between accepting and declining the trip invite.
        friendRequest.setRemove(remove);
        updateFriend(friendRequest);
    }

    public void handleAuthorInvite(Intent intent, boolean remove) {
        PushNotification pushNotification = intent.getParcelableExtra("extra_notification");

        FriendRequest friendRequest = new FriendRequest();
        friendRequest.setUserId(pushNotification.getFriendUserId());
        friendRequest.setTripId(pushNotification.getTripId());
        // Same request as a trip invite, flagged as an author invite.
        friendRequest.setIsAuthorInivite(true);
        friendRequest.setRemove(remove);
        updateFriend(friendRequest);
    }

    private void updateFriend(FriendRequest friendRequest){

        Call< EmptyResponse > call = RestClient.getInstance(this).getTalretorAPI().updateFriend(friendRequest);
        call.enqueue(new Callback< EmptyResponse >() {
            @Override
            public void onResponse(@NonNull Call< EmptyResponse > call, @NonNull Response< EmptyResponse > response) {
                // Only a successful reply tells listeners to refresh their notifications; failures
                // are only logged and error replies are ignored.
                if(response.isSuccessful()){
                    Intent updateNotifications = new Intent("action_update_notifications");
                    sendBroadcast(updateNotifications);
                }
            }
            @Override
            public void onFailure(@NonNull Call< EmptyResponse > call, @NonNull Throwable t) {
                Log.e("NotificationUtils", "Invite update request failed", t);
            }
        });
    }
}
