package app.receivers;

import com.evrolor.common.receivers.ShareIntentReceiver;

/**
 * Implemented by the component that a00.e_2.a(context) returns.
 */
public interface ShareReceiverInjector {
    void inject(ShareIntentReceiver received);
}
