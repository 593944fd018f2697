/*
 * Static helper that stores an EventTracker in a ShareIntentReceiver's trackingHelper field.
 */
package app.receivers;

import com.evrolor.common.receivers.ShareIntentReceiver;

import analytics.EventTracker;

public abstract class ShareReceiverMembers {
  public static void setListener(ShareIntentReceiver instance, EventTracker event) {
    instance.trackingHelper = event;
  }
}
