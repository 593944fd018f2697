/*
 * Forwards a compound button's checked-state change to a shared Listener, tagging each call with
 * the integer id fixed at construction so one Listener can tell several bound buttons apart.
 */
package com.evrolor.talretor.generated.callback;

import android.widget.CompoundButton;

public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // listener Field
    final Listener mListener;
    // callbackId Field
    final int mSourceId;

    public  OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        // The id given to the constructor goes out unchanged with every event, together with the
        // button and its new checked state.
        mListener._internalCallbackOnCheckedChanged(mSourceId, arg0, arg1);
    }
    // Listener Super class
    public interface Listener {
        // callbackId CheckedChanged
        void _internalCallbackOnCheckedChanged(int sourceId,  CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
