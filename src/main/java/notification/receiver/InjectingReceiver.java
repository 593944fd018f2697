/*
 * Base broadcast receiver that injects its members from the Hilt component when a broadcast first
 * arrives. onReceive only calls inject, so a subclass that overrides it must still call it. The
 * volatile flag and lock make concurrent first deliveries inject once.
 */
package notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.talretor.receivers.NotificationDismissedReceiver;

public abstract class InjectingReceiver extends BroadcastReceiver {

  public volatile boolean injected = false;

  public final Object lock = new Object();

  // Injects the receiver's members once, guarded by double-checked locking.
  public void inject(Context context) {
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          ((NotificationDismissedReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((NotificationDismissedReceiver) UnsafeCasts.unsafeCast(this));
          // Set only after injection returns, so a throwing inject leaves it false and the next
          // broadcast retries.
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
