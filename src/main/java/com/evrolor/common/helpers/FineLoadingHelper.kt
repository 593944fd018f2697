package com.evrolor.common.helpers

import android.content.Context
import android.os.Handler
import com.evrolor.common.utils.NetworkUtil

/**
 * Shows a loading state only when work is still running after a short delay, so fast operations
 * never flash a loader.
 */
class FineLoadingHelper(private val mListener: OnFineLoadingListener) {
    interface OnFineLoadingListener {
        fun onCancel()
        fun onLoad()
    }

    constructor(onLoad: (() -> Unit)?, onCancel: (() -> Unit)?) : this(object : OnFineLoadingListener {
        override fun onLoad() {
            onLoad?.invoke()
        }

        override fun onCancel() {
            onCancel?.invoke()
        }
    })

    private val FINE_DELAY_MS = 500L
    private var isLoading = false
    private val mHandler = Handler()

    // Notifies the listener only if loading is still in progress once the delay has passed.
    private val mRunnable = Runnable {
        if (isLoading) {
            mListener.onLoad()
        }
    }

    @JvmOverloads
    fun progress(context: Context?, isOnlineNeeded: Boolean = true) {
        // A second call while loading is ignored, so the delay is not restarted.
        if (isLoading) {
            return
        }

        mHandler.removeCallbacks(mRunnable)

        // Check for internet using context (if any).
        if (context != null && isOnlineNeeded && !NetworkUtil.isOnline(context)) {
            return
        }

        // Up the flag.
        isLoading = true

        // Wait for the delay, then notify the listener.
        mHandler.postDelayed(mRunnable, FINE_DELAY_MS)
    }

    fun cancel() {
        // The listener's onCancel runs even if the delay never fired or loading never began.
        mHandler.removeCallbacks(mRunnable)
        mListener.onCancel()
        isLoading = false
    }

    fun isLoading() = isLoading
}
