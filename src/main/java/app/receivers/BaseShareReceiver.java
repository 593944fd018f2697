/*
 * Injects dependencies into the receiver once, on its first broadcast, before BaseReceiver handles
 * that broadcast.
 */
package app.receivers;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.common.receivers.BaseReceiver;
import com.evrolor.common.receivers.ShareIntentReceiver;

public abstract class BaseShareReceiver extends BaseReceiver {
    public final Object lock = new Object();
    public volatile boolean injected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
        super.onReceive(context, intent);
    }

    public void inject(Context context) {
        if (injected) {
            return;
        }
        // The volatile flag gives a fast path with no lock, and the second check under the lock
        // stops two concurrent broadcasts from injecting twice.
        synchronized (lock) {
            if (injected) {
                return;
            }
            ((ShareReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((ShareIntentReceiver) UnsafeCasts.unsafeCast(this));
            // The flag is set only after inject returns, so an injection that throws is tried
            // again on the next broadcast.
            injected = true;
        }
    }
}
