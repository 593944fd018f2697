/*
 * Relays a view's focus gain or loss to the shared Listener, prefixed with the source id stored at
 * construction, so a single Listener can serve focus events from several views.
 */
package com.evrolor.talretor.generated.callback;

import android.view.View;

public final class OnFocusChangeListener implements View.OnFocusChangeListener {
    // listener Field
    final Listener mListener;
    // callbackId Field
    final int mSourceId;

    public  OnFocusChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onFocusChange(View arg0, boolean arg1) {
        // arg1 is true when the view has just gained focus and false when it lost it.
        mListener._internalCallbackOnFocusChange(mSourceId, arg0, arg1);
    }
    // Listener Super class
    public interface Listener {
        // callbackId FocusChange
        void _internalCallbackOnFocusChange(int sourceId,  View callbackArg_0, boolean callbackArg_1);
    }
}
