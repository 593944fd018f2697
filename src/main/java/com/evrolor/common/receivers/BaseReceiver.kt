package com.evrolor.common.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Base of the app's broadcast receivers: the injecting base calls onReceive here after it has
 * injected the receiver's members, and the receiver itself handles the broadcast.
 */
abstract class BaseReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
    }
}
