/*
 * Turns a view click into a call on the shared Listener, passing along the source id set at
 * construction so that one Listener can route clicks coming from many views.
 */
package com.evrolor.talretor.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    // listener Field
    final Listener mListener;
    // callbackId Field
    final int mSourceId;

    public  OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View arg0) {
        mListener._internalCallbackOnClick(mSourceId, arg0);
    }
    // Listener Super class
    public interface Listener {
        // callbackId Click
        void _internalCallbackOnClick(int sourceId,  View callbackArg_0);
    }
}
