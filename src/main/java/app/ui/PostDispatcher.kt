package app.ui

import android.os.Handler
import android.os.Looper

/**
 * Runs a block on the main thread once the caller (such as an adapter's callback) has returned.
 */
class PostDispatcher {
    private val handler = Handler(Looper.getMainLooper())

    fun dispatch(block: () -> Unit) {
        handler.post(block)
    }
}
