package app.receivers;

import com.evrolor.common.receivers.ShareIntentReceiver;

/**
 * Implemented by the component that BroadcastReceiverComponentManager.generatedComponent(context) returns.
 */
public interface ShareReceiverInjector {
    void inject(ShareIntentReceiver received);
}
