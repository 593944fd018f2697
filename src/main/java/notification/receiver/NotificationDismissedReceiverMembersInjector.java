/*
 * Static setter that stores the given EventTracker into the receiver's eventTracker field, with no
 * checks, during member injection.
 */
package notification.receiver;

import com.evrolor.talretor.receivers.NotificationDismissedReceiver;

import analytics.EventTracker;

public abstract class NotificationDismissedReceiverMembersInjector {
    public static void injectComponent(NotificationDismissedReceiver notificationDismissedReceiver, EventTracker eventTracker) {
        notificationDismissedReceiver.eventTracker = eventTracker;
    }
}
