/*
 * Contract with four operations: init with a Context, attach a TrackingEvent, handle a ResultCode,
 * and fetchValue for a URL.
 */
package app.core;

import android.content.Context;

public interface ServiceBridge {

    void attach(final TrackingEvent trackingEvent);

    Object fetchValue(final String url, final kotlin.coroutines.Continuation continuation);

    void handleAction(final ResultCode resultCode);

    void init(final Context context);

}
