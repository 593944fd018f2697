/*
 * Contract for filling a NotificationDismissedReceiver's members; InjectingReceiver calls it.
 */
package notification.receiver;

import com.evrolor.talretor.receivers.NotificationDismissedReceiver;

public interface NotificationDismissedReceiverInjector {
    void inject(NotificationDismissedReceiver broadcastReceiver);
}
